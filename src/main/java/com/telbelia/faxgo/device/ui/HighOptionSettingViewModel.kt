/*
 * Downloads and uploads a device's advanced server parameters through one local config file.
 * Posting a Device to deviceLiveData asks the repository to fetch the options into that file. Each
 * state the fetch emits makes _highOption re-read the file as UTF-16LE text on the IO dispatcher.
 * setHighOption writes the edited text back to the same file, records its byte length and posts a
 * parameter map, which starts the upload for the device currently held in deviceLiveData.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import java.io.File
import kotlinx.coroutines.Dispatchers

@Suppress("BlockingMethodInNonBlockingContext")
class HighOptionSettingViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Shared by both directions: it is where the fetch writes and what the upload sends.
     */
    private val highOptionFilePath: String =
        FileUtil.getAPPFilesDir(application) + File.separator + "SvrAdvParam.cfg"

    val deviceLiveData = MutableLiveData<Device>()

    /**
     * Each new Device posted starts a new fetch; switchMap drops the source from the previous
     * device.
     */
    val getHighOptionLiveData: LiveData<DeviceUiState<String>> = this.deviceLiveData.switchMap {
        val paramMap: HashMap<String, String> = HashMap()
        paramMap["FILE_PATH"] = this.highOptionFilePath
        paramMap["FILE"] = "\$STG_DIR\$SvrAdvParam.cfg"
        DeviceManageRepository.getInstance(getApplication()).getHighOption(
            it,
            NetworkConstant.NET_PORT_COMMAND,
            paramMap
        ).asLiveData()
    }

    private val setHighOptionLiveData = MutableLiveData<HashMap<String, String>>()

    // Once the device has answered, the downloaded options file is read back from local storage
    val _highOption: LiveData<String> = this.getHighOptionLiveData.switchMap {
        liveData(Dispatchers.IO) {
            emit(File(this@HighOptionSettingViewModel.highOptionFilePath).readText(Charsets.UTF_16LE))
        }
    }

    /**
     * Precondition: deviceLiveData must already hold a device, or the !! throws when an upload is
     * triggered.
     */
    val _setHighOption: LiveData<DeviceUiState<String>> = this.setHighOptionLiveData.switchMap {
        DeviceManageRepository.getInstance(
            getApplication()
        ).setHighOption(
            this.deviceLiveData.value!!,
            NetworkConstant.NET_PORT_COMMAND,
            it
        ).asLiveData()
    }

    fun setHighOption(highOption: String) {
        val paramMap = HashMap<String, String>()
        paramMap["FILE_PATH"] = highOptionFilePath
        paramMap["CONTENT"] = highOption
        // The file is written before FILE_LEN is read, so the length is the encoded size: UTF_16LE
        // adds no byte-order mark, so "abc" gives 6.
        File(this.highOptionFilePath).writeText(highOption, Charsets.UTF_16LE)
        paramMap["FILE_LEN"] = File(this.highOptionFilePath).length().toString()
        // setValue on LiveData must run on the main thread, so setHighOption has to be called from
        // there.
        setHighOptionLiveData.value = paramMap
    }
}
