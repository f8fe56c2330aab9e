/*
 * Binds sent faxes in a sectioned list: header rows show headerName, and each fax row shows the
 * send time, the page total, the receiver with phone, and a status icon and label chosen from the
 * fax status code. Only statuses 4 and 6 show the percentage text: 4 shows upload progress, and 6
 * shows sending progress or the call phase. Both attach hooks pass -99 to FullSpanUtil so rows of
 * that view type span the full width.
 */
package com.telbelia.faxgo.main.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil

class SendFaxAdapter : BaseSectionQuickAdapter<FaxesWithDeviceAndContact, BaseViewHolder>(R.layout.def_section_title, R.layout.item_send_fax_state) {
    override fun convert(holder: BaseViewHolder, item: FaxesWithDeviceAndContact) {
        setUpStatus(holder, item)
        val receiver = item.receiver
        // Receiver "Sales" with phone "123" gives "Sales <123>"; a null or empty receiver shows
        // just the phone.
        val text = if (receiver.isNullOrEmpty()) "${item.phone}" else receiver + " <${item.phone}>"
        holder.setText(R.id.text_sendFaxTime, item.sendTime)
            .setText(R.id.text_pageTotal, "${item.pageTotal}P")
            .setText(R.id.text_SendFaxPhone, text)
    }

    private fun setUpStatus(holder: BaseViewHolder, fax: FaxesWithDeviceAndContact) {
        // Codes 1 to 8 each set the icon, the label and the percentage visibility; any other code
        // changes none of these views, so a recycled holder keeps what it last showed.
        when (fax.status) {
            // failed
            1 -> {
                holder.setVisible(R.id.image_fax_status, true)
                    .setGone(R.id.text_sendFaxPercentage, true)
                    .setBackgroundResource(R.id.image_fax_status, R.drawable.ic_send_fax_failed)
                    .setText(R.id.text_sendFaxState, R.string.text_failed)
            }
            // success
            2 -> {
                holder.setVisible(R.id.image_fax_status, true)
                    .setGone(R.id.text_sendFaxPercentage, true)
                    .setBackgroundResource(R.id.image_fax_status, R.drawable.ic_send_fax_success)
                    .setText(R.id.text_sendFaxState, R.string.text_success)
            }
            // not submitted
            3 -> {
                holder.setVisible(R.id.image_fax_status, true)
                    .setGone(R.id.text_sendFaxPercentage, true)
                    .setBackgroundResource(R.id.image_fax_status, R.drawable.ic_no_commit)
                    .setText(R.id.text_sendFaxState, R.string.text_unsubmitted_fax)
            }
            // submitting
            4 -> {
                // Shows upload progress; uploadProgress 40 gives " | 40% ".
                holder.setVisible(R.id.image_fax_status, true)
                    .setGone(R.id.text_sendFaxPercentage, false)
                    .setText(R.id.text_sendFaxPercentage, " | ${fax.uploadProgress}% ")
                    .setBackgroundResource(R.id.image_fax_status, R.drawable.ic_commiting)
                    .setText(R.id.text_sendFaxState, R.string.text_submitting)
            }
            // waiting in queue
            5 -> {
                holder.setVisible(R.id.image_fax_status, true)
                    .setGone(R.id.text_sendFaxPercentage, true)
                    .setBackgroundResource(R.id.image_fax_status, R.drawable.ic_send_fax_queue)
                    .setText(R.id.text_sendFaxState, R.string.text_waiting)
            }
            // planned
            8 -> {
                // Planned reuses the queue icon from status 5 and differs only in its label.
                holder.setVisible(R.id.image_fax_status, true)
                    .setGone(R.id.text_sendFaxPercentage, true)
                    .setBackgroundResource(R.id.image_fax_status, R.drawable.ic_send_fax_queue)
                    .setText(R.id.text_sendFaxState, R.string.text_planning)
            }
            // stopped
            7 -> {
                // Stopped reuses the failed icon from status 1 and differs only in its label.
                holder.setVisible(R.id.image_fax_status, true)
                    .setGone(R.id.text_sendFaxPercentage, true)
                    .setBackgroundResource(R.id.image_fax_status, R.drawable.ic_send_fax_failed)
                    .setText(R.id.text_sendFaxState, R.string.text_stopped)
            }
            // sending
            6 -> {
                holder.setVisible(R.id.image_fax_status, true)
                    .setGone(R.id.text_sendFaxPercentage, false)
                    .setBackgroundResource(R.id.image_fax_status, R.drawable.ic_sending_fax)
                    .setText(R.id.text_sendFaxState, R.string.text_sending_fax)
                // Once any percentage is reported or more than one page has gone, progress is
                // shown; before that the call phase is shown. For example, percentage 0,
                // pageSended 1 and sendingState 2 give the connecting text, and an unknown phase
                // shows nothing.
                if (fax.sendingPercentage > 0 || fax.pageSended > 1) {
                    holder.setText(R.id.text_sendFaxPercentage, " | ${fax.sendingPercentage}% ")
                } else {
                    val sendingState = when (fax.sendingState) {
                        1 -> "  ${context.resources.getString(R.string.text_dialing)}"
                        2 -> "  ${context.resources.getString(R.string.text_connecting)}"
                        3 -> "  ${context.resources.getString(R.string.text_traning)}"
                        else -> ""
                    }
                    holder.setText(R.id.text_sendFaxPercentage, sendingState)
                }
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: FaxesWithDeviceAndContact) {
        val headText = item.headerName
        helper.setText(R.id.header, headText)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The same -99 view type must be passed here and in onViewAttachedToWindow so both hooks
        // treat the same rows as full width.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, -99)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(holder, this, -99)
    }

}
