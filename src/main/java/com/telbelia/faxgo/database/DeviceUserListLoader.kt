/*
 * Emits a UI state flagged as loading onto a device user list flow.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

object  DeviceUserListLoader {
    suspend fun FlowCollector<DeviceUiState<String>>.emitDeviceUserListLoading() {
        emit(DeviceUiState(isLoading = true))
    }
}
