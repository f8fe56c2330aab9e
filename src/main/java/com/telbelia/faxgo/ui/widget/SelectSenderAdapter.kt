package com.telbelia.faxgo.ui.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R

/**
 * One saved cover-page value per row (sender, company, address or email), shown in the select
 * popups of the cover editor.
 */
class SelectSenderAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_simple_fax_cover) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text1, item)
    }
}
