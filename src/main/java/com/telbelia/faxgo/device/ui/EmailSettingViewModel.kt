/*
 * Holds the selected device and turns it into SMTP load and save requests through
 * DeviceManageRepository, both on NetworkConstant.NET_PORT_COMMAND. getEmailSetting switches to a
 * new repository flow each time deviceLiveData emits, and setEmailSetting does the same for each
 * map posted to smtpSettingLiveData. asLiveData runs these flows only while observed.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState

import java.util.HashMap

class EmailSettingViewModel(application: Application) : AndroidViewModel(application) {
    val deviceLiveData = MutableLiveData<Device>()
    private val smtpSettingLiveData = MutableLiveData<HashMap<String, String>>()

    /**
     * Starts empty and is sent as-is if the password dialog was never confirmed.
     */
    var smtpPwd = ""

    val getEmailSetting: LiveData<DeviceUiState<String>> =
        deviceLiveData.switchMap { it ->
            DeviceManageRepository.getInstance(getApplication()).getSmtpSetting(it, NetworkConstant.NET_PORT_COMMAND).asLiveData()
        }

    val setEmailSetting: LiveData<DeviceUiState<String>> =
        smtpSettingLiveData.switchMap {
            // A device must already be set; if deviceLiveData holds none, value!! throws
            // NullPointerException when the save runs.
            DeviceManageRepository.getInstance(getApplication()).setSmtpSetting(deviceLiveData.value!!, NetworkConstant.NET_PORT_COMMAND, it).asLiveData()
        }

    // Re-emits the current device so the settings are loaded again
    fun getSmtpSetting() {
        // Assigning the same object still notifies, so switchMap starts a fresh repository flow.
        deviceLiveData.value = deviceLiveData.value
    }

    fun setSmtpSetting(
        smtpServer: String, smtpUserName: String, emailAddrFrom: String
    ) {
        // Example: server "smtp.a", user "u", sender "s@a", smtpPwd "" gives four entries, with
        // SMTP_PWD set to the empty string.
        val map = hashMapOf(
            "SMTP_ADDR" to smtpServer,
            "SMTP_USER" to smtpUserName,
            "EMAIL_ADDR_FROM" to emailAddrFrom,
            "SMTP_PWD" to smtpPwd
        )
        smtpSettingLiveData.value = map
    }
}
