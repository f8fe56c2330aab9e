/*
 * Emits a non-loading DeviceUiState<String> with no data and the throwable's message as the error.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.emitNetworkSettingFailure(e: Throwable) {
    emit(DeviceUiState(false, null, e.message, code = 0, null))
}
