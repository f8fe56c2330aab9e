/*
 * Fetches the fax queue for a device and port over the socket network and emits the list as data.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.ui.activity.bean.CFaxItem

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeviceUiState<ArrayList<CFaxItem>>>.fetchFaxQueue(device: Device, port: Int) {
  // Nothing is caught here, so a throw from this call reaches the flow.
  val list = FaxGoSocketNetwork.getFaxQueue(
    device,
    port
  )
  emit(DeviceUiState(data = list))
}
