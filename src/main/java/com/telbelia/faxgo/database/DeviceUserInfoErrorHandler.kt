/*
 * Turns a failure while loading device user info into a UI state carrying the throwable's message.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

object DeviceUserInfoErrorHandler {
    suspend fun FlowCollector<DeviceUiState<String>>.onDeviceUserInfoError(e: Throwable) {
        emit(DeviceUiState(message = e.message))
    }
}
