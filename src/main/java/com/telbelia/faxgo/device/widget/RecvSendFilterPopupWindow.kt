/*
 * A popup with three text options for filtering records by direction: all, received only, or sent
 * only. Tapping one passes its index 0, 1 or 2 to the listener given to setQueryTypeClickListener,
 * then dismisses the popup. updateQueryIndex recolors the options so the one matching an index
 * uses colorToolbar and the others colorBlack. The class never calls it on its own, so the caller
 * keeps the highlight in step with the chosen index.
 */
package com.telbelia.faxgo.device.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BasePopupWindow
import com.telbelia.faxgo.databinding.PopupRecvSendFilterBinding

class RecvSendFilterPopupWindow(val context: Context, queryTypeIndex: Int) :
    BasePopupWindow<PopupRecvSendFilterBinding>(context), View.OnClickListener {
    /**
     * Assigned in init from the inflated view, which is why these need no lateinit.
     */
    private var tvReceiveSendAll: TextView
    private var tvReceiveOnly: TextView
    private var tvSendOnly: TextView
    /**
     * Set it before any option can be tapped; invoking it unset throws.
     */
    private lateinit var onQueryTypeClickListener: (type: Int) -> Unit

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The color has zero alpha, so the popup background is transparent.
        setBackgroundDrawable(ColorDrawable(0x0000ffff))
        tvReceiveSendAll = view.findViewById<TextView>(R.id.text_receive_send_all)
        tvReceiveOnly = view.findViewById<TextView>(R.id.text_receive_only)
        tvSendOnly = view.findViewById<TextView>(R.id.text_send_only)
        tvReceiveSendAll.setOnClickListener(this)
        tvReceiveOnly.setOnClickListener(this)
        tvSendOnly.setOnClickListener(this)
    }

    /**
     * Each branch reports its index before dismissing; taps on any other view do nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.text_receive_send_all -> {
                onQueryTypeClickListener.invoke(0)
                dismiss()
            }
            R.id.text_receive_only -> {
                onQueryTypeClickListener.invoke(1)
                dismiss()
            }
            R.id.text_send_only -> {
                onQueryTypeClickListener.invoke(2)
                dismiss()
            }
        }
    }

    fun setQueryTypeClickListener(listener: (type: Int) -> Unit) {
        this.onQueryTypeClickListener = listener
    }

    fun updateQueryIndex(index: Int) {
        // All three are reset first so only one stays highlighted; an index outside 0 to 2 leaves
        // all of them black.
        tvReceiveSendAll.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        tvReceiveOnly.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        tvSendOnly.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))

        when(index) {
            0 -> tvReceiveSendAll.setTextColor(ContextCompat.getColor(context, R.color.colorToolbar))
            1 -> tvReceiveOnly.setTextColor(ContextCompat.getColor(context, R.color.colorToolbar))
            2 -> tvSendOnly.setTextColor(ContextCompat.getColor(context, R.color.colorToolbar))
        }
    }

    override fun getViewBinding(): PopupRecvSendFilterBinding {
        return PopupRecvSendFilterBinding.inflate(LayoutInflater.from(mContext))
    }

    override fun getLayoutId(): Int {
        return R.layout.popup_recv_send_filter
    }
}
