/*
 * Marks user info success by emitting a String-typed device state constructed with true.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.emitUserInfoSuccess(){
    emit(DeviceUiState(true))
}
