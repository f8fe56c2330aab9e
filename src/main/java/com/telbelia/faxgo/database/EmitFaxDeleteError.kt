/*
 * Reports a fax deletion failure as a state whose error is a fixed code string.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<Int>>.emitFaxDeleteError(throwable: Throwable){
    emit(DeviceUiState(error = "8003"))
}
