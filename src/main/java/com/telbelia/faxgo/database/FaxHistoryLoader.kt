/*
 * Emits a UI state flagged as loading onto a fax history flow, typed like the fetcher's fax item
 * list.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import kotlinx.coroutines.flow.FlowCollector

object FaxHistoryLoader {
    suspend fun FlowCollector<DeviceUiState<List<CFaxItem>>>.emitFaxHistoryLoading() {
        emit(DeviceUiState(isLoading = true))
    }
}
