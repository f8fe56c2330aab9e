/*
 * Binds FaxLog entries into server-log rows that show a date and a download state, and outside
 * selection mode a per-row action and a progress sector. One flag switches the whole list between
 * normal mode and a check-box selection mode, and showCheckBox flips it and rebinds every row.
 * Selection is kept in each FaxLog's check field, which selectAll writes and selectedList reads,
 * so the list data itself is the shared state. Taps on the per-row action go to the adapter's
 * child-click listener.
 */
package com.telbelia.faxgo.device.adapter

import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.device.bean.FaxLog
import com.telbelia.faxgo.device.widget.SectorProgressView

class FaxLogAdapter : BaseQuickAdapter<FaxLog, BaseViewHolder>(R.layout.item_server_log) {

    /**
     * True while the list is in selection mode. convert reads it for every row, so change it only
     * through showCheckBox, which forces the rebind.
     */
    private var mShowCheckBox = false

    init {
        // Registers the per-row action view for the adapter's child-click callback.
        addChildClickViewIds(R.id.action_more_log)
    }

    override fun convert(holder: BaseViewHolder, item: FaxLog) {
        val downloadProgress = holder.getView<SectorProgressView>(R.id.action_download_log)
        // Written on every bind because holders are reused. The box shows item.check, but nothing
        // here writes the box's state back to the item.
        holder.getView<CheckBox>(R.id.check_select).isChecked = item.check
        holder
            .setText(R.id.text_server_log_date, item.faxLogDate)
            .setGone(R.id.check_select, !mShowCheckBox)
        // In selection mode the action and progress are hidden whatever the state, and states 0
        // and 1 look the same. Only state 2 switches to the downloaded icon and text colour.
        if (mShowCheckBox) {
            holder.setGone(R.id.action_more_log, true)
            downloadProgress.visibility = View.GONE
            when (item.state) {
                0 -> {
                    holder.setBackgroundResource(
                        R.id.image_log_status,
                        R.drawable.ic_log_undownload
                    ).setTextColor(
                        R.id.text_server_log_date,
                        ContextCompat.getColor(context, R.color.server_log_undownload_textColor)
                    )
                }
                1 -> {
                    holder.setBackgroundResource(
                        R.id.image_log_status,
                        R.drawable.ic_log_undownload
                    ).setTextColor(
                        R.id.text_server_log_date,
                        ContextCompat.getColor(context, R.color.server_log_undownload_textColor)
                    )
                }
                2 -> {
                    holder
                        .setBackgroundResource(R.id.image_log_status, R.drawable.ic_log_download)
                        .setTextColor(
                            R.id.text_server_log_date,
                            ContextCompat.getColor(context, R.color.server_log_download_textColor)
                        )
                }
            }
        } else {
            // In normal mode, state 0 offers the download action, state 1 hides the action and
            // shows the progress sector, and state 2 offers the more menu.
            when (item.state) {
                0 -> {
                    holder.setBackgroundResource(
                        R.id.image_log_status,
                        R.drawable.ic_log_undownload
                    ).setTextColor(
                        R.id.text_server_log_date,
                        ContextCompat.getColor(context, R.color.server_log_undownload_textColor)
                    )
                        .setGone(R.id.action_more_log, false)
                        .setBackgroundResource(R.id.action_more_log, R.drawable.ic_download_log)
                    downloadProgress.visibility = View.GONE
                }
                1 -> {
                    holder.setBackgroundResource(
                        R.id.image_log_status,
                        R.drawable.ic_log_undownload
                    ).setTextColor(
                        R.id.text_server_log_date,
                        ContextCompat.getColor(context, R.color.server_log_undownload_textColor)
                    )
                        .setGone(R.id.action_more_log, true)
                        .setBackgroundResource(
                            R.id.action_more_log,
                            R.drawable.ic_more_horiz_black_24dp
                        )
                    downloadProgress.visibility = View.VISIBLE
                    // item.progress is passed straight through, and this adapter applies no range
                    // check to it.
                    downloadProgress.setPercent(item.progress)
                }
                2 -> {
                    holder
                        .setBackgroundResource(R.id.image_log_status, R.drawable.ic_log_download)
                        .setTextColor(
                            R.id.text_server_log_date,
                            ContextCompat.getColor(context, R.color.server_log_download_textColor)
                        )
                        .setGone(R.id.action_more_log, false)
                        .setBackgroundResource(
                            R.id.action_more_log,
                            R.drawable.ic_more_horiz_black_24dp
                        )
                    downloadProgress.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rebinds all rows so each one picks up the new mode at once. Check flags are left as they
     * are, so leaving and re-entering selection mode keeps earlier picks.
     */
    fun showCheckBox(show: Boolean) {
        mShowCheckBox = show
        notifyDataSetChanged()
    }

    /**
     * Sets the check flag on the items themselves, so selectedList sees the change.
     */
    fun selectAll(select: Boolean) {
        // Runs over the adapter's whole data list, not just the rows on screen, so rows that are
        // loaded but scrolled away are marked too.
        for (item in data) {
            item.check = select
        }
        notifyDataSetChanged()
    }

    /**
     * Builds a fresh list on each read, in data order. It is empty when nothing is checked, and
     * its items are the same objects the adapter holds.
     */
    val selectedList: List<FaxLog> get() {
        val itemList = ArrayList<FaxLog>()
        data.forEach {
            if (it.check) itemList.add(it)
        }
        return itemList
    }
}
