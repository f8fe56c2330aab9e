/*
 * Turns a failure while loading fax history into a UI state for the fax item list flow, carrying
 * the throwable's message.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import kotlinx.coroutines.flow.FlowCollector

object FaxHistoryErrorHandler {
    suspend fun FlowCollector<DeviceUiState<List<CFaxItem>>>.onFaxHistoryError(e: Throwable) {
        emit(DeviceUiState(message = e.message))
    }
}
