/*
 * Emits an AddDeviceUiState with isLoading set and no data or error.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.ui.AddDeviceUiState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<AddDeviceUiState<Device>>.modifyUsernameAndPasswordLoading() {
    emit(AddDeviceUiState(isLoading = true))
}
