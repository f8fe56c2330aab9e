/*
 * Shows the saved users from a UserAdapter in a full-width, white, focusable dropdown that closes
 * on an outside touch. Tapping a row passes that user to the click callback and closes the popup.
 * Tapping a row's child view first asks for confirmation, and only the positive action passes the
 * user to the delete callback. Both callbacks are lateinit, so setClickListener and
 * setDeleteClickListener must be called before the first tap, or an
 * UninitializedPropertyAccessException is thrown.
 */
package com.telbelia.faxgo.login.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ScreenUtils
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.login.adapter.UserAdapter

class UserSelectPopupWindow(val context: Context, val userAdapter: UserAdapter) :
    PopupWindow(context) {
    lateinit var mListener: (User) -> Unit
    lateinit var mDeleteListener: (User) -> Unit

    init {
        val view = View.inflate(context, R.layout.popup_server_history, null)
        contentView = view
        isOutsideTouchable = true
        isFocusable = true
        // Height is fixed once, at construction. With more than four users it is capped at a
        // quarter of the screen height (for example, 600 px on a 2400 px screen) and the list
        // scrolls; otherwise the popup wraps its rows.
        height = if (userAdapter.data.size > 4) {
            ScreenUtils.getScreenHeight(context) / 4
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        val rv = view.findViewById<RecyclerView>(R.id.history_list)
        userAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as User
            mListener.invoke(item)
            dismiss()
        }
        userAdapter.setOnItemChildClickListener { adapter, _, position ->
            MaterialDialogUtil.showTipsDialog(
                context,
                R.string.tips_ask_delete_the_account,
                R.string.action_continue,
                R.string.action_cancel,
                false
            ) { dialog, which ->
                if (which == DialogAction.POSITIVE) {
                    // The position captured when the child view was tapped is used to look up the
                    // item, and only after the dialog confirms.
                    val item = adapter.data[position] as User
                    mDeleteListener.invoke(item)
                    dismiss()
                } else {
                    // Cancel closes only the dialog and leaves the popup open.
                    dialog.dismiss()
                }
            }
        }
        // rv is null-checked, so if the layout has no history_list the popup still shows, just
        // without a list.
        rv?.apply {
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
            adapter = userAdapter
        }
    }

    fun setClickListener(listener: (User) -> Unit) {
        mListener = listener
    }

    fun setDeleteClickListener(listener: (User) -> Unit) {
        mDeleteListener = listener
    }
}
