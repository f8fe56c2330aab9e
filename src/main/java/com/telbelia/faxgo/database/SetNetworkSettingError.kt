/*
 * Emits a single state that is not loading, has no data and carries the throwable's message, which
 * may be null.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.setNetworkSettingError(e: Throwable) {
    emit(DeviceUiState(false,null, e.message))
}
