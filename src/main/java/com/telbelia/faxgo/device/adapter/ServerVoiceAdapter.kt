/*
 * Binds voice-recording entries into rows showing the file name, the creation time and a
 * minutes:seconds duration padded to two digits.
 */
package com.telbelia.faxgo.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.device.bean.ServerVoiceListen

class ServerVoiceAdapter : BaseQuickAdapter<ServerVoiceListen, BaseViewHolder>(R.layout.item_server_voice) {
    override fun convert(holder: BaseViewHolder, item: ServerVoiceListen) {
        holder.setText(R.id.text_filename, item.fileName)
            .setText(R.id.text_create_time, item.createTime)
        // The duration is split as seconds: 125 gives 2 minutes and 5 seconds, shown as "02:05".
        // From 100 minutes up the leading part grows, so 6000 shows "100:00".
        val duration = item.duration
        val totalMinutes = duration / 60L
        val leftSeconds = duration % 60L
        holder.setText(
            R.id.text_duration,
            "${totalMinutes / 10L}${totalMinutes % 10L}:${leftSeconds / 10L}${leftSeconds % 10L}"
        )
    }
}
