/*
 * Emits a DeviceUiState whose error is the throwable's message.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DeviceUiState<String>>.modifyUserInfoError(e: Throwable) {
    emit(DeviceUiState(error = e.message))
}
