/*
 * Pushes advanced options to the device over a socket. Only an exact "OK" reply counts as success;
 * it first syncs the device's server name from an INI file and then emits success. Any other reply
 * emits the error "FAILED".
 */
package com.telbelia.faxgo.database

import android.text.TextUtils

import com.telbelia.faxgo.common.utils.IniUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork

import java.util.HashMap

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<String>>.setHighOptionFlow(
    device: Device,
    port: Int,
    map: HashMap<String, String>,
    manageRepository: DeviceManageRepository
) {
    val result = FaxGoSocketNetwork.setHighOption(device, port, map)
    if (result == "OK") {
        // getValue takes no path, so the file named by the map's FILE_PATH entry must be opened
        // first.
        IniUtil.openIni(map["FILE_PATH"])
        val serverName = IniUtil.getValue("FAXOPTIONS", "ServerName") as String
        // Store the server name reported by the device if it changed
        if (!TextUtils.isEmpty(serverName) && device.serverName != serverName) {
            device.serverName = serverName
            manageRepository.deviceRepository.updateDevice(device)
        }
        emit(DeviceUiState(messages = "OK"))
    } else {
        emit(DeviceUiState(error = "FAILED"))
    }
}
