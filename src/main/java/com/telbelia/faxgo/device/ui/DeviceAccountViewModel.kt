/*
 * Loads the user list for one device. Every Device written to deviceLiveData starts a new
 * repository query through switchMap, and the query's Flow result is exposed as LiveData of
 * DeviceUiState on _deviceUserList.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData

import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState

class DeviceAccountViewModel(application: Application) :
    AndroidViewModel(application) {

    val deviceLiveData = MutableLiveData<Device>()
    val _deviceUserList: LiveData<DeviceUiState<String>>

    init {
        // switchMap drops the previous device's query when a new device is posted, so only the
        // latest device's result reaches observers. Each query uses the command port constant.
        _deviceUserList = Transformations.switchMap(deviceLiveData) { device ->
            DeviceManageRepository.getInstance((getApplication()))
                .getDeviceUserList(
                    device,
                    NetworkConstant.NET_PORT_COMMAND
                ).asLiveData()
        }
    }

    /**
     * Writing the current value back makes deviceLiveData emit again, so switchMap runs a fresh
     * query for the same device. It does nothing useful until a device has first been set.
     */
    fun getUserList() {
        deviceLiveData.value = deviceLiveData.value
    }
}
