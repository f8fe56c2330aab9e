package com.telbelia.faxgo.database

import com.telbelia.faxgo.common.utils.IniUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DeviceUiState<String>>.modifyDeviceName2(
    device: Device, port: Int,
    map: HashMap<String, String>,
    highOptionFilePath: String,
    newDeviceName: String,
    repository: DeviceManageRepository
) {
    FaxGoSocketNetwork.getHighOption(device, port, map)
    // The ini file is edited in place: only ServerName under FAXOPTIONS changes before writing
    // back.
    IniUtil.openIni(highOptionFilePath)
    IniUtil.setValue("FAXOPTIONS", "ServerName", newDeviceName)
    IniUtil.writeIni(highOptionFilePath)
    // FILE_LEN is measured after writeIni so it matches the edited file's size.
    map["FILE_LEN"] = File(highOptionFilePath).length().toString()
    FaxGoSocketNetwork.setHighOption(
        device, 3007, map
    ).let {
        return if (it != "OK") {
            emit(DeviceUiState(false, null, "FAILED"))
        } else {
            // The stored device is updated only after the device answers OK, and skipped when the
            // name already matches.
            if (device.serverName != newDeviceName) {
                device.serverName = newDeviceName
                repository.deviceRepository.updateDevice(device)
            }
            emit(DeviceUiState(false, "OK"))
        }
    }
}
