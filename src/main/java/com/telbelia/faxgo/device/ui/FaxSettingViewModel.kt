/*
 * Fetches server information for whichever device is placed in deviceLiveData. Through switchMap,
 * each new device replaces the previous request, and the repository's flow is exposed as LiveData.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device

class FaxSettingViewModel(application: Application) : AndroidViewModel(application) {
    val deviceLiveData = MutableLiveData<Device>()

    val getServerInformationLiveData =
        Transformations.switchMap(deviceLiveData) { input: Device ->
            DeviceManageRepository.getInstance(getApplication()).getServerInformation(input, NetworkConstant.NET_PORT_COMMAND).asLiveData()
        }
}
