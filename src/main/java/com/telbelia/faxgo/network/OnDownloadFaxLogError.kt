/*
 * Turns a fax log download failure into a device error state that carries the exception message.
 */
package com.telbelia.faxgo.network

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeviceUiState<String>>.onDownloadFaxLogError(e: Throwable) {
    emit(DeviceUiState(error = e.message))
}
