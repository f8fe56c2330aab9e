/*
 * Binds device rows with a selection background, the server name, a status icon and a count badge.
 * The row at adapter position 0 is drawn as an all-devices entry with its own icon and a 10dp left
 * margin. Every other row maps its connect status to an icon. Holders are recycled, so each one
 * keeps a copy of the icon margins as inflated, and rows other than 0 use it to undo the margin
 * set for row 0.
 */
package com.telbelia.faxgo.main.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.DensityUtil
import com.telbelia.faxgo.database.entity.DeviceWithFaxesCount
import q.rorbin.badgeview.QBadgeView

class DeviceMainAdapter : BaseQuickAdapter<DeviceWithFaxesCount, DeviceMainAdapter.MyViewHolder>(R.layout.item_main_device) {

    class MyViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The badge is built once per holder and attached to the server name text, placed at its
         * end and centred vertically; convert only updates its number.
         */
        val badgeView = QBadgeView(itemView.context).apply {
            setExactMode(true)
            bindTarget(itemView.findViewById(R.id.text_serverName))
            setGravityOffset(20f, 0F, true)
            setBadgeGravity(Gravity.END or Gravity.CENTER)
        }

        /** Copy of the status icon's layout params as inflated, used to restore device rows. */
        val defaultStatusParams = LinearLayout.LayoutParams(
            itemView.findViewById<ImageView>(R.id.image_connect_status).layoutParams as LinearLayout.LayoutParams
        )
    }

    override fun convert(holder: MyViewHolder, item: DeviceWithFaxesCount) {
        val colorId = if (item.selected) R.color.colorGray else R.color.colorWhite
        holder.setBackgroundColor(R.id.layout_main_device, ContextCompat.getColor(context, colorId))
        holder.setText(R.id.text_serverName, item.serverName)
        // The position is read from the holder at bind time, so whichever device sits first in the
        // data never gets a connect-status icon.
        if (holder.absoluteAdapterPosition == 0) {
            holder.setImageResource(R.id.image_connect_status, R.drawable.ic_all_device)
            val imageView = holder.getView<ImageView>(R.id.image_connect_status)
            val params = imageView.layoutParams as LinearLayout.LayoutParams
            params.setMargins(DensityUtil.dp2px(context, 10f), 0, 0, 0)
        }else{
            val imageView = holder.getView<ImageView>(R.id.image_connect_status)
            val params = imageView.layoutParams as LinearLayout.LayoutParams
            val defaults = holder.defaultStatusParams
            // Margins are reset on every bind of a row other than 0; without this, a holder that
            // last showed row 0 would keep the 10dp left margin.
            params.setMargins(defaults.leftMargin, defaults.topMargin, defaults.rightMargin, defaults.bottomMargin)
            // 0: local connection, 1: remote connection, otherwise failed
            when (item.connectStatus) {
                0 -> {
                    holder.setImageResource(R.id.image_connect_status, R.drawable.ic_local_connect)
                }
                1 -> {
                    holder.setImageResource(R.id.image_connect_status, R.drawable.ic_remote_connect)
                }
                else -> {
                    holder.setImageResource(R.id.image_connect_status, R.drawable.ic_device_connect_failed)
                }
            }
        }
        (holder.badgeView).setBadgeNumber(item.count)
    }

}
