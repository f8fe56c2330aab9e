package com.telbelia.faxgo.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R

/** Lists the user names of a device account list, one per row. */
class DeviceAccountListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_account_setting) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text_user_name, item)
    }
}
