/*
 * Logs the throwable's message at debug level, then emits that message as the DeviceUiState error.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.setHighOptionCatch(e: Throwable) {
    Logger.d(e.message)
    emit(DeviceUiState(error = e.message))
}
