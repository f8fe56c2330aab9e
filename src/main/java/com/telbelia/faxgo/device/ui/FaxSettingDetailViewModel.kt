/*
 * Holds the state of the per-line fax settings screen and turns it into device requests. Setting
 * lineLiveData and then deviceLiveData makes getFaxSetting fetch that line's settings, while the
 * chosen list indices live in the speed and code LiveData fields. setFaxSetting packs the form
 * into a key/value map and publishes it, and the setFaxSetting LiveData sends that map to the same
 * device.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device

class FaxSettingDetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * sendSpeedIndexLiveData goes out as MAX_SPEED unchanged, so a position in sendFaxSpeeds is
     * the value the device gets, e.g. index 5 for "14400 bps".
     */
    val sendFaxSpeeds = ArrayList<String>()
    val receivedFaxSpeeds = ArrayList<String>()
    private val sendPriorities = ArrayList<Int>()
    val mrecvCodes = ArrayList<String>()

    val deviceLiveData = MutableLiveData<Device>()
    val lineLiveData = MutableLiveData<String>()
    val sendSpeedIndexLiveData = MutableLiveData<Int>()
    val recvSpeedIndexLiveData = MutableLiveData<Int>()
    val mrecvCodeIndex = MutableLiveData<Int>()

    init {
        sendFaxSpeeds.add("2400 bps")
        sendFaxSpeeds.add("4800 bps")
        sendFaxSpeeds.add("7200 bps")
        sendFaxSpeeds.add("9600 bps")
        sendFaxSpeeds.add("12000 bps")
        sendFaxSpeeds.add("14400 bps")
        // receivedFaxSpeeds leaves out 7200 and 12000, so its indices are remapped when saving
        // rather than sent directly.
        receivedFaxSpeeds.add("2400 bps")
        receivedFaxSpeeds.add("4800 bps")
        receivedFaxSpeeds.add("9600 bps")
        receivedFaxSpeeds.add("14400 bps")
        mrecvCodes.add("*")
        mrecvCodes.add("#")
        mrecvCodes.add("**")
        mrecvCodes.add("##")
        mrecvCodes.add("*#")
        mrecvCodes.add("#*")

        sendPriorities.add(0)
        sendPriorities.add(1)
        sendPriorities.add(2)
        sendPriorities.add(3)
        sendPriorities.add(4)
        sendPriorities.add(5)
        sendPriorities.add(6)
        sendPriorities.add(7)
        sendPriorities.add(8)
        sendPriorities.add(9)
    }

    /**
     * lineLiveData is read with !! when a device is emitted, so the line must be set before
     * deviceLiveData; each new device replaces the previous request.
     */
    val getFaxSetting = Transformations.switchMap(deviceLiveData) { input ->
        DeviceManageRepository.getInstance(getApplication()).getFaxSetting(input, NetworkConstant.NET_PORT_COMMAND, lineLiveData.value!!).asLiveData()
    }

    private val setFaxSettingLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * Each map posted by setFaxSetting starts a new save against the current device, which must
     * already be set because it is read with !!.
     */
    val setFaxSetting = Transformations.switchMap(setFaxSettingLiveData) { input ->
        DeviceManageRepository.getInstance(getApplication()).setFaxSetting(
            deviceLiveData.value!!, NetworkConstant.NET_PORT_COMMAND,
            input
        ).asLiveData()
    }

    fun setFaxSetting(
        company: String, faxNo: String, csId: String, tagFormat: String, ipPRF: String,
        localCode: String, outPRF: String, inPRF: String, mrecvCode: String, openSendEcm: Boolean,
        openReceiveEcm: Boolean, disSendVoice: Boolean, disWelcome: Boolean, disBeep: Boolean, resetLine: Boolean,
        extErrRecv: Boolean, autoRecv: Boolean, mustExt: Boolean, disableLineSend: Boolean, lineSendPriority: String,
        autoListenTime: String
    ) {
        val map = hashMapOf<String, String>()
        map["COMPANY"] = company
        map["FAX_NUM"] = faxNo
        map["CSID"] = csId
        map["TAG_FORMAT"] = tagFormat
        map["IP_PRF"] = ipPRF
        map["OUT_PRF"] = outPRF
        map["IN_PRF"] = inPRF
        map["LOCAL_CODE"] = localCode
        map["MRECV_CODE"] = mrecvCode
        // Send counts as 1 and receive as 2: both on gives "3", receive only "2", send only "1",
        // neither "0".
        map["ECM"] = if (openSendEcm && openReceiveEcm) {
            "3"
        } else if (!openSendEcm && openReceiveEcm) {
            "2"
        } else if (openSendEcm && !openReceiveEcm) {
            "1"
        } else {
            "0"
        }
        // Maps the receive speed list index to the device's speed code
        map["RECV_SPEED"] = "3".takeIf {
            // Worked values: index 0 gives "0", 1 gives "1", 2 gives "3", and 3 gives 3 + 2 = "5";
            // the index must be set, as it is read with !!.
            recvSpeedIndexLiveData.value == 2
        } ?: (recvSpeedIndexLiveData.value!! + 2).toString().takeIf {
            recvSpeedIndexLiveData.value!! >= 3
        } ?: recvSpeedIndexLiveData.value.toString()

        map["MAX_SPEED"] = sendSpeedIndexLiveData.value.toString()
        // Each boolean goes to the device as the text "true" or "false".
        map["AUTO_RECV"] = autoRecv.toString()
        map["MUST_DIV"] = mustExt.toString()
        map["DIS_BEEP"] = disBeep.toString()
        map["RST_LINE"] = resetLine.toString()
        map["DIVERR_RECV"] = extErrRecv.toString()
        map["DIS_SEND_VOICE"] = disSendVoice.toString()
        map["DIS_WELCOME"] = disWelcome.toString()
        // When line sending is disabled the priority is forced to "-1" and lineSendPriority is
        // ignored.
        map["SEND_PRIORITY"] = "-1".takeIf { disableLineSend } ?: lineSendPriority
        map["RINGCNT"] = autoListenTime
        map["LINE_NUM"] = lineLiveData.value.toString()

        // Publishing the map is what triggers the save; nothing is sent before this assignment.
        setFaxSettingLiveData.value = map
    }
}
