/*
 * Loads the images of a feedback entry from the server into a grid, one bitmap per cell. Each
 * image's URL is built from the base URL given by NetworkConstant.url plus the path in the bean.
 */
package com.telbelia.faxgo.feedback;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.FeedbackResult;

import java.util.List;

/**
 * 反馈详情的图片适配器
 */

public class FeedbackImgAdapter extends BaseQuickAdapter<FeedbackResult.DataBean.FeedbackImgsBean, BaseViewHolder> {

    private List<FeedbackResult.DataBean.FeedbackImgsBean> mFeedbackImg;
    private Context mContext;

    public FeedbackImgAdapter(Context context, int layoutResId, List< FeedbackResult.DataBean.FeedbackImgsBean> data) {
        super(layoutResId, data);
        mFeedbackImg = data;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackResult.DataBean.FeedbackImgsBean bean) {
        ImageView imageFeedbackImg = holder.getView(R.id.image_feedback);

        // Loaded as a scaled 160 by 240 bitmap. The gray drawable shows while the image loads and
        // the error drawable replaces it if loading fails.
        Glide.with(mContext)
                .asBitmap()
                .load(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://api.service.example:8888/") + bean.getPath())
                .error(R.drawable.ic_error_bg).placeholder(R.drawable.ic_gray_bg).override(160, 240)
                .into(imageFeedbackImg);
    }
}
