/*
 * Holds the device being inspected and fetches its server information from DeviceManageRepository
 * on the command port. serverInformation fetches again each time _device is set, even to the same
 * value. startTimer then repeats the same request into loopVersionStatusLiveData until the scope
 * ends.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class VersionStatusViewModel(application: Application) : BaseViewModel(application) {
    private val _loopGetVersionStatusLiveData = MutableLiveData<DeviceUiState<String>>()
    /**
     * This is public so that the activity can set it, and each set drives serverInformation.
     */
    val _device = MutableLiveData<Device>()
    val serverInformation: LiveData<DeviceUiState<String>> = _device.switchMap {
        DeviceManageRepository.getInstance(getApplication())
            .getServerInformation(it, NetworkConstant.NET_PORT_COMMAND).asLiveData()
    }
    val loopVersionStatusLiveData: LiveData<DeviceUiState<String>>
        get() {
            return _loopGetVersionStatusLiveData
        }

    fun retryGetServerInformation() {
        // Reassigning the same value still dispatches, so switchMap runs the request again.
        _device.value = _device.value
    }

    /**
     * This is never reset, so the loop runs at most once per view model.
     */
    private var timerStarted = false

    fun startTimer(){
        // Only the first call starts the loop. Each round waits for one fetch to finish, then
        // pauses 1500 ms. The loop ends when viewModelScope is cancelled.
        if (timerStarted) return
        timerStarted = true
        viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                // This needs _device to be set, which holds once serverInformation has succeeded.
                // postValue is used because this runs off the main thread.
                DeviceManageRepository.getInstance(getApplication()).getServerInformation(_device.value!!, NetworkConstant.NET_PORT_COMMAND).collectLatest{
                    _loopGetVersionStatusLiveData.postValue(it)
                }
                delay(1500)
            }
        }
    }

}
