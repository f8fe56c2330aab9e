/*
 * Emits a String-typed DeviceUiState whose error is the throwable's message, which may be null.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.setFaxSettingCatch(e: Throwable) {
    emit(DeviceUiState(error = e.message))
}
