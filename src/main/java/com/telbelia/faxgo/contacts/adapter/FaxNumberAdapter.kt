/*
 * Shows one fax number per row and routes taps on each row's send button to the adapter's
 * child-click listener.
 */
package com.telbelia.faxgo.contacts.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.contacts.dao.FaxNumber

/**
 * Description: 号码列表Adapter
 */
class FaxNumberAdapter : BaseQuickAdapter<FaxNumber, BaseViewHolder>(R.layout.item_fax_number_info) {

    init {
        // Registering ib_sendFax is what makes its clicks arrive as child clicks.
        addChildClickViewIds(R.id.ib_sendFax)
    }

    override fun convert(holder: BaseViewHolder, item: FaxNumber) {
        holder.setText(R.id.tv_number, item.number)
    }

}
