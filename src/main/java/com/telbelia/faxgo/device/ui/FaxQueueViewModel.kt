/*
 * Exposes a device's fax send queue to the UI, lets a queued send be stopped, and downloads a
 * queued fax's file for viewing, each as LiveData. Passing a device to refreshFaxQueueList makes
 * the switchMap query the queue for it. The stop and view calls launch coroutines in
 * viewModelScope that turn ids into hex strings, then post each emitted state to a private
 * LiveData that is exposed read-only.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.main.DownloadFaxUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import com.orhanobut.logger.Logger
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FaxQueueViewModel(application: Application) : AndroidViewModel(application) {

    val deviceRepository = DeviceRepository(application)

    val deviceLiveData = MutableLiveData<Device>()
    val taskIdLiveData = MutableLiveData<Int>()

    fun refreshFaxQueueList(device: Device) {
        deviceLiveData.value = device
    }

    /**
     * No queue is requested until deviceLiveData has a value; each new device swaps in a fresh
     * flow-backed LiveData and stops observing the old one.
     */
    val getSendFaxQueue = deviceLiveData.switchMap { device ->
        DeviceManageRepository.getInstance(getApplication()).getFaxQueue(device, NetworkConstant.NET_PORT_COMMAND).asLiveData()
    }

    var faxQueue: CFaxItem? = null

    private val _stopSendFax: MutableLiveData<DeviceUiState<Boolean>> = MutableLiveData()

    val stopSendFax: LiveData<DeviceUiState<Boolean>> get() = _stopSendFax

    fun stopSendFax(faxQueue: CFaxItem) {
        viewModelScope.launch {
            val taskId = faxQueue.taskId
            // Server id as an 8-digit, zero-padded, upper-case hex string
            val serverId = "%8s".format(Integer.toHexString(faxQueue.serverId)).uppercase(Locale.ROOT).replace(" ", "0")
            DeviceManageRepository.getInstance(getApplication())
                .stopSendFax(serverId, NetworkConstant.NET_PORT_COMMAND, taskId).collectLatest {
                    _stopSendFax.postValue(it as DeviceUiState<Boolean>)
                }
        }
    }

    private val _viewContent = MutableLiveData<DownloadFaxUiState<Fax>>()

    val viewContent: LiveData<DownloadFaxUiState<Fax>> get() = _viewContent

    fun viewContent(faxQueue: CFaxItem) {
        // Runs on Dispatchers.IO, so the device lookup and the download collection stay off the
        // main thread, which is why results use postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Integer.toHexString gives at most 8 digits, so the result is always exactly 8; for
            // example 0x1A2B becomes "1a2b", then "1A2B", then "    1A2B", then "00001A2B".
            val serverID = "%8s".format(Integer.toHexString(faxQueue.serverId)).uppercase(Locale.ROOT).replace(" ", "0")
            val fileID = "%8s".format(Integer.toHexString(faxQueue.fileId)).uppercase(Locale.ROOT).replace(" ", "0")
            val device = deviceRepository.findDeviceByServerID(serverID)
            Logger.d(device)
            // When no stored device matches the server id, the coroutine ends and viewContent gets
            // no new value.
            device ?: return@launch

            val faxData = Fax(file = fileID)
            FaxGoSocketNetwork.downloadFaxFile(faxData, device, NetworkConstant.NET_PORT_COMMAND).collectLatest {
                _viewContent.postValue(it)
            }
        }
    }
}
