/*
 * Binds saved Fax items to favourite rows, choosing the direction icon, the shown time and the
 * delete icon by whether the fax has a receive time.
 */
package com.telbelia.faxgo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.entity.Fax

class FavouriteAdapter : BaseQuickAdapter<Fax, BaseViewHolder>(R.layout.item_favourite) {

    override fun convert(holder: BaseViewHolder, item: Fax) {
        holder.setText(R.id.text_sender, item.receiver)
            .setText(R.id.text_page_total, "${item.pageTotal}P")

        val sender = item.sender
        val num = item.phone
        val sendTime = item.sendTime
        val rxTime = item.receiveTime

        // With a sender name the text reads like "Name<number>"; with a null or empty name only
        // the number is shown.
        holder.setText(R.id.text_receiver,if (!sender.isNullOrEmpty())"$sender<$num>" else num)
        // A null or empty receive time marks the fax as sent, so the send icons and sendTime are
        // used; otherwise it counts as received and shows rxTime with the receive icons.
        if (rxTime.isNullOrEmpty()) {
            holder.setImageResource(R.id.image_send_or_receive_to, R.drawable.ic_history_send_to)
                .setText(R.id.text_send_or_receive_time,sendTime)
                .setImageResource(R.id.image_forward, R.drawable.ic_delete_box_send)
        } else {
            holder.setImageResource(R.id.image_send_or_receive_to, R.drawable.ic_history_receive_to)
                .setText(R.id.text_send_or_receive_time,rxTime)
                .setImageResource(R.id.image_forward, R.drawable.ic_delete_box_receive)
        }
    }
}
