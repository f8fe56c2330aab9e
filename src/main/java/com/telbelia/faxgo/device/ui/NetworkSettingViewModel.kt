/*
 * Holds the state for a device network-settings screen. Putting a device into deviceLiveData
 * starts a repository read of that device's network settings through switchMap. Calling
 * setNetworkSetting builds a key/value map and posts it to networkLiveData, which starts a
 * repository write against the device currently selected. Both results arrive as DeviceUiState
 * through LiveData that runs only while observed. A device must be selected before any write,
 * because the write reads the selected device with a non-null assertion.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState

class NetworkSettingViewModel(application: Application) : AndroidViewModel(application) {
    //ip配置列表，手动指定或dhcp指定
    val ipConfigList: ArrayList<String> = ArrayList<String>()
    //选择ip配置的序号， 0为手动指定，1为dhcp指定
    val ipConfigIndexLiveData = MutableLiveData<Int>()
    //保存当前选择设备
    val deviceLiveData = MutableLiveData<Device>()
    //获取设备网络设置
    val _getNetworkSetting: LiveData<DeviceUiState<String>> = deviceLiveData.switchMap {
        // Each new device value replaces the previous repository source, so only the latest
        // device's read reaches observers.
        DeviceManageRepository.getInstance(getApplication()).getNetworkSetting(it, NetworkConstant.NET_PORT_COMMAND).asLiveData()
    }
    //保存网络配置
    private val networkLiveData = MutableLiveData<HashMap<String, String>>()
    //设置网络配置
    val _setNetworkSetting: LiveData<DeviceUiState<String>> = networkLiveData.switchMap {
        // The device is read when the map is posted, not when the device was chosen, so the write
        // targets whatever is selected at that moment.
        DeviceManageRepository.getInstance(getApplication()).setNetworkSetting(deviceLiveData.value!!, NetworkConstant.NET_PORT_COMMAND, it).asLiveData()
    }

    init {
        // The order of these two entries must match ipConfigIndexLiveData: index 0 means manual
        // and index 1 means DHCP.
        ipConfigList.add(application.resources.getString(R.string.action_manually_specify))
        ipConfigList.add(application.resources.getString(R.string.action_assigned_by_dhcp))
    }

    /**
     * @功能描述：设置网络配置
     */
    fun setNetworkSetting(
        ip1: String,
        ip2: String,
        ip3: String,
        subnetMask: String,
        router: String,
        dns: String
    ) {
        val map = HashMap<String, String>()
        // Any value other than 0 leads to "enable", including null when no selection has been
        // made.
        if (ipConfigIndexLiveData.value == 0) {
            //手动指定
            map["DHCPENABLE"] = "disable"
        }else{
            //dhcp指定
            map["DHCPENABLE"] = "enable"
        }
        map["IP"] = ip1
        map["IP2"] = ip2
        map["IP3"] = ip3
        map["SUBNETMASK"] = subnetMask
        map["GATEWAY"] = router
        map["DNS"] = dns

        // This uses setValue, so it must be called on the main thread. Each call posts a new map
        // and starts a new write, even if the fields have not changed.
        networkLiveData.value = map
    }
}
