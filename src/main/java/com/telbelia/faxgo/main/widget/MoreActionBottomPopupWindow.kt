/*
 * Shows a full-screen popup of actions for one fax, with its action row placed at a vertical
 * offset the caller gives. The read and star icons are chosen from the fax's current flags, and
 * the popup changes neither flag itself. Each action tap calls the matching listener method and
 * then dismisses, while a tap on the background dismisses without calling the listener.
 */
package com.telbelia.faxgo.main.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BasePopupWindow
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.databinding.PopupMoreActionBinding

class MoreActionBottomPopupWindow(
    fax: FaxesWithDeviceAndContact,
    topMargin: Int,
    context: Context,
    private val listener: onActionClickListener,
) :
    BasePopupWindow<PopupMoreActionBinding>(context), View.OnClickListener {

    /**
     * The host implements these to perform each action; no arguments are passed, so the host must
     * already know which fax the popup was opened for.
     */
    interface onActionClickListener {
        fun readOrUnRead()
        fun starOrUnStar()
        fun reply()
        fun forward()
        fun remark()
        fun distribute()
        fun makeAllRead()
        fun delete()
    }

    init {
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        binding.run {
            // Negative offsets are clamped to the top: -20 gives 0f, 300 gives 300f.
            layoutTopAction.y = if (topMargin < 0) 0f else topMargin.toFloat()
            imageReply.setOnClickListener(this@MoreActionBottomPopupWindow)
            imageForward.setOnClickListener(this@MoreActionBottomPopupWindow)
            imageDelete.setOnClickListener(this@MoreActionBottomPopupWindow)
            imageStar.setOnClickListener(this@MoreActionBottomPopupWindow)
            imageRead.setOnClickListener(this@MoreActionBottomPopupWindow)
            layoutRemark.setOnClickListener(this@MoreActionBottomPopupWindow)
            layoutAllMakeRead.setOnClickListener(this@MoreActionBottomPopupWindow)
            layoutDistribute.setOnClickListener(this@MoreActionBottomPopupWindow)
            layoutBg.setOnClickListener(this@MoreActionBottomPopupWindow)
            // A read fax gets ic_menu_unread and an unread one ic_menu_read; likewise a starred
            // fax gets ic_menu_favourite.
            imageRead.setImageResource(if (fax.read) R.drawable.ic_menu_unread else R.drawable.ic_menu_read)
            imageStar.setImageResource(if (fax.star) R.drawable.ic_menu_favourite else R.drawable.ic_menu_unfavorite)
        }
    }

    override fun getViewBinding(): PopupMoreActionBinding {
        return PopupMoreActionBinding.inflate(LayoutInflater.from(mContext))
    }

    override fun getLayoutId() = R.layout.popup_more_action

    override fun onClick(v: View?) {
        // Every action branch notifies the listener before dismissing, so the callback runs while
        // the popup is still showing; ids not listed do nothing.
        when (v?.id) {
            R.id.image_reply -> {
                listener.reply()
                dismiss()
            }

            R.id.image_forward -> {
                listener.forward()
                dismiss()
            }

            R.id.image_delete -> {
                listener.delete()
                dismiss()
            }

            R.id.image_star -> {
                listener.starOrUnStar()
                dismiss()
            }

            R.id.image_read -> {
                listener.readOrUnRead()
                dismiss()
            }

            R.id.layout_remark -> {
                listener.remark()
                dismiss()
            }

            R.id.layout_all_make_read -> {
                listener.makeAllRead()
                dismiss()
            }

            R.id.layout_distribute -> {
                listener.distribute()
                dismiss()
            }

            R.id.layout_bg -> dismiss()
        }
    }
}
