/*
 * Backs a device detail screen: an id written to deviceIdLiveData loads the matching device into
 * deviceLiveData, and the delete, rename and credential actions send that device to
 * DeviceManageRepository flows. Each action publishes its progress and result through a mutable
 * LiveData that is exposed read-only. Delete and rename read deviceLiveData.value, so the device
 * must be loaded, which needs an active observer, before they are called.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.deleteDeviceFlow
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.device.bean.DeviceUiState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class DeviceDetailViewModel(application: Application) : BaseViewModel(application) {
    private val deviceRepository = DeviceRepository(application)
    /**
     * Local path of the advanced-parameter config file, which rename passes to the repository both
     * in the path map and as its own argument.
     */
    private val highOptionFilePath = FileUtil.getAPPFilesDir(application) + File.separator + "SvrAdvParam.cfg"
    private val mUser: User = MyApplication.CURRENT_USER
    /**
     * Each new id makes deviceLiveData switch to the repository LiveData for that device.
     */
    val deviceIdLiveData = MutableLiveData<Long>()

    val deviceLiveData = deviceIdLiveData.switchMap { id ->
        deviceRepository.findDeviceByIdLiveData(id)
    }

    internal val _modifyDeviceUserNameAndPassword: MutableLiveData<AddDeviceUiState<Device>> =
        MutableLiveData()
    val modifyDeviceUserNameAndPassword: LiveData<AddDeviceUiState<Device>>
        get() = _modifyDeviceUserNameAndPassword

    internal val _modifyDeviceName: MutableLiveData<DeviceUiState<String>> = MutableLiveData()
    val modifyDeviceName: LiveData<DeviceUiState<String>>
        get() = _modifyDeviceName

    internal val _deleteDevice: MutableLiveData<DeviceUiState<Boolean>> = MutableLiveData()
    val deleteDevice: LiveData<DeviceUiState<Boolean>>
        get() = _deleteDevice

    fun deleteDevice() {
        viewModelScope.launch {
            // If the device is not loaded yet, delete does nothing and no state is posted.
            val device = deviceLiveData.value ?: return@launch
            // deleteDeviceFlow: the cloud step only for a cloud account, then the device's faxes and the device.
            flow { DeviceManageRepository.getInstance(getApplication()).deleteDeviceFlow(device, mUser, this) }
                .onStart { emit(DeviceUiState(isLoading = true)) }.flowOn(Dispatchers.IO)
                .catch { e -> emit(DeviceUiState(isLoading = false, data = false, e.localizedMessage)) }
                .collectLatest {
                    // onStart emits the loading state first, flowOn moves it and the delete work
                    // to IO, and catch, placed after flowOn, turns any failure into a state with
                    // data false and the error message.
                    _deleteDevice.postValue(it)
                }
        }
    }

    fun modifyUsernameAndPassword(device: Device) {
        // Runs on IO, so results go out through postValue rather than a direct assignment.
        viewModelScope.launch(Dispatchers.IO) {
            DeviceManageRepository.getInstance(getApplication()).modifyUsernameAndPassword(
                device, NetworkConstant.NET_PORT_COMMAND
            ).collectLatest {
                _modifyDeviceUserNameAndPassword.postValue(it)
            }
        }
    }

    fun modifyDeviceName(deviceName: String) {
        viewModelScope.launch {
            val filePath = HashMap<String, String>()
            filePath["FILE_PATH"] = highOptionFilePath
            // The escaped dollar signs keep this value a literal string rather than Kotlin
            // templates.
            filePath["FILE"] = "\$STG_DIR\$SvrAdvParam.cfg"
            // The device must already be loaded, because a null value throws here.
            DeviceManageRepository.getInstance(getApplication()).modifyDeviceName(
                deviceLiveData.value!!,
                NetworkConstant.NET_PORT_COMMAND,
                filePath,
                highOptionFilePath,
                deviceName
            ).collectLatest {
                // The coroutine runs on the main dispatcher, so the value can be set directly.
                _modifyDeviceName.value = it
            }
        }
    }

}
