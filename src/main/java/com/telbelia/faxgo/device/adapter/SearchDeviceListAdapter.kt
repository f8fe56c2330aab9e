/*
 * Binds discovered Device entries into rows showing the local IP, product ID and server name. Each
 * row has an add button whose look and clickability depend on whether the device is already
 * stored. The button is registered for child clicks once, and convert turns it on or off for each
 * row.
 */
package com.telbelia.faxgo.device.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.entity.Device

class SearchDeviceListAdapter : BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_history_server) {

    init {
        addChildClickViewIds(R.id.action_add_device)
    }

    override fun convert(holder: BaseViewHolder, item: Device) {
        holder
            .setText(R.id.text_serverID, item.localIP)
            .setText(R.id.text_productID, item.productID)
            .setText(R.id.text_serverName, item.serverName)
        val actionAdd = holder.getView<TextView>(R.id.action_add_device)
        // Each branch sets text, colour, clickability and background together, so a reused row
        // never keeps part of the other state. With isClickable false, a stored device's button
        // does not take taps.
        if (item.existDB) {
            actionAdd.text = actionAdd.context.getString(R.string.action_added)
            actionAdd.setTextColor(
                ContextCompat.getColor(
                    actionAdd.context,
                    R.color.colorGray
                )
            )
            actionAdd.isClickable = false
            actionAdd.background = ColorDrawable(Color.WHITE)
        } else {
            actionAdd.text = actionAdd.context.getString(R.string.action_add)
            actionAdd.setTextColor(Color.WHITE)
            actionAdd.isClickable = true
            actionAdd.background = ContextCompat.getDrawable(
                actionAdd.context,
                R.drawable.shape_press_add_device
            )
        }
    }
}
