package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a throwable into an error state; the message is null when it has none.
 */
private suspend fun FlowCollector<DeviceUiState<String>>.getTimeSetting3(e: Throwable) {
    emit(DeviceUiState(false, null, e.message))
}
