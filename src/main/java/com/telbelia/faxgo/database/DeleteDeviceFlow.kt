/*
 * Deletes a device end to end. It unregisters the device from the server using the stored device
 * token, deletes it remotely for cloud accounts, then removes its faxes and the device row locally
 * and emits the outcome. Network replies are only logged, not inspected.
 */
package com.telbelia.faxgo.database

import android.text.TextUtils
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.network.FaxGoNetwork
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

suspend fun DeviceManageRepository.deleteDeviceFlow(
    device: Device,
    user: User,
    emit: FlowCollector<DeviceUiState<Boolean>>
){
    val param = HashMap<String, String>()
    param["deviceToken"] = EncryptSPUtil.get("DEVICE_TOKEN", "").toString()
    param["serverId"] = device.productID.toString()
    param["platform"] = "android"
    val result = FaxGoNetwork.unregisterServer(param)
    Logger.d(result)

    if(user.cloudAccount){
        val param2 = HashMap<String, String>()
        // Throws if productID is null, so the remote delete is never reached without one.
        param2["productID"] = device.productID!!
        // Email takes precedence over phone; with neither set, the request carries only productID.
        if (!TextUtils.isEmpty(user.email)) {
            param2["type"] ="email"
            param2["email"] = user.email!!
        }else if(!TextUtils.isEmpty(user.phone)){
            param2["type"] ="number"
            param2["number"] =user.phone!!
        }
        val result2 = FaxGoNetwork.deleteDevice(param2)
        Logger.d(result2)
    }

    // Faxes are matched on both the user's uid and the device id.
    val faxList = faxRepository.querySpecifyFaxes(user.uid, device.id)
    faxRepository.deleteFax(faxList)
    deviceRepository.deleteDevice(device)
    emit.emit(DeviceUiState(false, true))
}
