/*
 * Resolves a fax to its device and exposes both that device's user list and the result of sending
 * the fax to chosen users. Setting faxLiveData drives a chain: one switchMap looks up the device
 * by the fax's server ID on the IO dispatcher, and a second switchMap turns a found device into
 * the user-list flow as LiveData. distribute reads faxLiveData directly, so the fax must be set
 * before it is called.
 */
package com.telbelia.faxgo.ui.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class UserDistributeViewModel(application: Application):AndroidViewModel(application){

    /**
     * Written by the activity; each new value restarts the device lookup and, through it, the
     * user-list load.
     */
    val faxLiveData = MutableLiveData<FaxesWithDeviceAndContact>()
    private val deviceLiveData: LiveData<Device?>

    private val _distributeFax = MutableLiveData<Boolean>()
    val distributeFax : LiveData<Boolean>
        get() = _distributeFax

    val userList: LiveData<DeviceUiState<String>>
    private val deviceRepository = DeviceRepository(application)

    init {

        deviceLiveData = Transformations.switchMap(faxLiveData) { fax ->
            liveData(Dispatchers.IO) {
                // Throws if the fax has no server ID.
                val device = deviceRepository.findDeviceByServerID(fax.serverId!!)
                emit(device)
            }
        }

        userList = Transformations.switchMap(deviceLiveData) {
            // When no device matches, the lambda yields null and userList gets no new value.
            it?.let { device ->
                DeviceManageRepository.getInstance(application).getDeviceUserList(device,NetworkConstant.NET_PORT_COMMAND)
                    .asLiveData()
            }
        }
    }

    fun distribute(userList:String){
        // Runs in viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch {
            // Throws if no fax has been set or if the fax lacks a server ID.
            var flow = DeviceManageRepository.getInstance(getApplication()).distributeFax(faxLiveData.value!!.serverId!!,NetworkConstant.NET_PORT_COMMAND,faxLiveData.value!!.taskId,userList)
            // Every boolean the flow emits is posted, so the activity reacts to each result in
            // turn.
            flow.collectLatest {
                _distributeFax.postValue(it)
            }
        }
    }

}
