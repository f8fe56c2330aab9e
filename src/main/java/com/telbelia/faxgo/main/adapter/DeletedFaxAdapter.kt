/*
 * Binds each deleted fax row: a non-empty receive time marks the fax as received, so that time and
 * the receive icon are shown; otherwise the send time and the send icon are used.
 */
package com.telbelia.faxgo.main.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact

class DeletedFaxAdapter : BaseQuickAdapter<FaxesWithDeviceAndContact, BaseViewHolder>(R.layout.item_delete_fax) {

    override fun convert(holder: BaseViewHolder, fax: FaxesWithDeviceAndContact) {
        val phone = fax.phone
        val receiver = fax.receiver
        val receiveTime = fax.receiveTime
        val sendTime = fax.sendTime
        val sender = fax.sender
        if (!TextUtils.isEmpty(receiveTime)) {
            holder.setText(R.id.text_delete_fax_time, receiveTime).setBackgroundResource(R.id.image_delete_fax_status, R.drawable.ic_delete_box_receive)
        } else {
            holder.setText(R.id.text_delete_fax_time, sendTime).setBackgroundResource(R.id.image_delete_fax_status, R.drawable.ic_delete_box_send)
        }

        // For receiver "Sales" and phone "123" this yields "Sales<123>"; a null or empty receiver
        // shows only the phone.
        val displayReceiver = if (!TextUtils.isEmpty(receiver)) "$receiver<$phone>" else phone
        holder.setText(R.id.text_delete_receiver, displayReceiver).setText(R.id.text_delete_sender, sender)
    }
}
