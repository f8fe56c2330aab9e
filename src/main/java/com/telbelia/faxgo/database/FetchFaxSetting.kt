/*
 * Requests one line's fax setting and emits the whole raw reply as data when its FEEDBACK value is
 * OK, otherwise a fixed error.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoSocketNetwork

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeviceUiState<String>>.fetchFaxSetting(device: Device, port: Int, lineNum: String) {
  val result = FaxGoSocketNetwork.getFaxSetting(
    device,
    port,
    lineNum
  )
  // Calling equals on the literal means a null subValue result does not throw and is treated as
  // failure.
  if ("OK".equals(result.subValue("FEEDBACK"))) {
    emit(DeviceUiState(data = result))
  } else {
    emit(DeviceUiState(error = "GET_FAX_SETTING FAILED"))
  }
}
