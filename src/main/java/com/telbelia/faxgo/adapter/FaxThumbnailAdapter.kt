/*
 * Shows each FaxPage as a grid thumbnail that Glide loads from its binaryPath, and reports taps on
 * the delete mark through the adapter's child click listener.
 */
package com.telbelia.faxgo.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.bean.FaxPage

class FaxThumbnailAdapter : BaseQuickAdapter<FaxPage, BaseViewHolder>(R.layout.item_gridview_addfax) {

    init {
        addChildClickViewIds(R.id.delete_markview)
    }

    interface OnFaxItemClickListener {
        //点击添加图片
        fun onAddItemClick()
    }

    override fun convert(holder: BaseViewHolder, item: FaxPage) {
        val iv_image_grid = holder.getView<ImageView>(R.id.iv_faxinfo_grid)
        // The image is requested at 160 by 240 pixels, and fitCenter scales it to keep its aspect
        // ratio inside that box.
        Glide.with(context).load(item.binaryPath)
            .dontAnimate()
            .fitCenter()
            .override(160, 240)
            .transition(DrawableTransitionOptions().crossFade())
            .into(iv_image_grid)
    }
}
