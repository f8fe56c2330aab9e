/*
 * Collects fax sending options through dialogs and pickers, then returns them to the calling
 * screen as a SendFaxConfig. Each row click opens a chooser whose result is written into that
 * row's text view; priority, quality and the enable-from window are also kept in the view model.
 * Tapping the complete image reads those views and indexes back, builds the config, and finishes
 * with RESULT_OK under the extra "SEND_FAX_CONFIG". Times, dial attempts and the retry interval
 * live only in the displayed text, so that text is the state the config is built from.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.bean.SendFaxConfig
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.databinding.ActivitySendFaxSettingBinding
import com.telbelia.faxgo.ui.widget.popupwindow.TimeLimitPopupWindow
import com.telbelia.faxgo.ui.widget.popupwindow.TimeLimitPopupWindow.OnTimeLimitSelectListener
import java.util.Calendar
import java.util.Date

class SendFaxSettingActivity : BaseActivity<ActivitySendFaxSettingBinding>(),
    View.OnClickListener {

    /**
     * Created on first use and scoped to this activity, so the selected indexes and the window
     * hours are kept across configuration changes.
     */
    private val viewModel: SendFaxSettingViewModel  by lazy {
        ViewModelProvider(this)[SendFaxSettingViewModel::class.java]
    }

    override fun getViewBinding(): ActivitySendFaxSettingBinding {
        return ActivitySendFaxSettingBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_send_fax_setting
    }

    /**
     * Sends the complete image and every settings row to onClick, which branches on the view id.
     */
    override fun initViews() {
        initToolbar(findViewById<Toolbar>(R.id.toolbar)!!)
        binding!!.imageComplete.setOnClickListener(this)
        binding!!.layoutSendPriority.setOnClickListener(this)
        binding!!.layoutFaxQuality.setOnClickListener(this)
        binding!!.layoutStartAt.setOnClickListener(this)
        binding!!.layoutCancelFaxAfter.setOnClickListener(this)
        binding!!.layoutEnableFrom.setOnClickListener(this)
        binding!!.layoutMaxDialAttempt.setOnClickListener(this)
        binding!!.layoutRetryInterval.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_complete -> {
                val config = SendFaxConfig()
                // View model indexes are zero-based and the config values are one-based, so the
                // default priorityIndex of 1 is sent as priority 2.
                config.priority = viewModel.priorityIndex + 1
                config.quality = viewModel.qualityIndex + 1
                // Empty or non-numeric text falls back to 1 here and to 3 for the dial attempts
                // below.
                val dialogRetryInterval: Int = binding!!.textRetryInterval.text.toString().toIntOrNull() ?: 1
                config.dialogRetryTime = dialogRetryInterval
                val maxDialogTotal = binding!!.textMaxDialAttempt.text.toString().toIntOrNull() ?: 3
                config.maxDialogTotal = maxDialogTotal
                config.disableSvrHeader = binding!!.switchDisableAutoHeader.isOpened
                config.disableDialPrefix = binding!!.switchDisableDialPrefix.isOpened
                // Both times are copied as displayed, so a removed time is sent as an empty
                // string.
                config.timeStartSend = binding!!.textStartAt.text.toString()
                config.timeEndSend = binding!!.textCancelFaxAfter.text.toString()
                // The text has the form "H:mm - H:mm". For example, "9:00 - 18:30" splits on "-"
                // into "9:00 " and " 18:30", which are trimmed to "9:00" and "18:30". Empty text
                // means no window was chosen, and both limit fields are left unset.
                if (binding!!.textEnableFrom.text.toString().isNotEmpty()) {
                    val textEnableFrom: List<String> =
                        binding!!.textEnableFrom.text.toString().split("-")
                    config.limitStartSendTime = textEnableFrom[0].trimStart().trimEnd()
                    config.limitEndSendTime = textEnableFrom[1].trimStart().trimEnd()
                }
                val intent = Intent()
                intent.putExtra("SEND_FAX_CONFIG", config)
                setResult(RESULT_OK, intent)
                finish()
            }
            R.id.layout_send_priority -> {
                // Opens a list with the current index preselected; the chosen position is stored
                // in the view model and the chosen label is shown in the row.
                MaterialDialogUtil.showItemsDialog(
                    this,
                    R.string.text_priority,
                    viewModel.priorities,
                    viewModel.priorityIndex)
                { _, _, position: Int, text: CharSequence ->
                    viewModel.priorityIndex = position
                    binding!!.textPriority.text = text
                    true
                }
            }
            R.id.layout_fax_quality -> {
                MaterialDialogUtil.showItemsDialog(
                    this,
                    R.string.text_quality,
                    viewModel.qualities,
                    viewModel.qualityIndex)
                { _, _, position: Int, text: CharSequence ->
                    viewModel.qualityIndex = position
                    binding!!.textFaxQuality.text = text
                    true
                }
            }
            R.id.layout_start_at -> {
                val startAt: String = binding!!.textStartAt.text.toString()
                // An existing start time reopens the picker at that moment, which requires
                // TimeUtils.parseTime to read the format that formatTime writes; otherwise the
                // picker opens at the current time.
                val mCalendar: Calendar = if (startAt.isNotEmpty()) {
                    TimeUtils.parseTime(startAt)
                } else {
                    Calendar.getInstance()
                }
                // The picker shows all six fields, from year to second. Its cancel button is
                // relabelled as remove and clears and hides the text, which sends an empty start
                // time.
                val timePickerBuilder =
                    TimePickerBuilder(
                        this, OnTimeSelectListener { date: Date?, v: View? ->
                            val timeStart: String = TimeUtils.formatTime(date)
                            binding!!.textStartAt.text = timeStart
                            binding!!.textStartAt.visibility = View.VISIBLE
                        })
                        .setType(booleanArrayOf(true, true, true, true, true, true))
                        .setCancelText(resources.getString(R.string.text_remove))
                        .addOnCancelClickListener {
                            binding!!.textStartAt.text = ""
                            binding!!.textStartAt.visibility = View.GONE
                        }
                        .setSubmitText(resources.getString(R.string.action_ok))
                        .setDate(mCalendar)
                timePickerBuilder.build().show()
            }
            // Works like the start-at row but fills the cancel-after text instead.
            R.id.layout_cancel_fax_after -> {
                val endAt: String = binding!!.textCancelFaxAfter.text.toString()
                val mCalendar = if (endAt.isNotEmpty()) {
                    TimeUtils.parseTime(endAt)
                } else {
                    Calendar.getInstance()
                }
                val timePickerBuilder =
                    TimePickerBuilder(
                        this, OnTimeSelectListener { date: Date?, v: View? ->
                            val timeStart: String = TimeUtils.formatTime(date)
                            binding!!.textCancelFaxAfter.text = timeStart
                            binding!!.textCancelFaxAfter.visibility = View.VISIBLE
                        })
                        .setType(booleanArrayOf(true, true, true, true, true, true))
                        .setCancelText(resources.getString(R.string.text_remove))
                        .addOnCancelClickListener {
                            binding!!.textCancelFaxAfter.text = ""
                            binding!!.textCancelFaxAfter.visibility = View.GONE
                        }
                        .setSubmitText(resources.getString(R.string.action_ok))
                        .setDate(mCalendar)
                timePickerBuilder.build().show()
            }
            R.id.layout_enable_from -> {
                // The popup opens with the view model's current window and is anchored to the
                // bottom centre of the content view. A selection stores all four values back into
                // the view model.
                val timeLimitPopupWindow = TimeLimitPopupWindow(this)
                timeLimitPopupWindow.setTimeLimit(viewModel.fromHourOfDays, viewModel.fromMinutesOfHour,
                    viewModel.toHoursOfDays, viewModel.toMinutesOfHour)
                timeLimitPopupWindow.showAtLocation(binding!!.content, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                timeLimitPopupWindow.setTimeLimitSelectListener(object : OnTimeLimitSelectListener {
                    override fun onTimeLimitSelect(
                        startLimitHour: Int,
                        startLimitMinute: Int,
                        endLimitHour: Int,
                        endLimitMinute: Int
                    ) {
                        viewModel.fromHourOfDays = startLimitHour
                        viewModel.fromMinutesOfHour = startLimitMinute
                        viewModel.toHoursOfDays = endLimitHour
                        viewModel.toMinutesOfHour = endLimitMinute
                        // Only minutes are zero-padded, so 9, 0, 18, 30 is shown as "9:00 -
                        // 18:30", the form the complete handler splits.
                        binding!!.textEnableFrom.text = startLimitHour.toString() + ":" +
                                String.format("%02d", startLimitMinute) + " - " + endLimitHour.toString() + ":" +
                                String.format("%02d", endLimitMinute)
                        binding!!.textEnableFrom.visibility = View.VISIBLE
                    }

                    // Only the text is cleared; the view model keeps the last window, so the popup
                    // reopens with it.
                    override fun clear() {
                        binding!!.textEnableFrom.text = ""
                        binding!!.textEnableFrom.visibility= View.GONE
                    }
                })
            }
            R.id.layout_max_dial_attempt -> {
                // The options are the strings "1" to "9". Preselection looks up the displayed text
                // in that list, and a confirmed choice writes the chosen string back into the row.
                val pvOptions: OptionsPickerView<String> =
                    OptionsPickerBuilder(this,
                        OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
                        binding!!.textMaxDialAttempt.text = viewModel.maxDialogAttempt[options1]
                    })
                    .setSubmitText(resources.getString(R.string.action_ok))
                    .setCancelText(resources.getString(R.string.action_cancel))
                    .setSelectOptions(viewModel.maxDialogAttempt.indexOf(binding!!.textMaxDialAttempt.text.toString()))
                    .build()
                pvOptions.setPicker(viewModel.maxDialogAttempt)
                pvOptions.show()
            }
            R.id.layout_retry_interval -> {
                // The stored minute count is split into hour and minute on a fixed date, because
                // the picker shows only those two fields. For example, 90 becomes 1:30.
                val intervalMinute: Int =
                    binding!!.textRetryInterval.text.toString().toIntOrNull() ?: 1
                val selectedDate: Calendar = Calendar.getInstance()
                selectedDate.set(2001, 0, 1, intervalMinute / 60,
                    intervalMinute % 60, 0) //注意：月份是从零开始计数。所以0代表一月。
                val timePickerBuilder =
                    TimePickerBuilder(this, OnTimeSelectListener { date: Date?, v: View? ->
                        val timeStart: String = TimeUtils.formatTime(date)
                        // Reads the hour from characters 11–12 and the minute from characters
                        // 14–15 of the formatted string, so 1:30 gives 1 * 60 + 30 = 90.
                        val minute: Int =
                            timeStart.substring(11, 13).toInt() * 60 + timeStart.substring(14, 16)
                                .toInt()
                        // Choosing 00:00 yields 0 and is stored as 1, so the interval is never
                        // below one minute.
                        binding!!.textRetryInterval.text = if (minute <= 0) "1" else minute.toString()
                    })
                        .setType(booleanArrayOf(false, false, false, true, true, false))
                        .setCancelText(resources.getString(R.string.action_cancel))
                        .setSubmitText(resources.getString(R.string.action_ok))
                        .setDate(selectedDate)
                        .setLabel("", "", "", "小时", "分钟", "")
                timePickerBuilder.build().show()
            }
        }
    }

}
