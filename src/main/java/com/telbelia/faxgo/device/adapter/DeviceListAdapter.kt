/*
 * Binds each Device to one row of the device list. It sets the name and product fields, a role
 * label taken from the permission bits, and a connection icon with the address that matches it.
 */
package com.telbelia.faxgo.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.entity.Device

/**
 *
 * Description 设备列表
 */
class DeviceListAdapter : BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_device_info) {
    override fun convert(holder: BaseViewHolder, item: Device) {
        holder.setText(R.id.text_serverName, item.serverName)
            .setText(R.id.text_device_username, item.deviceName)
            .setText(R.id.text_productID, item.productID)
        val permission = item.permission
        val permission_s: String
        // Bits are checked from lowest up, so the first set bit decides the label: 3 shows admin,
        // 2 shows distributor, and 0 or 4 shows users.
        if ((permission and 1) == 1) {
            permission_s = "(" + context.getString(R.string.text_admin) + ")"
        } else if ((permission and 2) == 2) {
            permission_s = "(" + context.getString(R.string.text_distributor) + ")"
        } else {
            permission_s = "(" + context.getString(R.string.text_users) + ")"
        }
        holder.setText(R.id.text_permission, permission_s)
        // 0: local connection, 1: remote connection, otherwise connection failed
        when (item.connectStatus) {
            // Only the local state shows localIP.
            0 -> holder.setImageResource(
                R.id.image_device_status,
                R.drawable.ic_local_connect
            ).setText(R.id.text_serverID, item.localIP)
            1 -> holder.setImageResource(
                R.id.image_device_status,
                R.drawable.ic_remote_connect
            ).setText(R.id.text_serverID, item.remoteIP)
            else -> {
                // Any status other than 0 or 1 gets the failed icon but still shows remoteIP, just
                // like the remote case.
                holder.setImageResource(
                    R.id.image_device_status,
                    R.drawable.ic_device_connect_failed
                ).setText(R.id.text_serverID, item.remoteIP)
            }
        }
    }
}
