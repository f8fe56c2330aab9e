/*
 * Emits a DeviceUiState with isLoading set and no data or error.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DeviceUiState<String>>.modifyUserInfoLoading() {
    emit(DeviceUiState(isLoading = true))
}
