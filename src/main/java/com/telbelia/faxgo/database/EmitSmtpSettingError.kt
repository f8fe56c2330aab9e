/*
 * Emits a finished UI state whose error text is the throwable's message, which may be null.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DeviceUiState<String>>.emitSmtpSettingError(e: Throwable) =
    emit(DeviceUiState(isLoading = false, errorMsg = e.message))
