/*
 * Binds each feedback entry to a row showing its content and its time as formatted text.
 */
package com.telbelia.faxgo.feedback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.Feedback;
import com.telbelia.faxgo.common.utils.TimeUtils;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<Feedback, BaseViewHolder> {

    public FeedbackAdapter(int layoutResId, List<Feedback> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Feedback item) {
        // The time is stored as a string of epoch milliseconds. A null or non-numeric value makes
        // Long.parseLong throw NumberFormatException during binding.
        helper.setText(R.id.text_content,item.getContent())
              .setText(R.id.text_time, TimeUtils.milliseconds2String(Long.parseLong(item.getFeedbackTime())));
    }
}
