/*
 * Emits one state whose first flag is true and whose data is null.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.setTimeSettingLoading() {
    emit(DeviceUiState(true,null))
}
