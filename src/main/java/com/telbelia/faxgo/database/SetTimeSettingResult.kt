/*
 * Sends the time settings to the device at the given port and turns the reply's FEEDBACK value
 * into one final success or failure state.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import kotlinx.coroutines.flow.FlowCollector
import java.util.HashMap

suspend fun FlowCollector<DeviceUiState<String>>.setTimeSettingResult(device: Device,port:Int,params: HashMap<String, String>) {
    val result = FaxGoSocketNetwork.setTimeSetting(device,port,params)
    // The reversed comparison behaves like the other setters: only an exact "OK" succeeds, and
    // anything else, even null, emits "FAILED".
    if("OK" == result.subValue("FEEDBACK"))emit(DeviceUiState(false,"OK"))
    else emit(DeviceUiState(false,null,"FAILED"))
}
