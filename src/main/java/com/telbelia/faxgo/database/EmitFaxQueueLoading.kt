/*
 * Emits a fax queue state that sets only loading to true, so other fields keep their constructor
 * defaults.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.ui.activity.bean.CFaxItem

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeviceUiState<ArrayList<CFaxItem>>>.emitFaxQueueLoading() {
  emit(DeviceUiState(loading = true))
}
