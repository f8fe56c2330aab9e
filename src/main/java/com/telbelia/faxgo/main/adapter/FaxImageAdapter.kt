/*
 * Shows fax page images as thumbnails, loading each path with Glide as a bitmap resized to 160x240
 * with a gray placeholder. The visible count is capped by mode, and setShowOnlyThree switches the
 * mode and rebinds every row.
 */
package com.telbelia.faxgo.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R

class FaxImageAdapter(showOnlyCount: Boolean, imageList: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_fax_image, imageList) {
    private val mCount = 3
    private var mIsShowOnlyCount = showOnlyCount
    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.image_fax)
        context.run {
            Glide.with(this)
                .asBitmap()
                .load(item)
                .placeholder(R.drawable.ic_gray_bg)
                .override(160, 240)
                .into(imageView)
        }
    }

    fun setShowOnlyThree(isShowOnlyCount: Boolean) {
        this.mIsShowOnlyCount = isShowOnlyCount
        notifyDataSetChanged()
    }

    /**
     * With 7 paths, short mode shows 3 and full mode shows 7; with 45 paths, full mode stops at
     * 30, though data still holds all 45.
     */
    override fun getItemCount(): Int {
        return if (mIsShowOnlyCount) {
            if (super.getItemCount() > mCount) mCount else super.getItemCount()
        } else {
            if (super.getItemCount() > 30) 30 else super.getItemCount()
        }
    }
}
