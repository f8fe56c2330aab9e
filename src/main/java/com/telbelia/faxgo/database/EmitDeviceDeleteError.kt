/*
 * Wraps a device-deletion failure as a UI state whose error is the throwable's message, which may
 * be null.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<Boolean>>.emitDeviceDeleteError(throwable: Throwable){
    emit(DeviceUiState(error = throwable.message))
}
