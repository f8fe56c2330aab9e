/*
 * Queries the device's network setting over the socket and emits one non-loading DeviceUiState,
 * carrying the raw reply only when its FEEDBACK value is OK.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoSocketNetwork

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.emitNetworkSetting(
    device: Device,
    port: Int,
) {
    val result = FaxGoSocketNetwork.getNetworkSetting(device, port)
    // With the literal on the left, a null subValue result takes the failure branch instead of
    // throwing.
    if ("OK" == result.subValue("FEEDBACK")) {
        emit(DeviceUiState(false, result, null, code = 0, null))
    } else {
        emit(
            DeviceUiState(
                false,
                null,
                "GET_NETWORK_SETTING FAILED",
                code = 0,
                null
            )
        )
    }
}
