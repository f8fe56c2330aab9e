/*
 * Signals a finished fax deletion by emitting an Int-typed state constructed with true.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<Int>>.emitFaxDeleteSuccess(){
    emit(DeviceUiState(true))
}
