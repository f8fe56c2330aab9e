/*
 * Emits an AddDeviceUiState with the fixed error text FAILED; no cause is passed in, so no detail
 * reaches the state.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.ui.AddDeviceUiState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<AddDeviceUiState<Device>>.modifyUsernameAndPasswordError() {
    emit(AddDeviceUiState(error = "FAILED"))
}
