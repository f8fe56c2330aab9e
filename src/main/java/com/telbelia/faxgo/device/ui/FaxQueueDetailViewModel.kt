/*
 * Converts a selected queue entry's numeric server and file IDs to hex strings, then streams the
 * results of a fax download or a stop-send request into LiveData for the UI to observe. faxQueue
 * must be set before either call. While it is null, both calls return without posting anything.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.main.DownloadFaxUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.ui.activity.bean.CFaxItem

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FaxQueueDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Read once at the start of each action, so changing it later does not affect a request
     * already running.
     */
    var faxQueue: CFaxItem? = null

    private val deviceRepository = DeviceRepository(application)

    private val _viewContent = MutableLiveData<DownloadFaxUiState<Fax>>()
    val viewContent: LiveData<DownloadFaxUiState<Fax>> get() = _viewContent

    private val _stopSendFax = MutableLiveData<DeviceUiState<Boolean>>()
    val stopSendFax: LiveData<DeviceUiState<Boolean>> get() = _stopSendFax

    fun viewContent() {
        viewModelScope.launch(Dispatchers.IO) {
            val queue = faxQueue ?: return@launch
            // IDs are addressed as 8-digit, zero-padded upper-case hex
            val serverIDHEX = String.format("%8s", Integer.toHexString(queue.serverId))
                .uppercase(Locale.ROOT).replace(" ", "0")
            // Example: an ID of 255 gives "ff", which %8s pads to six spaces then "FF", which
            // becomes "000000FF". A negative ID already yields eight hex digits.
            val fileIDHEX = String.format("%8s", Integer.toHexString(queue.fileId))
                .uppercase(Locale.ROOT).replace(" ", "0")
            // If no stored device matches this server ID, nothing is posted and observers keep the
            // previous state.
            val device = deviceRepository.findDeviceByServerID(serverIDHEX) ?: return@launch
            val fax = Fax(file = fileIDHEX)
            // Each download state is forwarded in order. postValue is needed because this runs on
            // the IO dispatcher.
            FaxGoSocketNetwork.downloadFaxFile(fax, device, NetworkConstant.NET_PORT_COMMAND).collectLatest {
                _viewContent.postValue(it)
            }
        }
    }


    fun stopSendFax() {
        viewModelScope.launch {
            val queue = faxQueue ?: return@launch
            // Same eight-digit padded form as in viewContent.
            val serverIDHEX = String.format("%8s", Integer.toHexString(queue.serverId)).uppercase()
                .replace(" ", "0")
            val taskId = queue.taskId
            DeviceManageRepository.getInstance(getApplication<Application>()).stopSendFax(serverIDHEX, NetworkConstant.NET_PORT_COMMAND, taskId)
                .collectLatest {
                    _stopSendFax.postValue(it as DeviceUiState<Boolean>)
                }
        }
    }
}
