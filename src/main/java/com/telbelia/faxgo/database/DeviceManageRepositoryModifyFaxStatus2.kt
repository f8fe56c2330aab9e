package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Boolean>.modifyFaxStatus2(
    device: Device, port: Int,
    taskId: Int,
    status: String,
    remark: String
) {
    // The Boolean from the device is emitted unchanged; exceptions from this call propagate to the
    // caller.
    val result = FaxGoSocketNetwork.modifyFaxStatus(
        device, port, taskId, status, remark
    )
    emit(result)
}
