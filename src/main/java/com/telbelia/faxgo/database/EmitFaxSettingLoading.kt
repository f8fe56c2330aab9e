/*
 * Signals that a fax setting request is in progress by emitting only loading = true.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeviceUiState<String>>.emitFaxSettingLoading() {
  emit(DeviceUiState(loading = true))
}
