/*
 * Exposes the local device list as LiveData and sends cloud-account devices to, or pulls them
 * from, the server through DeviceManageRepository. Both actions do nothing unless the current user
 * is a cloud account. Both pick email before phone as the identity, and both log each server
 * response.
 */
package com.telbelia.faxgo.device.adapter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.common.utils.AESUtil
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceBean
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DeviceListViewModel(application: Application) : AndroidViewModel(application) {

    private val deviceRepository: DeviceRepository = DeviceRepository(application)

    val deviceList: LiveData<List<Device>> = deviceRepository.getDeviceList()

    /**
     * Read once when the view model is built, so a later change to CURRENT_USER is not seen here.
     */
    private val mUser = MyApplication.CURRENT_USER

    fun pushDevices() {
        //验证本地用户
        viewModelScope.launch(Dispatchers.IO) {
            if (mUser.cloudAccount) {
                // Stays empty when the user has neither email nor phone, and the push still goes
                // out.
                var type: String = ""
                if (!mUser.email.isNullOrEmpty()) {
                    type = "email"
                } else if (!mUser.phone.isNullOrEmpty()) {
                    type = "number"
                }
                val devices: MutableList<Device> = mutableListOf()

                val localDevices = deviceRepository.getDevices()

                // map returns the same Device objects it was given, so the fetched devices
                // themselves now hold the encrypted password, flag and new modified time.
                val items = localDevices.map { device ->
                    // 加密操作
                    device.devicePassword = AESUtil.encryptAES(device.devicePassword)
                    device.md5Encrypt = true
                    // 修改时间更新
                    device.modified = System.currentTimeMillis()
                    device
                }

                devices.addAll(items)

                val deviceBean = DeviceBean()
                deviceBean.type = type
                deviceBean.number = mUser.phone ?: ""
                deviceBean.email = mUser.email ?: ""
                deviceBean.devices = devices

                // The whole DeviceBean, with its encrypted device list, becomes one JSON string
                // for the push call.
                val userInfo = Gson().toJson(deviceBean)

                val result = DeviceManageRepository.getInstance(getApplication()).pushDevice(userInfo)
                // collectLatest cancels logging of an older response when a newer one arrives.
                result.collectLatest { response ->
                    Logger.d(response)
                }
            }
        }
    }

    fun syncDevice() {
        //验证本地用户
        viewModelScope.launch {
            if (mUser.cloudAccount) {
                val params = HashMap<String, String>()
                //验证是否为手机号或者邮箱登录=> number email
                if (!mUser.email.isNullOrEmpty()) {
                    params["type"] = "email"
                    // The !! is needed because email is a mutable property, so the null check
                    // above cannot smart-cast it.
                    params["email"] = mUser.email!!
                } else if (!mUser.phone.isNullOrEmpty()) {
                    params["type"] = "number"
                    params["number"] = mUser.phone!!
                }

                // If the user has neither email nor phone, params goes out empty.
                val result = DeviceManageRepository.getInstance(getApplication()).syncDevice(params, mUser)
                result.collectLatest { response ->
                    Logger.d(response)
                }
            }
        }
    }
}
