/*
 * Emits the loading state for the network-setting flow: loading true, with neither data nor error.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.emitNetworkSettingLoading() {
    emit(DeviceUiState(true, null, null, code = 0, null))
}
