package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a state with only the first flag true, carrying neither data nor error.
 */
private suspend fun FlowCollector<DeviceUiState<String>>.getTimeSetting2() {
    emit(DeviceUiState(true))
}
