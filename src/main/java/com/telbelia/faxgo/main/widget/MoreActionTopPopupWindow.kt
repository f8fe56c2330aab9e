/*
 * Shows a full-screen popup that only inflates its layout; no listeners are attached here, so any
 * interaction must be wired up by the caller.
 */
package com.telbelia.faxgo.main.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BasePopupWindow
import com.telbelia.faxgo.databinding.PopupTopMoreActionBinding

class MoreActionTopPopupWindow(context: Context) :
    BasePopupWindow<PopupTopMoreActionBinding>(context) {
    init {
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
    }

    override fun getViewBinding(): PopupTopMoreActionBinding {
        return PopupTopMoreActionBinding.inflate(LayoutInflater.from(mContext))
    }

    override fun getLayoutId() = R.layout.popup_top_more_action
}
