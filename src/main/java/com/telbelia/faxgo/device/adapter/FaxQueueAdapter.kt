/*
 * Binds CFaxItem entries into rows of the outgoing fax queue, each with a coloured priority label,
 * a status icon, the sender, the time and the destination number. Priority and status are integer
 * codes mapped in two when blocks. Each block starts from a fallback, so every code yields a label
 * and an icon.
 */
package com.telbelia.faxgo.device.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.ui.activity.bean.CFaxItem

class FaxQueueAdapter : BaseQuickAdapter<CFaxItem, BaseViewHolder>(R.layout.item_send_fax_queue) {
    override fun convert(holder: BaseViewHolder, item: CFaxItem) {
        // Priority 0 and any code outside 1 to 4 keep this unknown label in gray. Codes 1 to 4 map
        // to low, default, high and critical, coloured gray, blue, orange and red.
        var priorityText = R.string.text_unknown
        when (item.priority) {
            0 -> {
                holder.setTextColor(R.id.text_priority, ContextCompat.getColor(context, R.color.gray))
            }
            1 -> {
                holder.setTextColor(R.id.text_priority, ContextCompat.getColor(context, R.color.gray))
                priorityText = R.string.text_low
            }
            2 -> {
                holder.setTextColor(R.id.text_priority, ContextCompat.getColor(context, R.color.blue))
                priorityText = R.string.text_default
            }
            3 -> {
                holder.setTextColor(R.id.text_priority, ContextCompat.getColor(context, R.color.orange))
                priorityText = R.string.text_high
            }
            4 -> {
                holder.setTextColor(R.id.text_priority, ContextCompat.getColor(context, R.color.red))
                priorityText = R.string.text_critical
            }
            else -> {
                holder.setTextColor(R.id.text_priority, ContextCompat.getColor(context, R.color.gray))
            }
        }
        holder.setText(R.id.text_priority, priorityText)

        // Status 1 and any code not listed below show the failed icon.
        var faxStatus = R.drawable.ic_send_fax_failed
        when (item.status) {
            2 -> faxStatus = R.drawable.ic_send_fax_success
            3 -> faxStatus = R.drawable.ic_no_commit
            4 -> faxStatus = R.drawable.ic_commiting
            5 -> faxStatus = R.drawable.ic_send_fax_queue
            6 -> faxStatus = R.drawable.ic_sending_fax
        }
        holder.setImageResource(R.id.image_fax_status, faxStatus)

        holder
            .setText(R.id.text_sender, item.senderStr)
            .setText(R.id.text_send_time, item.dateTime.localTime)

        // 当联系人名称不为空时，显示联系人名称和对应的传真号码
        val receiverStr = item.receiverStr
        val phoneStr = item.phoneStr
        // Example: receiver "Sales" with phone "5550100" gives "Sales<5550100>". An empty name
        // shows the phone alone, even when the phone is also empty.
        holder.setText(
            R.id.text_fax_number,
            if (receiverStr.isNotEmpty()) "$receiverStr<$phoneStr>" else phoneStr
        )
    }
}
