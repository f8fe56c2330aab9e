package com.telbelia.faxgo.device.ui

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.entity.Device

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BindDeviceViewModel(application: Application) : BaseViewModel(application) {
    
    val devices: MutableList<Device> = mutableListOf()
    private val deviceRepository = DeviceRepository(application)

    private val _addDevice = MutableLiveData<Device>() //可变(读写)，内部实现
    val addDeviceLiveData: LiveData<Device> //只读，对外暴露
        get() = _addDevice

    private val _uiState = MutableLiveData<AddDeviceUiState<Device>>() //可变(读写)，内部实现
    val uiState: LiveData<AddDeviceUiState<Device>> //只读，对外暴露
        get() = _uiState

    fun getDeviceFromObserver() {
        viewModelScope.launch {
            // Every device received is kept in devices, while addDeviceLiveData holds only the
            // most recent one.
            deviceRepository.getDeviceFromUDP().collectLatest {
                devices.add(it)
                _addDevice.value = it
            }
        }
    }

    fun sendUDPMessage() {
        deviceRepository.sendMessage()
    }

    fun addDevice(device: Device) {
        launchOnUI {
            deviceRepository.addDevice(device)
                .collect {
                    // Collected on the main thread, so every state (loading, then the result)
                    // reaches the observer; postValue would collapse a quick failure into one state
                    // and the observer would have no dialog to show it in.
                    _uiState.value = it
                }
        }
    }
}
