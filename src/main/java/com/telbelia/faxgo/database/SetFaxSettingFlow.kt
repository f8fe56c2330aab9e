/*
 * Sends the setting map to the device over a socket and emits one DeviceUiState reporting either
 * OK or FAILED.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoSocketNetwork

import java.util.HashMap

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.setFaxSettingFlow(
    device: Device, port: Int, map: HashMap<String, String>
) {
    val result = FaxGoSocketNetwork.setFaxSetting(device, port, map)
    // Because the literal is on the left, a null FEEDBACK value also ends in the FAILED branch.
    if ("OK" == result.subValue("FEEDBACK")) {
        emit(DeviceUiState(messages = "OK"))
    } else {
        emit(DeviceUiState(error = "FAILED"))
    }
}
