/*
 * Sends the network settings to the device at the given port, then emits one final state based on
 * the reply's FEEDBACK value.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import kotlinx.coroutines.flow.FlowCollector
import java.util.HashMap

suspend fun FlowCollector<DeviceUiState<String>>.setNetworkSettingResult(device: Device,port:Int,params: HashMap<String, String>) {
    // Any exception from the socket call is not caught here and reaches whoever collects the flow.
    val result = FaxGoSocketNetwork.setNetworkSetting(device,port,params)
    // Only an exact, case-sensitive "OK" counts as success; any other value, including a missing
    // one, emits "FAILED".
    if(result.subValue("FEEDBACK") == "OK")emit(DeviceUiState(false,"OK"))
    else emit(DeviceUiState(false,null,"FAILED"))
}
