/*
 * Emits one String-typed DeviceUiState built with true as its first constructor argument.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.setHighOptionStart() {
    emit(DeviceUiState(true))
}
