/*
 * Backs the main screen: it reads the stored username and the device list from DeviceRepository,
 * derives a short display name and a device list headed by an all-devices entry carrying the total
 * fax count, and writes selection changes back through bulkUpdateDevice on the IO dispatcher.
 */
package com.telbelia.faxgo.main

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.common.utils.RegularUtils
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.DeviceWithFaxesCount
import com.telbelia.faxgo.database.entity.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts at 0 so observers get a position before any selection is made.
     */
    val positionIndex = MutableLiveData<Int>()
    val usernameLiveData = MutableLiveData<String>()
    val showUserNameLiveData: LiveData<String>
    val deviceRepository: DeviceRepository
    private val deviceList: LiveData<MutableList<DeviceWithFaxesCount>>
    private val selectedDevice: LiveData<Device?>
    val deviceCountLiveData: LiveData<MutableList<DeviceWithFaxesCount>>
    /**
     * Captured once at construction; if CURRENT_USER is later reassigned, this keeps the old
     * reference.
     */
    val user: User

    init {
        deviceRepository = DeviceRepository(application)
        deviceList = deviceRepository.getDeviceWithFaxCountList() as LiveData<MutableList<DeviceWithFaxesCount>>
        selectedDevice = deviceRepository.getSelectedDevice()
        positionIndex.value = 0
        // Defaults to an empty string, which passes through the display-name mapping unchanged.
        usernameLiveData.value = EncryptSPUtil.get("encryptusername", "")
        user = MyApplication.CURRENT_USER

        // Reduces the name to at most two characters: for example, a three-character Chinese name
        // keeps its last two, "alice" becomes "al", and "ab" stays "ab".
        showUserNameLiveData = Transformations.switchMap(usernameLiveData) { username ->
            liveData(Dispatchers.IO) {
                emit(
                    if (username.length > 2) {
                        if (RegularUtils.hasChineseByReg(username)) {
                            username.substring(username.length - 2)//中文截取后两个字符
                        } else {
                            username.substring(0, 2)
                        }
                    } else {
                        username
                    }
                )
            }
        }

        // Example: devices with counts 3 and 5 give an all-devices entry with count 8 placed at
        // index 0.
        deviceCountLiveData = Transformations.switchMap(deviceList) {
            liveData(Dispatchers.IO) {
                var count = 0
                it.forEach { deviceWithFaxesCount ->
                    count += deviceWithFaxesCount.count
                }
                // Taken before the extra entry is inserted, so that entry never counts itself as
                // selected.
                val selectedList = it.filter { it.selected }

                // An empty list is emitted as is, with no all-devices entry.
                if(it.size > 0){
                    // "All devices" entry, selected when no single device is selected
                    it.add(0, DeviceWithFaxesCount().apply {
                        serverName = MyApplication.application.resources.getString(R.string.text_all_devices)
                        selected = selectedList.isEmpty()
                        this.count = count
                    })
                }
                emit(it)
            }
        }.distinctUntilChanged()
    }

    /**
     * Marks only entries whose productID equals the chosen device's as selected and clears the
     * rest, then saves them all in one bulk update; entries with an empty productID are neither
     * changed nor saved.
     */
    fun selectSingleDevice(
        list: List<DeviceWithFaxesCount>,
        device: DeviceWithFaxesCount
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val dl = ArrayList<Device>()
            list.filter { !TextUtils.isEmpty(it.productID) }.forEach {
                it.selected = it.productID == device.productID
                dl.add(Device.toDevice(it))
            }
            deviceRepository.bulkUpdateDevice(dl)
        }
    }

    /**
     * Clears selection on every entry with a productID, which makes the all-devices entry selected
     * on the next emission since no device remains selected.
     */
    fun selectAllDevice(list: List<DeviceWithFaxesCount>){
        viewModelScope.launch(Dispatchers.IO) {
            val dl = ArrayList<Device>()
            list.filter { !TextUtils.isEmpty(it.productID) }.forEach {
                it.selected = false
                dl.add(Device.toDevice(it))
            }
            deviceRepository.bulkUpdateDevice(dl)
        }
    }
}
