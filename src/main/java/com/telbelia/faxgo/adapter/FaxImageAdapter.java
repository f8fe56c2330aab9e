/*
 * Shows fax page images from file paths, loading each path through Glide as a thumbnail.
 */
package com.telbelia.faxgo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telbelia.faxgo.R;

import java.io.File;
import java.util.List;

public class FaxImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public FaxImageAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each path string is wrapped in a File and decoded at 160 by 240 pixels, with a gray
        // placeholder while it loads and an error drawable if loading fails.
        Glide.with(mContext).asBitmap().load(new File(item))
                .error(R.drawable.ic_error_bg)
                .placeholder(R.drawable.ic_gray_bg)
                .override(160, 240)
                .into((ImageView) helper.getView(R.id.image_fax));
    }
}
