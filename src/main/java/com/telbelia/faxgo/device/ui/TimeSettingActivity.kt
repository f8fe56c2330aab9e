/*
 * Shows and edits a device's clock, time zone and FSK time sync flag. The device arrives in the
 * intent under "DEVICE" and is put into the view model. The view model's `_getTimeSetting` stream
 * delivers a key/value reply that `subValue` reads. That reply fills in the local time, the chosen
 * zone and the sync switch, then starts the view model's timer. Later replies on
 * `loopTimeSettingLiveData` only rewrite the time, and only while `autoRefreshLiveData` is true.
 * Clicks let the user change the zone, time and sync. Apply sends the displayed time through
 * `setTimeSetting`, and `_timeSetting` closes the screen when the device answers "OK".
 */
package com.telbelia.faxgo.device.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivityTimeSettingBinding
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.helper.LocaleHelper
import java.util.Locale

class TimeSettingActivity : BaseActivity<ActivityTimeSettingBinding>(),
    View.OnClickListener {

    /**
     * Built on first access, which happens in initViews. Because it comes from ViewModelProvider
     * scoped to this activity, the same instance survives configuration changes.
     */
    private val viewModel: TimeSettingViewModel by lazy {
        ViewModelProvider(this).get(TimeSettingViewModel::class.java)
    }

    override fun getViewBinding(): ActivityTimeSettingBinding {
        return ActivityTimeSettingBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_time_setting
    }

    override fun initViews() {
        initToolbar(binding.toolbar)

        // The lambda is the retry action for the loading layout: it asks the view model to fetch
        // the time settings again.
        initLoadingView(binding.loadLayout) {
            this.viewModel.retryGetTimeSetting()
        }



        // All four views share this activity's onClick, which dispatches on the view id.
        binding.layoutTimezone.setOnClickListener(this)
        binding.layoutTimeSetting.setOnClickListener(this)
        binding.imageApply.setOnClickListener(this)
        binding.switchFskTimeSync.setOnClickListener(this)

        val extra = intent.extras
        if (null != extra) {
            // Stored before the observers below are registered, so the view model can tell which
            // device to query.
            viewModel.deviceLiveData.value = extra.getParcelable("DEVICE")
        }

        // Handles the first full read of the settings. It fills the time text, the zone label, the
        // offset selection and the sync switch from one reply.
        viewModel._getTimeSetting.observe(this) { deviceUiState ->
            if (deviceUiState.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            }
            // The six fields are joined into a "YEAR-MONTH-DAY HOUR:MINUTE:SECOND" string. For
            // example, HOUR "08", MINUTE "05" and SECOND "00" give "08:05:00". The string is
            // treated as UTC and converted to local time by TimeUtils.
            deviceUiState.isSuccess?.let { str ->
                val timeStr =
                    str.subValue("YEAR") + "-" + str.subValue("MONTH") + "-" + str.subValue(
                        "DAY"
                    ) + " " + str.subValue(
                        "HOUR"
                    ) + ":" + str.subValue("MINUTE") + ":" + str.subValue(
                        "SECOND"
                    )
                val localTime =
                    TimeUtils.getLocalTimeFromUTC(timeStr)

                // Requires autoRefreshLiveData to hold a non-null value. When it is false, a time
                // the user picked by hand is kept instead of being overwritten.
                if (viewModel.autoRefreshLiveData.value!!) {
                    binding.textTimeNow.text = localTime
                }

                str.subValue("FSK_TIME_ZONE_NAME")
                val fskTimeZone = str.subValue("FSK_TIME_ZONE")

                // Matches the device's zone code against the view model's zone table. The [0]
                // accesses below throw if no entry matches.
                val filterTimeZoneList = viewModel.timeZoneList.filter {
                    it.fskTimeZone == fskTimeZone
                }

                // Records where the matched zone's offset sits in the offset list, so the zone
                // dialog opens with it preselected. The loop does not stop early, so if an offset
                // appears twice, the last position wins.
                viewModel.fskTimeZoneOffsetList.forEachIndexed { index, s ->
                    if (filterTimeZoneList[0].fskTimeZoneOffset == s) {
                        viewModel.fskTimeZoneOffsetIndex = index
                    }
                }

                filterTimeZoneList[0].let {
                    viewModel.timeZone = it

                    // Builds "offset", two spaces, then the long zone name in the app language.
                    // "en" and any unlisted language both use US English. TimeZone.getTimeZone
                    // falls back to GMT for an unknown ID.
                    val timeZoneStr: String = when (LocaleHelper.getLanguage(this)) {
                        "zh" -> {
                            "${it.fskTimeZoneOffset}  ${
                                java.util.TimeZone.getTimeZone(it.systemTimeZoneStr)
                                    .getDisplayName(Locale.SIMPLIFIED_CHINESE)
                            }"
                        }
                        "ja" -> {
                            "${it.fskTimeZoneOffset}  ${
                                java.util.TimeZone.getTimeZone(it.systemTimeZoneStr)
                                    .getDisplayName(Locale.JAPAN)
                            }"
                        }
                        "ko" -> {
                            "${it.fskTimeZoneOffset}  ${
                                java.util.TimeZone.getTimeZone(it.systemTimeZoneStr)
                                    .getDisplayName(Locale.KOREA)
                            }"
                        }
                        "es" -> {
                            "${it.fskTimeZoneOffset}  ${
                                java.util.TimeZone.getTimeZone(it.systemTimeZoneStr)
                                    .getDisplayName(Locale("es", "ES"))
                            }"
                        }
                        "ru" -> {
                            "${it.fskTimeZoneOffset}  ${
                                java.util.TimeZone.getTimeZone(it.systemTimeZoneStr)
                                    .getDisplayName(Locale("ru", "RU"))
                            }"
                        }
                        "en" -> {
                            "${it.fskTimeZoneOffset}  ${
                                java.util.TimeZone.getTimeZone(it.systemTimeZoneStr)
                                    .getDisplayName(Locale.US)
                            }"
                        }
                        else -> {
                            "${it.fskTimeZoneOffset}  ${
                                java.util.TimeZone.getTimeZone(it.systemTimeZoneStr)
                                    .getDisplayName(Locale.US)
                            }"
                        }
                    }



                    binding.textTimeZone.text = timeZoneStr
                }

                // Only the exact text "FALSE" counts as off. Any other value, including an empty
                // one, shows the switch as on.
                val fskSync = str.subValue("FSK_SYNC")
                viewModel.fskSync = fskSync

                if ("FALSE" == fskSync) {
                    binding.textFskTimeStatus.text = resources.getString(R.string.action_close)
                } else {
                    binding.textFskTimeStatus.text = resources.getString(R.string.action_open)
                }
                binding.switchFskTimeSync.setOpened("FALSE" != fskSync)
                // The success view and the timer start only after a reply has been fully applied.
                // An error reply shows the error layout instead.
                loadService.showSuccess()
                viewModel.startTimer()
            }
            deviceUiState.isError?.let { loadService.showCallback(ErrorCallback::class.java) }
        }

        // Handles the result of saving the settings.
        viewModel._timeSetting.observe(this) { deviceUiState ->
            if (deviceUiState.isLoading) {
                this.showLoadingDialog("")
            }

            deviceUiState.isSuccess?.let {
                dismissLoadingDialog()
                val feedback = it.subValue("FEEDBACK")
                // Only the exact feedback "OK" counts as saved, and only then does the screen
                // close. Any other reply leaves the user here to try again.
                if ("OK" == feedback) {
                    ToastUtil.showShort(this, resources.getString(R.string.tips_saved))
                    finish()
                } else {
                    ToastUtil.showShort(this, "Failed")
                }
            }
            deviceUiState.isError?.let {
                dismissLoadingDialog()
                ToastUtil.showShort(this, "Failed")
            }

        }

        // Timer ticks refresh only the clock text. The zone and sync choices the user is editing
        // are left untouched.
        viewModel.loopTimeSettingLiveData.observe(this) { deviceUiState ->
            deviceUiState.isSuccess?.let {str->
                val timeStr =
                    str.subValue("YEAR") + "-" + str.subValue("MONTH") + "-" + str.subValue(
                        "DAY"
                    ) + " " + str.subValue(
                        "HOUR"
                    ) + ":" + str.subValue("MINUTE") + ":" + str.subValue(
                        "SECOND"
                    )
                val localTime =
                    TimeUtils.getLocalTimeFromUTC(timeStr)
                if (viewModel.autoRefreshLiveData.value!!) {
                    binding.textTimeNow.text = localTime
                }
                loadService.showSuccess()
            }

        }

    }

    /**
     * A null view has a null id and falls through to the empty else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_timezone -> {
                // Lists the offsets with the current index checked. Choosing one updates both the
                // index and the selected zone object.
                MaterialDialogUtil.showItemsDialog(
                    this,
                    R.string.text_time_zone,
                    viewModel.fskTimeZoneOffsetList,
                    viewModel.fskTimeZoneOffsetIndex
                ) { dialog, itemView, which, text ->
                    viewModel.fskTimeZoneOffsetIndex = which
                    viewModel.fskTimeZoneOffsetList[which].let { s ->
                        val zone = viewModel.timeZoneList.filter {
                            it.fskTimeZoneOffset == s
                        }[0]
                        viewModel.timeZone = zone

                        // A zone with no system ID shows only its offset. Zone names here are
                        // separated by one space, while the load path uses two.
                        val timeZoneStr: String = if (zone.systemTimeZoneStr.isNotEmpty()) {
                            "${zone.fskTimeZoneOffset} ${
                                java.util.TimeZone.getTimeZone(zone.systemTimeZoneStr)
                                    .getDisplayName(
                                        when (LocaleHelper.getLanguage(this@TimeSettingActivity)) {
                                            "zh" -> Locale.SIMPLIFIED_CHINESE
                                            "ja" -> Locale.JAPAN
                                            "ko" -> Locale.KOREA
                                            "es" -> Locale("es", "ES")
                                            "ru" -> Locale("ru", "RU")
                                            else -> Locale.US
                                        }
                                    )
                            }"
                        } else {
                            zone.fskTimeZoneOffset
                        }
                        binding.textTimeZone.text = timeZoneStr
                    }
                    true
                }
            }
            R.id.image_apply -> {
                // Sends whatever the time label shows. That is either the latest device reading in
                // local time or the time the user picked.
                viewModel.setTimeSetting(binding.textTimeNow.text.toString())
            }
            R.id.layout_time_setting -> {
                // Stop the periodic refresh while the user picks a time manually
                viewModel.autoRefreshLiveData.value = false
                // The picker shows year, month, day, hour, minute and second, with fixed Chinese
                // labels whatever the app language. A confirmed pick leaves auto refresh off, so
                // the picked time stays until Apply. Only Cancel turns refresh back on.
                TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                    val time = TimeUtils.formatTime(date)
                    binding.textTimeNow.text = time
                }).setType(booleanArrayOf(true, true, true, true, true, true))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setSubmitText(resources.getString(R.string.action_ok))
                    .setCancelText(resources.getString(R.string.action_cancel))
                    .addOnCancelClickListener {
                        viewModel.autoRefreshLiveData.value = true
                    }.build().show()
            }
            R.id.switch_fsk_time_sync -> {
                // The switch state read at click time decides both the status label and the
                // "TRUE"/"FALSE" string kept in the view model.
                viewModel.fskSync = if (binding.switchFskTimeSync.isOpened()) {
                    binding.textFskTimeStatus.setText(R.string.action_open)
                    "TRUE"
                } else {
                    binding.textFskTimeStatus.setText(R.string.action_close)
                    "FALSE"
                }
            }
            else -> {}
        }
    }
}
