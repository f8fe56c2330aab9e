/*
 * Asks the device for a user's info over the socket layer, then emits either the raw reply as
 * state data or a failure message.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import kotlinx.coroutines.flow.FlowCollector

suspend fun getDeviceUserInfoFlow(
    device: Device,
    port: Int,
    user: String,
    emit: FlowCollector<DeviceUiState<String>>
){
    val userInfo: String = FaxGoSocketNetwork.getDeviceUserInfo(device, port, user)
    // Only a FEEDBACK field exactly equal to OK counts as success; any other value emits the
    // error.
    if ("OK" == userInfo.subValue("FEEDBACK")) {
        emit.emit(DeviceUiState(false, userInfo))
    }else{
        emit.emit(DeviceUiState(error = "GET_USER_INFO FAILED"))
    }
}
