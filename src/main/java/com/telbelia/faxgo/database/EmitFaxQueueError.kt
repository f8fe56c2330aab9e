/*
 * Turns a failure into a queue UI state that carries only the throwable's message, which may be
 * null.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.ui.activity.bean.CFaxItem

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeviceUiState<ArrayList<CFaxItem>>>.emitFaxQueueError(e: Throwable) {
  emit(DeviceUiState(error = e.message))
}
