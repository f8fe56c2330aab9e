/*
 * Shows the images picked for a new feedback entry in a list of files, where the last entry is
 * treated as the add tile rather than a picked image. Each other entry gets a delete button,
 * registered as a child click so the host handles removal through the adapter's child-click
 * callback. Tapping the add tile is forwarded to the listener set with setOnFaxItemClickListener.
 * Once the list holds five entries, the add tile is hidden.
 */
package com.telbelia.faxgo.feedback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.adapter.FaxThumbnailAdapter;

import java.io.File;
import java.util.List;

/**
 * 添加反馈的图片适配器
 */

public class AddFeedbackImgAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    /**
     * Same list object handed to the base adapter, so indexes and size here match the rows being
     * bound.
     */
    private List<File> mFeedbackImg;
    private Context mContext;
    /**
     * Optional; when null, taps on the add tile do nothing.
     */
    private FaxThumbnailAdapter.OnFaxItemClickListener mFaxItemListener;

    public AddFeedbackImgAdapter(Context context, int layoutResId, List<File> data) {
        super(layoutResId, data);
        mFeedbackImg = data;
        mContext = context;
        addChildClickViewIds(R.id.image_delete_feedback);
    }

    @Override
    protected void convert(BaseViewHolder holder, File file) {
        ImageView imageFeedbackImg = holder.getView(R.id.image_feedback);
        // Reads the file by adapter position from the shared list instead of using the file
        // parameter.
        File image = mFeedbackImg.get(holder.getAdapterPosition());
        // Memory and disk caching are both off, so every bind decodes the file again from storage.
        Glide.with(mContext).load(image).dontAnimate().transition(new DrawableTransitionOptions().crossFade()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageFeedbackImg);

        // Only the last position takes this branch. With three entries, positions 0 and 1 get
        // delete buttons and position 2 becomes the add tile.
        if (holder.getAdapterPosition() == mFeedbackImg.size() - 1) {
            if (mFeedbackImg.size() == 5) { //反馈图片最多五张图片
                // At five entries the last one is hidden, so four rows stay visible.
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.image_delete_feedback, false);

                imageFeedbackImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mFaxItemListener != null) {
                            mFaxItemListener.onAddItemClick();
                        }
                    }
                });
            }
        } else {
            // Clears any add-tile listener left from an earlier bind, since recycled holders can
            // move from the last position to another one.
            imageFeedbackImg.setOnClickListener(null);
            //添加删除图片点击监听事件
            holder.setVisible(R.id.image_delete_feedback, true);
            addChildClickViewIds(R.id.image_delete_feedback);
        }
    }

    /**
     * item的click回调接口
     * @param faxItemListener
     */
    public void setOnFaxItemClickListener(FaxThumbnailAdapter.OnFaxItemClickListener faxItemListener) {
        this.mFaxItemListener = faxItemListener;
    }
}
