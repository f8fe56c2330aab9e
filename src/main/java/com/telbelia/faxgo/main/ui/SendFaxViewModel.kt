/*
 * Backs the sent-fax screen by exposing the current user's sent faxes, narrowed to the selected
 * device, and by launching coroutine work to stop, retry, re-upload, delete, update and refresh
 * faxes. The sendFaxes mediator recomputes whenever either the selected device or the stored fax
 * list emits. Upload progress from the socket layer and fax-status results are posted to LiveData
 * for the UI to observe. All work runs in viewModelScope, most of it on the IO dispatcher, so it
 * is cancelled when the view model is cleared.
 */
package com.telbelia.faxgo.main.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.bean.FaxStruct
import com.telbelia.faxgo.bean.SendFaxResult
import com.telbelia.faxgo.common.constant.FaxStatusConstant
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.FaxFileRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.extension.toShortArray
import com.telbelia.faxgo.extension.toSystemTime
import com.telbelia.faxgo.main.UploadFaxUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

class SendFaxViewModel(application: Application) : AndroidViewModel(application) {

    private val faxRepository = FaxRepository(application)
    private val deviceRepository = DeviceRepository(application)
    private val faxFileRepository = FaxFileRepository(application)

    /**
     * Read once at construction, so every query and status request in this view model uses the
     * user who was current when it was created.
     */
    private val userId: Long = MyApplication.CURRENT_USER.uid

    private val _getFaxStatus = MutableLiveData<Boolean>()
    private val _uploadFaxUiState = MutableLiveData<UploadFaxUiState<Fax>>()
    private val selectedDevice = deviceRepository.getSelectedDevice()
    private val allSendFaxes = faxRepository.findSendFaxes(userId)
    /**
     * Both sources call the same recompute, so the list always reflects the latest value of each;
     * until the fax query has emitted, a null list is posted.
     */
    val sendFaxes = MediatorLiveData<List<FaxesWithDeviceAndContact>>().apply {
        addSource(selectedDevice) {
            updateSendFaxes(this)
        }
        addSource(allSendFaxes) {
            updateSendFaxes(this)
        }
    }

    val getFaxStatus: LiveData<Boolean> = _getFaxStatus
    val uploadFaxUiState: LiveData<UploadFaxUiState<Fax>> = _uploadFaxUiState
    /**
     * With a selected device whose id is 3, only faxes whose deviceId is 3 are kept; with no
     * selected device, every sent fax passes through unfiltered.
     */
    private fun updateSendFaxes(faxes: MediatorLiveData<List<FaxesWithDeviceAndContact>>) {
        val currentDevice = selectedDevice.value
        var currentSendFaxes = allSendFaxes.value

        if (currentDevice != null) {
            currentSendFaxes = currentSendFaxes?.filter {
                it.deviceId == currentDevice.id.toInt() // 传真设备匹配
            }
        }
        // postValue delivers the result asynchronously on the main thread.
        faxes.postValue(currentSendFaxes)
    }

    /**
     * productID must be non-null, or the non-null assertion throws inside the coroutine; collect()
     * with no action only drives the flow for its side effects.
     */
    fun stopSendFax(fax: FaxesWithDeviceAndContact) {
        viewModelScope.launch {
            DeviceManageRepository.getInstance(getApplication())
                .stopSendFax(fax.productID!!, NetworkConstant.NET_PORT_COMMAND, fax.taskId).collect()
        }
    }

    /**
     * Like stopSendFax, this runs on the default dispatcher and ignores the flow's emitted values.
     */
    fun retrySendFax(fax: FaxesWithDeviceAndContact) {
        viewModelScope.launch {
            DeviceManageRepository.getInstance(getApplication())
                .retrySendFax(fax.productID!!, NetworkConstant.NET_PORT_COMMAND, fax.taskId, 2).collect()
        }
    }

    /**
     * Rebuilds a send model from a stored fax record, and needs sendTime, faxFileId, the file
     * record and the device to exist, otherwise a non-null assertion throws.
     */
    fun reUploading(fax: FaxesWithDeviceAndContact) {
        viewModelScope.launch(Dispatchers.IO) {
            val model = CFaxItem().apply {
                fax.phone?.let {
                    phone = it.toShortArray()
                }
                fax.receiver?.let {
                    receiver = it.toShortArray()
                }
                // The stored send time is treated as UTC and converted to system time for the
                // model.
                dateTime = TimeUtils.getUTCTimeStr(fax.sendTime!!).toSystemTime()
                pageTotal = fax.pageTotal
                status = 5
            }
            val device = deviceRepository.findDeviceById(fax.deviceId.toLong())
            val tiffFilePath =
                FaxStruct.decodeFax(faxFileRepository.findFaxFileById(fax.faxFileId!!)!!.filePath).tiffPath
            // The copy is marked as uploading before it is handed to the socket upload, so the
            // upload starts from that status.
            val result = Fax.toFax(fax).apply {
                status = FaxStatusConstant.SEND_FAX_UPLOADING
            }
            FaxGoSocketNetwork.uploadFax(
                device!!, NetworkConstant.NET_PORT_SENDFAX, model, result, tiffFilePath
            ).collectLatest {
                _uploadFaxUiState.postValue(it)
            }
        }
    }

    /**
     * Soft delete: the flag is set on the caller's object itself, and the row is updated rather
     * than removed.
     */
    fun deleteFax(fax: FaxesWithDeviceAndContact) {
        viewModelScope.launch(Dispatchers.IO) {
            fax.delete = true
            faxRepository.updateFax(Fax.toFax(fax))
        }
    }

    /**
     * Each emitted result from the status request is posted for observers.
     */
    fun getFaxStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            DeviceManageRepository.getInstance(getApplication())
                .getFaxStatus(NetworkConstant.NET_PORT_COMMAND, userId)
                .collect {
                    _getFaxStatus.postValue(it)
                }
        }
    }

    fun uploadFax(sendFaxResult: SendFaxResult) {
        viewModelScope.launch(Dispatchers.IO) {
            val model = sendFaxResult.cFaxItem
            val basePhone = model.phone
            val baseReceiver = model.receiver
            // One shared model is reused for every entry. A null phone or receiver uses the
            // model's original value.
            sendFaxResult.faxes.forEach { contactWithFax ->
                model.phone = contactWithFax.phone?.toShortArray() ?: basePhone
                model.receiver = contactWithFax.receiver?.toShortArray() ?: baseReceiver
                model.pageTotal = contactWithFax.pageTotal
                val device = deviceRepository.findDeviceById(contactWithFax.deviceId.toLong())
                val tiffFilePath =
                    faxFileRepository.findFaxFileById(contactWithFax.faxFileId.toLong())!!.filePath
                        .let { FaxStruct.decodeFax(it) }.tiffPath
                // collectLatest suspends until this upload's flow completes, so entries upload one
                // after another, never in parallel.
                FaxGoSocketNetwork.uploadFax(
                    device!!, NetworkConstant.NET_PORT_SENDFAX, model, contactWithFax, tiffFilePath
                ).collectLatest {
                    _uploadFaxUiState.postValue(it)
                }
            }
        }
    }

    /**
     * Persists the given fax on the IO dispatcher without reporting the result.
     */
    fun updateFax(fax: Fax) {
        viewModelScope.launch(Dispatchers.IO) {
            faxRepository.updateFax(fax)
        }
    }
}
