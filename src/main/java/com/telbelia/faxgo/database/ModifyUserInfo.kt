/*
 * Sends a user-info change to the device over the socket. Only when the reply's FEEDBACK is OK
 * does it copy the new password, extension number and permission into the Device and save it, then
 * emit data OK. Any other reply emits error FAILED and leaves the Device untouched.
 */
package com.telbelia.faxgo.database

import android.text.TextUtils
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DeviceUiState<String>>.modifyUserInfo(
    device: Device, port: Int, map: HashMap<String, String>, repository: DeviceManageRepository
) {
    val response = FaxGoSocketNetwork.modifyUserInfo(device, port, map)
    if (response.subValue("FEEDBACK") != "OK") {
        emit(DeviceUiState(error = "FAILED"))
        return
    }
    var needUpdate = false
    val newPassword = map["USER_PWD"]
    val newExtNum = map["EXT_NUM"]
    val newPms = map["PERMISSION"]
    // A missing or empty password in the map keeps the stored one.
    if (!TextUtils.isEmpty(newPassword) && newPassword != device.devicePassword) {
        device.devicePassword = newPassword
        needUpdate = true
    }
    // A missing EXT_NUM still counts as a change: stored "801" against null gives null.
    if (newExtNum != device.extNumber) {
        device.extNumber = newExtNum
        needUpdate = true
    }
    if (device.permission != newPms!!.toIntOrNull()) {
        device.permission = newPms.toInt()
        needUpdate = true
    }
    // The database is written only when at least one field differs.
    if (needUpdate) {
        repository.deviceRepository.updateDevice(device)
    }
    emit(
        DeviceUiState(data = "OK")
    )
}
