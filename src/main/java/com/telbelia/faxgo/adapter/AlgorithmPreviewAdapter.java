/*
 * Shows a list of AlgorithmBean items as preview tiles, each with its text and bitmap. The bean's
 * check flag decides which frame drawable and text color a tile gets. setAlorithmSelect keeps that
 * flag set on exactly one item and then redraws the list.
 */
package com.telbelia.faxgo.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.AlgorithmBean;

import java.util.List;

public class AlgorithmPreviewAdapter extends BaseQuickAdapter<AlgorithmBean, BaseViewHolder> {

    /**
     * Used by Glide and ContextCompat in convert; the list itself is read through getData().
     */
    private Context mContext;
    private List<AlgorithmBean> mList;

    public AlgorithmPreviewAdapter(Context context, int layoutResId, List<AlgorithmBean> data) {
        super(layoutResId, data);
        mContext = context;
        mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlgorithmBean item) {
        helper.setText(R.id.text_algorithm, item.getText());
        // Glide loads the bean's bitmap asynchronously into the tile's ImageView, bound to the
        // adapter's context.
        Glide.with(mContext).asBitmap().load(item.getBitmap()).into((ImageView) helper.getView(R.id.image_preview));
        // A checked item gets the selected frame and toolbar-colored text, and any other item gets
        // the plain frame and white text, so the highlight follows the bean flags on every rebind.
        if (item.isCheck()) {
            helper.setBackgroundResource(R.id.image_background, R.drawable.grid_gray_wireframe_selected).setTextColor(R.id.text_algorithm, ContextCompat.getColor(mContext, R.color.colorToolbar));
        } else {
            helper.setBackgroundResource(R.id.image_background, R.drawable.grid_gray_wireframe).setTextColor(R.id.text_algorithm, ContextCompat.getColor(mContext, R.color.white));
        }
    }

    /**
     * Clears every item's flag before setting the one at position, so a single selection remains;
     * an index outside the list throws from get.
     */
    public void setAlorithmSelect(int position) {
        for (int i = 0; i < getData().size(); i++) {
            AlgorithmBean bean = getData().get(i);
            bean.setCheck(false);
        }
        getData().get(position).setCheck(true);
        notifyDataSetChanged();
    }
}
