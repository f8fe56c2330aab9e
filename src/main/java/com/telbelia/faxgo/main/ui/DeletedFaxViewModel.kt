/*
 * Keeps the current user's deleted faxes, narrowed to the selected device when one is chosen. A
 * MediatorLiveData recomputes the list whenever either the selected device or the full deleted
 * list emits. Restoring clears the delete flag and saves the fax. Removing completely sends a
 * delete command to the device and reports each state through deleteFaxLiveData. deleteFaxFromDB
 * then drops the row held in the fax field, which callers must set first.
 */
package com.telbelia.faxgo.main.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DeletedFaxViewModel(application: Application) : AndroidViewModel(application) {
    val faxRepository: FaxRepository = FaxRepository(application)
    private val deviceRepository = DeviceRepository(application)
    /**
     * Read once at construction, so this view model keeps querying the user who was current then.
     */
    private val userId = MyApplication.CURRENT_USER.uid
    val deletedFaxList: MediatorLiveData<List<FaxesWithDeviceAndContact>>
    private val selectedDevice: LiveData<Device?>
    private val allDeletedFaxList: LiveData<List<FaxesWithDeviceAndContact>> = faxRepository.findDeletedFaxes(userId)
    internal val _deleteFaxLiveData = MutableLiveData<DeviceUiState<out Int>>()
    val deleteFaxLiveData: LiveData<DeviceUiState<out Int>> get() = _deleteFaxLiveData

    init {
        selectedDevice = deviceRepository.getSelectedDevice()

        deletedFaxList = MediatorLiveData<List<FaxesWithDeviceAndContact>>().apply {
            // 监听 selectedDevice 的变化
            addSource(selectedDevice) {
                updateDeletedFaxList(this@DeletedFaxViewModel, this)
            }
            // 监听 allDeletedFaxList 的变化
            addSource(allDeletedFaxList) {
                updateDeletedFaxList(this@DeletedFaxViewModel, this)
            }
        }
    }

    private fun updateDeletedFaxList(
        ctx: DeletedFaxViewModel,
        mediaFaxList: MediatorLiveData<List<FaxesWithDeviceAndContact>>,
    ) {
        val currentSelectedDevice = ctx.selectedDevice.value
        val currentFaxLiveDataList = ctx.allDeletedFaxList.value

        // 当 selectedDevice 和 allDeletedFaxList 都有数据时，过滤列表
        val multipleFaxesList = if (currentSelectedDevice != null && currentFaxLiveDataList != null) {
            currentFaxLiveDataList.filter { fax->
                fax.deviceId == currentSelectedDevice.id.toInt()
            }
        } else {
            currentFaxLiveDataList
        }
        // Several posts before the main thread runs collapse into the last one.
        mediaFaxList.postValue(multipleFaxesList)
    }

    var fax : FaxesWithDeviceAndContact? = null

    fun restoreFax(fax :FaxesWithDeviceAndContact){
        viewModelScope.launch(Dispatchers.IO) {
            // Changes the caller's object in place before it is converted and saved.
            fax.delete = false
            faxRepository.updateFax(Fax.toFax(fax))
        }
    }

    fun removeCompletely(fax :FaxesWithDeviceAndContact) {
        viewModelScope.launch {
            // productID must be non-null or this throws; every emitted state is forwarded to
            // observers.
            DeviceManageRepository.getInstance(getApplication()).deleteFax(fax.productID!!,NetworkConstant.NET_PORT_COMMAND,fax.taskId).collectLatest {
                _deleteFaxLiveData.postValue(it)
            }
        }
    }

    fun deleteFaxFromDB(){
        viewModelScope.launch(Dispatchers.IO) {
            // Does nothing when no fax has been stored.
            fax?.let {
                faxRepository.deleteFax(Fax.toFax(it))
            }
        }
    }

}
