/*
 * Binds each Device to a row of the given layout, showing its server name, a recommend label only
 * when recommend is true, and a line status label that is hidden when the status is null or empty.
 */
package com.telbelia.faxgo.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.entity.Device

class DeviceSelectAdapter(layoutResId: Int): BaseQuickAdapter<Device, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Device) {
        holder.setText(R.id.text_device_name, item.serverName)
        holder.setGone(R.id.text_recommend, !item.recommend)

        holder.setGone(R.id.text_line_status, TextUtils.isEmpty(item.lineStatus))
            .setText(R.id.text_line_status, item.lineStatus)
    }


}
