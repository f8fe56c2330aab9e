/*
 * Binds the device over the socket. On success it saves the Device returned by the bind and emits
 * it as data. On failure it emits an error text from string resources, chosen by the error code.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.constant.ErrorCode
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.ui.AddDeviceUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<AddDeviceUiState<Device>>.modifyUsernameAndPassword(
    device: Device, port: Int, repository: DeviceManageRepository
) {
    val result = FaxGoSocketNetwork.bindDevice(device, port)
    if (!result.success) {
        // A device-ID mismatch and a failed permission check get their own texts; every other code
        // gets the generic connect-failed text.
        val errTips = when (result.errorCode) {
            ErrorCode.DEVICE_ID_NOT_MATCH -> MyApplication.sContext.getString(R.string.tips_device_id_not_match)
            ErrorCode.DEVICE_PERMISSION_VERIFY_FAILED -> MyApplication.sContext.getString(R.string.tips_device_permission_verify_failed)
            else -> MyApplication.sContext.getString(R.string.tips_connect_device_failed)
        }
        emit(AddDeviceUiState(error = errTips))
        return
    }

    // The record saved is the bind result's device, not the device passed in.
    repository.deviceRepository.updateDevice(result.device!!)
    emit(AddDeviceUiState(data = result.device))
}
