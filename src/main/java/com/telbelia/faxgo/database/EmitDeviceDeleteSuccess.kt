/*
 * Signals a finished device deletion by emitting a state constructed with true.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<Boolean>>.emitDeviceDeleteSuccess(){
    emit(DeviceUiState(true))
}
