/*
 * Fetches the SMTP setting from a device over the socket network and emits a finished UI state:
 * the raw reply as data when its FEEDBACK value is OK, otherwise a fixed failure message.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoSocketNetwork

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DeviceUiState<String>>.emitSmtpSetting(
    device: Device,
    port: Int
) {
    val result = FaxGoSocketNetwork.getSmtpSetting(device, port)
    if ("OK" == result.subValue("FEEDBACK")) {
        emit(DeviceUiState(isLoading = false, data = result))
    } else {
        emit(DeviceUiState(isLoading = false, errorMsg = "GET_PUB_SMTP_SETTING FAILED"))
    }
}
