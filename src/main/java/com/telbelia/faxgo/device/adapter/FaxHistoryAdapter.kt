/*
 * Binds each CFaxItem into a fax-history row, and LoadMoreModule lets the list fetch more pages.
 * convert first works out the row's direction from the item's cid, receiver and phone strings.
 * That choice sets the direction icon and what the two name fields show. It then maps the numeric
 * status to a forward icon and a status icon, and the priority to a visibility and an icon. Rows
 * use recycled view holders, so each step writes every view it owns or clears it first.
 */
package com.telbelia.faxgo.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.ui.activity.bean.CFaxItem

class FaxHistoryAdapter : BaseQuickAdapter<CFaxItem, BaseViewHolder>(R.layout.item_fax_history), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CFaxItem) {
        val cid = item.cidStr
        val receiver = item.receiverStr
        val sender = item.senderStr
        val phone = item.phoneStr

        holder
            .setText(R.id.text_page_total, item.pageTotal.toString())
            .setText(R.id.text_send_or_receive_time, item.dateTime.localTime)

        // A non-empty cid, or a receiver of exactly "public", marks the row as received. The
        // receiver string goes in the sender field and the sender/cid pair goes in the receiver
        // field, so the two swap places compared with the other branches.
        if (cid.isNotEmpty() || "public" == item.receiverStr) {
            holder
                .setText(R.id.text_sender, item.receiverStr)
                .setImageResource(R.id.image_send_or_receive_to, R.drawable.ic_history_receive_to)
            holder.setText(
                R.id.text_receiver,
                when {
                    // Example: sender "Front desk" and cid "8821" give "Front desk<8821>". If
                    // either is empty only the other shows, and if both are empty the field is
                    // cleared.
                    sender.isNotEmpty() && cid.isNotEmpty() -> "$sender<$cid>"
                    sender.isNotEmpty() -> sender
                    cid.isNotEmpty() -> cid
                    else -> ""
                }
            )
        } else if (phone.isNotEmpty()) {
            // This branch runs only when there is no cid, the receiver is not "public" and there
            // is a phone number, and the row reads as sent. Receiver "Sales" with phone "5550100"
            // shows "Sales<5550100>", or just the phone when the name is empty.
            val receiverText = if (receiver.isNotEmpty()) {
                "$receiver<$phone>"
            } else {
                phone
            }
            holder
                .setText(R.id.text_sender, sender)
                .setImageResource(R.id.image_send_or_receive_to, R.drawable.ic_history_send_to)
                .setText(R.id.text_receiver, receiverText)
        } else {
            // With no cid and no phone, the names show as stored and the direction icon is
            // cleared, so a recycled row drops its earlier icon.
            holder
                .setText(R.id.text_sender, sender)
                .setImageDrawable(R.id.image_send_or_receive_to, null)
                .setText(R.id.text_receiver, receiver)
        }

        // Both status icons are cleared before the when because statuses 11 and 12 set only the
        // forward icon and unlisted statuses set neither. Without this, a reused row would keep
        // the previous item's icons.
        holder.setImageDrawable(R.id.image_receive_status, null)
        holder.setImageDrawable(R.id.image_forward, null)
        when (item.status) {
            // 1: 传真失败  2: 传真成功  5:等待发送  6:发送中  7:停止发送  11:未读传真  12:已读传真
            1 -> {
                holder.setImageResource(R.id.image_forward, R.drawable.ic_history_send)
                holder.setImageResource(R.id.image_receive_status, R.drawable.ic_history_send_fail)
            }
            2 -> {
                holder.setImageResource(R.id.image_forward, R.drawable.ic_history_send)
                holder.setImageResource(
                    R.id.image_receive_status,
                    R.drawable.ic_fax_history_send_success
                )
            }
            5 -> {
                holder.setImageResource(R.id.image_forward, R.drawable.ic_history_send)
                holder.setImageResource(R.id.image_receive_status, R.drawable.ic_history_waiting)
            }
            6 -> {
                holder.setImageResource(R.id.image_forward, R.drawable.ic_history_send)
                holder.setImageResource(R.id.image_receive_status, R.drawable.ic_history_sending)
            }
            7 -> {
                holder.setImageResource(R.id.image_forward, R.drawable.ic_history_send)
                holder.setImageResource(R.id.image_receive_status, R.drawable.ic_history_stop_send)
            }
            11 -> {
                holder.setImageResource(R.id.image_forward, R.drawable.ic_history_receive_unread)
            }
            12 -> {
                holder.setImageResource(R.id.image_forward, R.drawable.ic_history_receive_readed)
            }
            // Statuses 13 to 15 share the unread forward icon and differ only in the status icon.
            13 -> {
                holder.setImageResource(R.id.image_forward, R.drawable.ic_history_receive_unread)
                // 传真已回复
                holder.setImageResource(R.id.image_receive_status, R.drawable.ic_history_receive_reply)
            }
            14 -> {
                holder.setImageResource(R.id.image_forward, R.drawable.ic_history_receive_unread)
                // 传真已转发
                holder.setImageResource(R.id.image_receive_status, R.drawable.ic_history_receive_forward)
            }
            15 -> {
                holder.setImageResource(R.id.image_forward, R.drawable.ic_history_receive_unread)
                // 传真已打印
                holder.setImageResource(R.id.image_receive_status, R.drawable.ic_history_receive_print)
            }
        }

        // Starts at the low icon so the setImageResource call after the when always has a value.
        // For priorities other than 1, 3 and 4 (2 included) the view is hidden but still gets this
        // low icon.
        var priorityIconFont = R.drawable.ic_history_priority_low
        when (item.priority) {
            1 -> {
                holder.setVisible(R.id.image_send_priority, true)
                priorityIconFont = R.drawable.ic_history_priority_low
            }
            3 -> {
                holder.setVisible(R.id.image_send_priority, true)
                priorityIconFont = R.drawable.ic_history_priority_high
            }
            4 -> {
                holder.setVisible(R.id.image_send_priority, true)
                priorityIconFont = R.drawable.ic_history_priority_critical
            }
            else -> holder.setVisible(R.id.image_send_priority, false)
        }

        holder.setImageResource(R.id.image_send_priority, priorityIconFont)
    }
}
