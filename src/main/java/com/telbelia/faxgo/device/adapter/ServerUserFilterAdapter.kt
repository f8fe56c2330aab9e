/*
 * Lists server user names and colours the one equal to the current query user with the toolbar
 * colour and the rest black. updateQueryUser sets that name and rebinds every row.
 */
package com.telbelia.faxgo.device.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R

class ServerUserFilterAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_server_user_filter) {

    /**
     * Must be set through updateQueryUser before any row is bound, because reading a lateinit
     * field before it is set throws.
     */
    private lateinit var queryUser: String

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text_server_user, item)
        val colorRes = if (item == queryUser) R.color.colorToolbar else R.color.black
        holder.setTextColor(R.id.text_server_user, ContextCompat.getColor(context, colorRes))
    }

    fun updateQueryUser(username: String) {
        queryUser = username
        notifyDataSetChanged()
    }
}
