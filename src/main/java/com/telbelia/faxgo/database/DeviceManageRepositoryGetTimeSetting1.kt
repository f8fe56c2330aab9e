package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeviceUiState<String>>.getTimeSetting1(
    device: Device, port: Int
) {
    val successRes = FaxGoSocketNetwork.getTimeSetting(
        device, port
    )
    // Only a FEEDBACK value of exactly "OK" counts as success; the whole raw response is then
    // emitted as data, else a fixed error.
    return if ("OK" == successRes.subValue("FEEDBACK")) {
        emit(DeviceUiState(false, successRes, null))
    } else {
        emit(DeviceUiState(false, null, "GET_TIME_SETTING FAILED"))
    }
}
