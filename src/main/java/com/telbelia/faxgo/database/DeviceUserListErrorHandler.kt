/*
 * Turns a failure while loading the device user list into a UI state carrying the throwable's
 * message.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

object DeviceUserListErrorHandler {
    suspend fun FlowCollector<DeviceUiState<String>>.onDeviceUserListError(e: Throwable) {
        emit(DeviceUiState(message = e.message))
    }
}
