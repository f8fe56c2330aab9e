/*
 * Emits a DeviceUiState whose errorMsg is the throwable's message, which may be null.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.setTimeSettingError(error: Throwable) {
    emit(DeviceUiState(errorMsg = error.message))
}
