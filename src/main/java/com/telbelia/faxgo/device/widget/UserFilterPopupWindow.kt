/*
 * A full-screen popup listing user names in a RecyclerView, from which one is picked as a filter.
 * setNewListData fills ServerUserFilterAdapter, and setUsername passes the current name to the
 * adapter's updateQueryUser. A row tap reads that row's string, sends it to the listener set by
 * setUserClickListener, and closes the popup.
 */
package com.telbelia.faxgo.device.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BasePopupWindow
import com.telbelia.faxgo.databinding.PopupUserFilterBinding
import com.telbelia.faxgo.device.adapter.ServerUserFilterAdapter
import com.telbelia.faxgo.ui.decoration.DividerItemDecoration

class UserFilterPopupWindow(
    context: Context,
    queryUser: String
) : BasePopupWindow<PopupUserFilterBinding>(context) {
    private var serverUserFilterAdapter: ServerUserFilterAdapter
    /**
     * Must be set before a row is tapped; otherwise the click throws.
     */
    private lateinit var onUserClickListener: (user: String) -> Unit

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // The color has zero alpha, so the popup background is transparent.
        setBackgroundDrawable(ColorDrawable(0x0000ffff))
        serverUserFilterAdapter = ServerUserFilterAdapter()
        serverUserFilterAdapter.setOnItemClickListener { adapter, _, position ->
            val user: String = adapter.data[position] as String
            onUserClickListener.invoke(user)
            dismiss()
        }
        val listServerUser = view.findViewById<RecyclerView>(R.id.list_server_user)
        listServerUser.layoutManager = LinearLayoutManager(context)
        listServerUser.addItemDecoration(DividerItemDecoration(context, 1))
        listServerUser.adapter = serverUserFilterAdapter
    }

    fun setNewListData(users: MutableList<String>) {
        serverUserFilterAdapter.setList(users)
    }

    fun setUserClickListener(listener: (user: String) -> Unit) {
        this.onUserClickListener = listener
    }

    fun setUsername(username: String) {
        serverUserFilterAdapter.updateQueryUser(username)
    }

    override fun getViewBinding(): PopupUserFilterBinding {
        return PopupUserFilterBinding.inflate(LayoutInflater.from(mContext))
    }

    override fun getLayoutId(): Int {
        return R.layout.popup_user_filter
    }
}
