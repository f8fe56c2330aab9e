/*
 * Requests a device's user list over the socket network and emits one UI state: the raw response
 * on success, or a fixed failure message otherwise.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import kotlinx.coroutines.flow.FlowCollector

object  DeviceUserListFetcher {
    suspend fun FlowCollector<DeviceUiState<String>>.fetchDeviceUserList(device: Device, port: Int) {
        val result = FaxGoSocketNetwork.getDeviceUserList(device = device, port = port)
        // Success depends only on the FEEDBACK field equalling OK, and any other value takes the
        // failure branch.
        val feedback = subValue(result, "FEEDBACK")
        if ("OK" == feedback) {
            // The whole raw response is emitted, not just the FEEDBACK value.
            emit(DeviceUiState(data = result))
        } else {
            emit(DeviceUiState(message = "GET_USER_LIST FAILED"))
        }
    }
}
