/*
 * Binds received fax rows that expand to show the fax pages in a nested three-column grid. Each
 * bind picks a display name and avatar initials from the contact company, the contact name and the
 * sender. It then shows one of three states: download error, page thumbnails, or loading with a
 * percentage. A tap on a thumbnail goes to the registered listener with the outer row position and
 * the page index. Taps on the avatar, the expand icon, the show-all text and the error layout go
 * through the adapter's child click handling.
 */
package com.telbelia.faxgo.main.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.CircleColorUtil
import com.telbelia.faxgo.common.utils.ConvertUtil
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.ui.widget.RoundedLetterView

class ReceivedFaxAdapter : BaseQuickAdapter<FaxesWithDeviceAndContact, BaseViewHolder>(R.layout.item_received_fax), LoadMoreModule {
    /**
     * Receives the outer row position and the tapped page index; it stays null until set, and
     * until then thumbnail taps do nothing.
     */
    private var listener: ((fatherPosition: Int, position: Int) -> Unit)? = null

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FaxesWithDeviceAndContact>() {
            override fun areItemsTheSame(oldItem: FaxesWithDeviceAndContact, newItem: FaxesWithDeviceAndContact): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: FaxesWithDeviceAndContact, newItem: FaxesWithDeviceAndContact): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    init {
        // Registers these child views so their taps are reported to the adapter's child click
        // listener.
        addChildClickViewIds(R.id.text_company, R.id.image_expand, R.id.text_show_all, R.id.layout_error)
    }

    fun setOnFaxImageAdapterItemClickListener(listener: (fatherPosition: Int, position: Int) -> Unit) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, fax: FaxesWithDeviceAndContact) {
        holder.setText(R.id.text_received_fax_time, fax.time)
                .setText(R.id.text_fax_identify, if (!TextUtils.isEmpty(fax.sender)) fax.sender else "\u672a\u77e5")
                .setText(R.id.text_fax_to, if (!TextUtils.isEmpty(fax.receiver)) fax.receiver else "\u672a\u77e5")
                .setText(R.id.text_income_tel, fax.phone)
                .setText(R.id.text_remark, fax.remark)
                .setText(R.id.text_income_address, "${fax.serverName}(${fax.productID})")
        holder.setVisible(R.id.image_star, fax.star)
        // The unread tag shows only for faxes that are neither starred nor read: a starred fax
        // always hides it, and otherwise the read flag decides.
        holder.setGone(R.id.image_unread_tag, if (fax.star) true else fax.read)
        holder.setBackgroundResource(R.id.layout_fax_info, if (fax.read) R.drawable.shape_read_bg else R.drawable.shape_unread_bg)
        // Name priority: company and name joined by a space, then company alone, then name, then
        // sender.
        holder.setText(R.id.text_income_name, if (!TextUtils.isEmpty(fax.contactCompany)) {
            if (!TextUtils.isEmpty(fax.contactName)) {
                "${fax.contactCompany} ${fax.contactName}"
            } else {
                fax.contactCompany
            }
        } else if (!TextUtils.isEmpty(fax.contactName)) {
            fax.contactName
        } else {
            fax.sender
        })
        holder.setGone(R.id.layout_hide_message, !fax.expand)
        val roundedLetterView = holder.getView<RoundedLetterView>(R.id.text_company)
        // Colour seed and initials come from company plus name, then name, then sender, then the
        // unknown string; a company without a name falls through to the sender here.
        val companyName = if (!TextUtils.isEmpty(fax.contactCompany) && !TextUtils.isEmpty(fax.contactName)) {
            CircleColorUtil.setColorValue(fax.contactCompany!! + fax.contactName, roundedLetterView, context)
            ConvertUtil.getShortName(fax.contactCompany)
        } else if (!TextUtils.isEmpty(fax.contactName)) {
            CircleColorUtil.setColorValue(fax.contactName, roundedLetterView, context)
            ConvertUtil.getShortName(fax.contactName)
        } else if (!TextUtils.isEmpty(fax.sender)) {
            CircleColorUtil.setColorValue(fax.sender, roundedLetterView, context)
            ConvertUtil.getShortName(fax.sender)
        } else {
            CircleColorUtil.setColorValue("", roundedLetterView, context)
            ConvertUtil.getShortName(context.resources.getString(R.string.text_unknown))
        }
        roundedLetterView.setTitleText(companyName)
        val itemView = holder.getView<RecyclerView>(R.id.list_fax_image)
        val fileContent = fax.fileContent
        //如果下载失败
        if (fax.downloadFailed) {
            holder.setGone(R.id.layout_error, false)
            holder.setGone(R.id.layout_loading, true)
            itemView.visibility = View.GONE
            holder.setGone(R.id.text_show_all, true)
        } else {
            // Download failure wins over content: a failed fax shows only the error layout even
            // when fileContent is set, and empty content without a failure shows the loading
            // layout.
            if (!TextUtils.isEmpty(fileContent)) {
                itemView.visibility = View.VISIBLE
                holder.setGone(R.id.layout_error, true)
                holder.setGone(R.id.layout_loading, true)
                // fileContent holds page paths separated by ';', so "a.png;b.png" gives two
                // thumbnails.
                val faximgs = fileContent!!.split(";").toMutableList()
                // A new adapter and grid layout manager are set on every bind, so the nested list
                // always shows this row's pages; more than 3 pages starts it in short mode.
                val faximgAdapter = FaxImageAdapter(faximgs.size > 3, faximgs)
                faximgAdapter.setOnItemClickListener { _, _, i ->
                    listener?.run {
                        this(holder.absoluteAdapterPosition, i)
                    }
                }
                itemView.adapter = faximgAdapter
                itemView.layoutManager = GridLayoutManager(itemView.context, 3)
                holder.setGone(R.id.text_show_all, faximgs.size <= 3)
                // adapter.getData().size(): for number greater than 3
                val hint: String = if (faximgs.size <= 3) {
                    context.resources.getString(R.string.text_less)
                } else {
                    val text = context.resources.getString(R.string.text_show_more)
                    // data.size is the full page count, not the capped item count: 5 pages give a
                    // hint formatted with 5 while only 3 thumbnails show.
                    String.format(text, faximgAdapter.data.size)
                }
                holder.setText(R.id.text_show_all, hint)
            } else {
                holder.setGone(R.id.layout_error, true)
                holder.setGone(R.id.layout_loading, false)
                itemView.visibility = View.GONE
                holder.setGone(R.id.text_show_all, true)
            }
        }
        holder.setText(R.id.text_download_progress, "${fax.downloadProgress}%")
    }

    fun makeAllFaxesReaded() {
        // Changes only the items held in memory and then rebinds every row.
        data.forEach { it.read = true }
        notifyDataSetChanged()
    }
}
