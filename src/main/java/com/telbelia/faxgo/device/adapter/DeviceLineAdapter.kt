package com.telbelia.faxgo.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R

/** Lists the fax lines of a device ("Line 1", "Line 2", ...), one per row. */
class DeviceLineAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_device_line) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text_line, item)
    }
}
