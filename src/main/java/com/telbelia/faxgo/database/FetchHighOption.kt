/*
 * Requests high options with the given parameters and emits the reply as data unless the reply is
 * exactly FAILED.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeviceUiState<String>>.fetchHighOption(
  device: Device,
  port: Int,
  parameter: HashMap<String, String>
) {
  val result = FaxGoSocketNetwork.getHighOption(
    device,
    port,
    parameter
  )

  // Only an exact match counts as failure, so an empty or other error-like reply is still emitted
  // as data.
  if ("FAILED" == result) {
    emit(DeviceUiState(error = "GET_HIGH_OPTION FAILED"))
  } else {
    emit(DeviceUiState(data = result))
  }
}
