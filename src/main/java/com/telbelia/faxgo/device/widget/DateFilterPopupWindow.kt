/*
 * A full-width popup, one fifth of the screen tall, that lets the user pick a date range on a
 * calendar and returns it on confirm. Calendar selections are stored as year-month-day strings in
 * mStartTime and mEndTime, and the calendar's action listener clears them. When OK is tapped, both
 * strings go to the listener set with setDateClickListener, and the popup closes.
 */
package com.telbelia.faxgo.device.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blanke.lib.view.AirCalendarView
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BasePopupWindow
import com.telbelia.faxgo.common.utils.ScreenUtils
import com.telbelia.faxgo.databinding.PopupDateFilterBinding
import java.util.Calendar

class DateFilterPopupWindow(context: Context) : BasePopupWindow<PopupDateFilterBinding>(context),
    View.OnClickListener {
    /**
     * Must be set through setDateClickListener before OK is tapped; reading it unset throws.
     */
    private lateinit var onDateClickListener: (String, String) -> Unit
    private var mStartTime = ""
    private var mEndTime = ""

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ScreenUtils.getScreenHeight(context) / 5
        // The color has zero alpha, so the popup background is transparent.
        setBackgroundDrawable(ColorDrawable(0x0000ffff))

        val calendarView = view.findViewById<AirCalendarView>(R.id.calendar_view)
        calendarView.setOnSelectedDayListener { startC, endC ->
            mStartTime = getDateStr(startC)
            mEndTime = getDateStr(endC)
        }
        calendarView.setOnActionOperateListener {
            mStartTime = ""
            mEndTime = ""
        }
        calendarView.setRangeDate(mStartTime, mEndTime)
        calendarView.setOnClearListener()
        view.findViewById<TextView>(R.id.action_ok).setOnClickListener(this)
    }

    private fun getDateStr(calendar: Calendar?): String {
        // A missing day maps to an empty string, the same value as the cleared state.
        return if (calendar == null) ""
        else {
            val year = calendar.get(Calendar.YEAR)
            // Calendar months count from 0, hence the +1; month index 2 and day 5 become "03" and
            // "05".
            val month = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
            val day = String.format("%02d", calendar.get(Calendar.DATE))
            "$year-$month-$day"
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_ok -> {
                // Empty strings are passed as they stand when nothing was picked or the selection
                // was cleared.
                onDateClickListener.invoke(mStartTime, mEndTime)
                dismiss()
            }

            else -> {}
        }
    }

    override fun getViewBinding(): PopupDateFilterBinding {
        return PopupDateFilterBinding.inflate(LayoutInflater.from(mContext))
    }

    override fun getLayoutId(): Int {
        return R.layout.popup_date_filter
    }

    fun setDateClickListener(listener: (start: String, end: String) -> Unit) {
        this.onDateClickListener = listener
    }
}
