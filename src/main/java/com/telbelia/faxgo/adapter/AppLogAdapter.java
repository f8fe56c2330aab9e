/*
 * Adapter over strings whose convert writes nothing, so each row shows only what its layout
 * inflates.
 */
package com.telbelia.faxgo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AppLogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AppLogAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, String item) {

    }
}
