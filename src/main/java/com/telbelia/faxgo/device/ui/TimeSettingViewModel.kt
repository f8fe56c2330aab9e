/*
 * Holds the state for a device time-setting screen: a fixed table of UTC offsets, the chosen zone,
 * and the requests that read or write the clock of the device in deviceLiveData. Reads run through
 * a switchMap on deviceLiveData, so each value set there starts a new repository call. Writes go
 * through setTimeSetting, which builds a field map and puts it in setTimeLiveData for a second
 * switchMap. startTimer runs a separate polling loop that posts results to
 * loopTimeSettingLiveData. deviceLiveData must hold a device, and timeZone must be set, before any
 * write or poll.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.device.bean.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * All repository calls go through the DeviceManageRepository instance for the application context,
 * always on NetworkConstant.NET_PORT_COMMAND.
 */
class TimeSettingViewModel(application: Application) : AndroidViewModel(application) {
    private val _loopTimeSettingLiveData = MutableLiveData<DeviceUiState<String>>()
    val loopTimeSettingLiveData: LiveData<DeviceUiState<String>> = _loopTimeSettingLiveData
    /**
     * Emits the result of the read started by the latest value in deviceLiveData. The request only
     * runs while this LiveData has an active observer.
     */
    val _getTimeSetting: LiveData<DeviceUiState<String>>
    /**
     * Emits the result of the write started by the latest map from setTimeSetting. Like
     * _getTimeSetting, it only runs while observed.
     */
    val _timeSetting: LiveData<DeviceUiState<String>>
    val deviceLiveData = MutableLiveData<Device>()
    private val setTimeLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * Starts as true in init; nothing in this class reads it.
     */
    val autoRefreshLiveData = MutableLiveData<Boolean>()
    /**
     * Built once in init with 39 entries. Its labels follow the same order as
     * fskTimeZoneOffsetList, so a position in one list matches the same position in the other.
     */
    val timeZoneList = mutableListOf<TimeZone>()
    /**
     * Must be assigned before setTimeSetting runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timeZone: TimeZone
    /**
     * Sent unchanged as the FSK_SYNC value in each write map.
     */
    var fskSync = "FALSE"
    var fskTimeZoneOffsetIndex = 0
    val fskTimeZoneOffsetList = ArrayList<String>()

    init {
        autoRefreshLiveData.value = true
        timeZoneList.add(TimeZone("0", "841754208", "(UTC+00:00)", "Europe/Dublin"))
        timeZoneList.add(TimeZone("-60", "-597617369", "(UTC+01:00)", "Europe/Berlin"))
        timeZoneList.add(TimeZone("-120", "-1349406261", "(UTC+02:00)", "Europe/Athens"))
        timeZoneList.add(TimeZone("-180", "-458160825", "(UTC+03:00)", "Europe/Moscow"))
        timeZoneList.add(TimeZone("-210", "-1267219522", "(UTC+03:30)", "Asia/Tehran"))
        timeZoneList.add(TimeZone("-240", "-390143037", "(UTC+04:00)", "Asia/Dubai"))
        timeZoneList.add(TimeZone("-270", "-122188769", "(UTC+04:30)", "Asia/Kabul"))
        timeZoneList.add(TimeZone("-300", "1789498774", "(UTC+05:00)", "Asia/Karachi"))
        timeZoneList.add(TimeZone("-330", "-553797723", "(UTC+05:30)", "Asia/Calcutta"))
        timeZoneList.add(TimeZone("-345", "492935165", "(UTC+05:45)", "Asia/Katmandu"))
        timeZoneList.add(TimeZone("-360", "2122713213", "(UTC+06:00)", "Asia/Dacca"))
        timeZoneList.add(TimeZone("-390", "1711642931", "(UTC+06:30)", "Asia/Rangoon"))
        timeZoneList.add(TimeZone("-420", "-1207455164", "(UTC+07:00)", "Asia/Bangkok"))
        timeZoneList.add(TimeZone("-480", "389818429", "(UTC+08:00)", "Asia/Shanghai"))
        timeZoneList.add(TimeZone("-510", "-225367830", "(UTC+08:30)", "Asia/Pyongyang"))
        // Several entries, here and below, carry an empty last argument while still sharing the
        // offset label shown beside them.
        timeZoneList.add(TimeZone("-525", "-279006379", "(UTC+08:45)", ""))
        timeZoneList.add(TimeZone("-540", "-567549795", "(UTC+09:00)", "Asia/Tokyo"))
        timeZoneList.add(TimeZone("-570", "163801290", "(UTC+09:30)", "Australia/Darwin"))
        timeZoneList.add(TimeZone("-600", "-1462538715", "(UTC+10:00)", "Australia/Canberra"))
        timeZoneList.add(TimeZone("-630", "1892904370", "(UTC+10:30)", "Australia/Adelaide"))
        timeZoneList.add(TimeZone("-660", "-1547339783", "(UTC+11:00)", "Asia/Magadan"))
        timeZoneList.add(TimeZone("-720", "-1008984188", "(UTC+12:00)", "Pacific/Fiji"))
        timeZoneList.add(TimeZone("-765", "24312930", "(UTC+12:45)", ""))
        timeZoneList.add(TimeZone("-780", "122004284", "(UTC+13:00)", "Pacific/Auckland"))
        timeZoneList.add(TimeZone("-840", "987027643", "(UTC+14:00)", "Pacific/Kiritimati"))
        timeZoneList.add(TimeZone("60", "-671117372", "(UTC-01:00)", "Atlantic/Cape_Verde"))
        timeZoneList.add(TimeZone("120", "-476765353", "(UTC-02:00)", "America/Sao_Paulo"))
        timeZoneList.add(TimeZone("180", "-1992580092", "(UTC-03:00)", "America/Argentina/Buenos_Aires"))
        timeZoneList.add(TimeZone("210", "-2015442658", "(UTC-03:30)", "Canada/Newfoundland"))
        timeZoneList.add(TimeZone("240", "1378518433", "(UTC-04:00)", "America/Puerto_Rico"))
        timeZoneList.add(TimeZone("300", "-2069883963", "(UTC-05:00)", "America/Havana"))
        timeZoneList.add(TimeZone("360", "311439053", "(UTC-06:00)", "America/Mexico_City"))
        timeZoneList.add(TimeZone("420", "587346899", "(UTC-07:00)", "America/Chihuahua"))
        timeZoneList.add(TimeZone("480", "1638072066", "(UTC-08:00)", "America/Los_Angeles"))
        timeZoneList.add(TimeZone("540", "51452679", "(UTC-09:00)", "America/Anchorage"))
        timeZoneList.add(TimeZone("570", "-26213643", "(UTC-09:30)", ""))
        timeZoneList.add(TimeZone("600", "522810887", "(UTC-10:00)", "Pacific/Honolulu"))
        timeZoneList.add(TimeZone("660", "1197690908", "(UTC-11:00)", "US/Samoa"))
        timeZoneList.add(TimeZone("720", "1498347095", "(UTC-12:00)", ""))

        // Same 39 labels in the same order as timeZoneList, kept as plain strings.
        fskTimeZoneOffsetList.add("(UTC+00:00)")
        fskTimeZoneOffsetList.add("(UTC+01:00)")
        fskTimeZoneOffsetList.add("(UTC+02:00)")
        fskTimeZoneOffsetList.add("(UTC+03:00)")
        fskTimeZoneOffsetList.add("(UTC+03:30)")
        fskTimeZoneOffsetList.add("(UTC+04:00)")
        fskTimeZoneOffsetList.add("(UTC+04:30)")
        fskTimeZoneOffsetList.add("(UTC+05:00)")
        fskTimeZoneOffsetList.add("(UTC+05:30)")
        fskTimeZoneOffsetList.add("(UTC+05:45)")
        fskTimeZoneOffsetList.add("(UTC+06:00)")
        fskTimeZoneOffsetList.add("(UTC+06:30)")
        fskTimeZoneOffsetList.add("(UTC+07:00)")
        fskTimeZoneOffsetList.add("(UTC+08:00)")
        fskTimeZoneOffsetList.add("(UTC+08:30)")
        fskTimeZoneOffsetList.add("(UTC+08:45)")
        fskTimeZoneOffsetList.add("(UTC+09:00)")
        fskTimeZoneOffsetList.add("(UTC+09:30)")
        fskTimeZoneOffsetList.add("(UTC+10:00)")
        fskTimeZoneOffsetList.add("(UTC+10:30)")
        fskTimeZoneOffsetList.add("(UTC+11:00)")
        fskTimeZoneOffsetList.add("(UTC+12:00)")
        fskTimeZoneOffsetList.add("(UTC+12:45)")
        fskTimeZoneOffsetList.add("(UTC+13:00)")
        fskTimeZoneOffsetList.add("(UTC+14:00)")
        fskTimeZoneOffsetList.add("(UTC-01:00)")
        fskTimeZoneOffsetList.add("(UTC-02:00)")
        fskTimeZoneOffsetList.add("(UTC-03:00)")
        fskTimeZoneOffsetList.add("(UTC-03:30)")
        fskTimeZoneOffsetList.add("(UTC-04:00)")
        fskTimeZoneOffsetList.add("(UTC-05:00)")
        fskTimeZoneOffsetList.add("(UTC-06:00)")
        fskTimeZoneOffsetList.add("(UTC-07:00)")
        fskTimeZoneOffsetList.add("(UTC-08:00)")
        fskTimeZoneOffsetList.add("(UTC-09:00)")
        fskTimeZoneOffsetList.add("(UTC-09:30)")
        fskTimeZoneOffsetList.add("(UTC-10:00)")
        fskTimeZoneOffsetList.add("(UTC-11:00)")
        fskTimeZoneOffsetList.add("(UTC-12:00)")

        // Each assignment to deviceLiveData, including one with an equal device, replaces the
        // inner LiveData with a fresh repository flow. retryGetTimeSetting depends on this.
        _getTimeSetting =
            deviceLiveData.switchMap { input ->
                DeviceManageRepository
                    .getInstance(getApplication())
                    .getTimeSetting(input, NetworkConstant.NET_PORT_COMMAND)
                    .asLiveData()
            }

        // Reads deviceLiveData.value at the moment a map arrives. If no device has been set, the
        // !! throws a NullPointerException.
        _timeSetting =
            setTimeLiveData.switchMap { input ->
                DeviceManageRepository
                    .getInstance(getApplication())
                    .setTimeSetting(deviceLiveData.value!!, NetworkConstant.NET_PORT_COMMAND, input)
                    .asLiveData()
            }
    }

    /**
     * Slices time by fixed inclusive ranges, so it needs at least 19 characters with year, month,
     * day, hour, minute and second at positions 0–3, 5–6, 8–9, 11–12, 14–15 and 17–18. The
     * characters at 4, 7, 10, 13 and 16 are ignored, so any separators work. Shorter input throws
     * StringIndexOutOfBoundsException.
     */
    fun setTimeSetting(time: String) {
        val year = time.substring(0..3)
        val month = time.substring(5..6)
        val day = time.substring(8..9)
        val hour = time.substring(11..12)
        val minute = time.substring(14..15)
        val second = time.substring(17..18)
        // Rebuilds the value in yyyy-MM-dd HH:mm:ss form whatever separators the input used. For
        // example, a value with slashes and dots becomes dashes, a space and colons.
        val date = "$year-$month-$day $hour:$minute:$second"
        // The result is sliced at the same positions as the input, so getUTCTimeStr must return at
        // least 19 characters in the same layout.
        val timeUTC = TimeUtils.getUTCTimeStr(date)
        val yearUTC = timeUTC.substring(0..3)
        val monthUTC = timeUTC.substring(5..6)
        val dayUTC = timeUTC.substring(8..9)
        val hourUTC = timeUTC.substring(11..12)
        val minuteUTC = timeUTC.substring(14..15)
        val secondUTC = timeUTC.substring(17..18)
        val hashMap = HashMap<String, String>()
        hashMap["YEAR"] = yearUTC
        hashMap["MONTH"] = monthUTC
        hashMap["DAY"] = dayUTC
        hashMap["HOUR"] = hourUTC
        hashMap["MINUTE"] = minuteUTC
        hashMap["SECOND"] = secondUTC
        hashMap["FSK_SYNC"] = fskSync
        hashMap["FSK_TIME_ZONE"] = timeZone.fskTimeZone
        hashMap["FSK_TIME_ZONE_NAME"] = timeZone.fskTimeZoneName
        // Setting the map must happen on the main thread. It triggers the write in _timeSetting
        // only while that LiveData is observed.
        setTimeLiveData.value = hashMap
    }

    /**
     * Guards startTimer so repeated calls never launch a second loop.
     */
    private var timerStarted = false

    fun startTimer() {
        // Only the first call starts the polling loop. The loop stops only when the ViewModel is
        // cleared.
        if (timerStarted) return
        timerStarted = true
        viewModelScope.launch {
            // Poll the device time setting once per second while the scope is active
            while (isActive) {
                // Reads deviceLiveData.value again on every pass, so a new device set later is
                // polled from the next pass on. A null device throws here and ends the loop.
                val response = DeviceManageRepository
                    .getInstance(getApplication())
                    .getTimeSetting(deviceLiveData.value!!, NetworkConstant.NET_PORT_COMMAND)
                // Waits until the returned flow completes before moving on, so each pass takes the
                // request time plus the one-second delay.
                response.collectLatest {
                    // postValue delivers on the main thread and may merge values posted close
                    // together, so an observer can see only the last one.
                    _loopTimeSettingLiveData.postValue(it)
                }
                delay(1 * 1000)
            }
        }
    }

    /**
     * Reassigns the current device to deviceLiveData, which re-runs the switchMap behind
     * _getTimeSetting without changing the device. Must be called on the main thread.
     */
    fun retryGetTimeSetting() {
        deviceLiveData.value = deviceLiveData.value
    }
}
