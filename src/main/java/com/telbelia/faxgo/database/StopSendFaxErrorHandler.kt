/*
 * Emits a Boolean-typed DeviceUiState with the throwable's possibly null message as errorMsg.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<Boolean>>.stopSendFaxError(error: Throwable) {
    emit(DeviceUiState(errorMsg = error.message))
}
