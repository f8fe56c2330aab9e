package com.telbelia.faxgo.faxdispose.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import java.io.File

/**
 * Full-width pages of one fax, one row per page image path, each with its page number under it.
 * Header rows (fax details) come before the pages, so the number counts from the first page.
 */
class FaxImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_single_page_tiff) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context)
            .load(File(item))
            .error(R.drawable.ic_error_bg)
            .placeholder(R.drawable.ic_gray_bg)
            .into(holder.getView<ImageView>(R.id.iv_tiffPage))
        holder.setText(R.id.tv_page, "${holder.layoutPosition - headerLayoutCount + 1}/${data.size}")
    }
}
