/*
 * Emits a UI state marked as loading, with no data or error attached.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DeviceUiState<String>>.emitSmtpSettingLoading() =
    emit(DeviceUiState(isLoading = true))
