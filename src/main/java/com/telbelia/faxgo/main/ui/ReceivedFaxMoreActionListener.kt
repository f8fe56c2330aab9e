/*
 * Handles the more-action popup for one received fax at one adapter position. Reply and forward
 * open the compose screen with the fax's file path, and reply also prefills the sender as the only
 * recipient. Edits change the fax object in place, refresh its adapter row, then hand the fax to
 * the view model. Delete acts only after the user confirms.
 */
package com.telbelia.faxgo.main.ui

import android.os.Bundle
import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.main.widget.MoreActionBottomPopupWindow
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import com.telbelia.faxgo.ui.activity.UserDistributeActivity

/**
 * position is captured when the listener is built and later passed unchanged to setData, so it
 * must still match this fax's row when an action runs.
 */
class ReceivedFaxMoreActionListener(
    private val fax: FaxesWithDeviceAndContact,
    private val fragment: ReceivedFaxFragment,
    private val position: Int
) : MoreActionBottomPopupWindow.onActionClickListener {
    override fun reply() {
        // A missing phone becomes an empty string through orEmpty.
        val faxNumberList = arrayListOf<FaxNumberContact>(
            FaxNumberContact(null, fax.phone.orEmpty(), fax.sender)
        )
        fragment.startActivity(
            NewFaxActivity::class.java,
            Bundle().apply {
                putString("TIF_PATH", fax.filePath)
                putString("TITLE_TEXT", fragment.resources.getString(R.string.action_reply))
                putParcelableArrayList("FAX_NUMBER_LIST", faxNumberList)
            })
    }

    override fun forward() {
        fragment.startActivity(
            NewFaxActivity::class.java,
            Bundle().apply {
                putString("TIF_PATH", fax.filePath)
                putString("TITLE_TEXT", fragment.resources.getString(R.string.action_forwarding))
            })
    }

    override fun delete() {
        MaterialDialogUtil.showTipsDialog(
            fragment.activity,
            R.string.tips_are_you_sure_to_delete_this_fax,
            R.string.action_ok,
            R.string.action_cancel,
            false
        ) { dialog, which ->
            if (which == DialogAction.POSITIVE) {
                // The fax is flagged and passed to updateFax, while only the adapter drops it
                // directly.
                fax.delete = true
                fragment.receivedFaxAdapter.remove(fax)
                fragment.viewModel.updateFax(fax)
            } else {
                dialog.dismiss()
            }
        }
    }

    override fun readOrUnRead() {
        // For example, an unread fax (read false) becomes read and gets status 12.
        fax.read = !fax.read
        // 12: 已读, 11: 未读
        fax.status = if (fax.read) 12 else 11
        fragment.receivedFaxAdapter.setData(position, fax)
        fragment.viewModel.updateFax(fax)
    }

    override fun starOrUnStar() {
        // Starring or unstarring marks an unread fax read, but neither ever marks a fax unread.
        val tempFlag = !fax.star
        if (!fax.read) {
            fax.read = true
            fax.status = 12
        }
        fax.star = tempFlag
        fragment.receivedFaxAdapter.setData(position, fax)
        fragment.viewModel.updateFax(fax)
    }

    override fun makeAllRead() {
        // Acts on all rows and stored faxes, so position and fax are unused here.
        fragment.receivedFaxAdapter.makeAllFaxesReaded()
        fragment.viewModel.makeAllFaxReaded()
    }

    override fun distribute() {
        fragment.startActivity(
            UserDistributeActivity::class.java,
            Bundle().apply { putParcelable("FAX", fax) })
    }

    override fun remark() {
        MaterialDialogUtil.showInputDialog(
            fragment.activity,
            R.string.action_add_remarks,
            fragment.resources.getString(R.string.tips_please_enter_the_content),
            fax.remark
        ) { _, input ->
            val remark = input.toString()
            // An empty input stores an empty remark on both the row and the view model call.
            fax.remark = remark
            fragment.receivedFaxAdapter.setData(position, fax)
            fragment.viewModel.remark(fax, remark)
        }
    }
}
