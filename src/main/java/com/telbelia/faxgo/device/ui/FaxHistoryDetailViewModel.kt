/*
 * Backs the fax history detail screen: it downloads a fax file from the device that owns a history
 * item, turns it into a list of page image paths, and deletes the item's fax task on that device.
 * Both operations start from a CFaxItem, whose serverId is turned into an eight-digit uppercase
 * hex id before any device is looked up. Download progress goes through a Flow that emits loading,
 * then either data or an error, and is posted to downloadFaxFile. Delete results are pushed to
 * deleteFaxLiveData; deleteFax reads the cFaxItem property, so that property must be set first.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.bean.FaxStruct
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.FaxDisposeUtil
import com.telbelia.faxgo.common.utils.FileTypeUtil
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.ui.activity.TiffReaderUiState
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FaxHistoryDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 数据仓库
     */
    private val deviceRepository = DeviceRepository(application)

    /**
     * 传真对象
     */
    var cFaxItem: CFaxItem? = null

    /**
     * 删除传真状态
     */
    private val _deleteFaxLiveData = MutableLiveData<DeviceUiState<Int>>()
    /**
     * Read-only view for observers; only deleteFax writes to the backing field.
     */
    val deleteFaxLiveData: LiveData<DeviceUiState<Int>> get() = _deleteFaxLiveData

    /**
     * 下载传真状态
     */
    private val _downloadFaxFile = MutableLiveData<TiffReaderUiState<List<String>>>()
    val downloadFaxFile: LiveData<TiffReaderUiState<List<String>>> get() = _downloadFaxFile

    /**
     * 下载传真文件
     */
    fun downloadFaxFile(cFaxItem: CFaxItem) {
        viewModelScope.launch {
            // Pads the hex id to eight characters with zeros, e.g. serverId 255 gives "ff", then "
            // FF", then "000000FF"; a negative id already yields eight hex digits.
            val ip = String.format("%8s", Integer.toHexString(cFaxItem.serverId))
                .uppercase(Locale.ROOT).replace(" ", "0")
            // fileId gets the same zero-padded hex form before it is sent in the download request.
            val fileId = String.format("%8s", Integer.toHexString(cFaxItem.fileId))
                .uppercase(Locale.ROOT).replace(" ", "0")
            // Each state from the flow is posted in order: loading first, then the page list or
            // the error message.
            downloadFaxAndDecodeFax(fileId, ip).collectLatest {
                _downloadFaxFile.postValue(it)
            }
        }
    }

    /**
     * 下载文件
     */
    private fun downloadFaxAndDecodeFax(
        fileId: String,
        deviceIp: String
    ): Flow<TiffReaderUiState<List<String>>> {

        // This block runs on Dispatchers.IO because of flowOn below; every exception thrown here
        // reaches catch and becomes an error state.
        return flow<TiffReaderUiState<List<String>>> {

            // 查询设备是否存在
            val device = deviceRepository.findDeviceByServerID(deviceIp)
                ?: throw IllegalStateException("Device not found")

            // 下载Fax文件
            FaxGoSocketNetwork.downloadFaxFileById(fileId, device, NetworkConstant.NET_PORT_COMMAND)
                ?.also { saveResponseBodyToFile ->

                    // 本地保存的路径
                    val filePath = saveResponseBodyToFile.filePath

                    // 返回的数据
                    val resultList = mutableListOf<String>()

                    // 原始数据如果是.fax格式
                    if (FileTypeUtil.verifyFileTypeRough(filePath, "fax")) {
                        // 解析传真页面路径
                        val faxPages = FaxStruct.decodeFax(filePath).faxPages
                        for (page in faxPages) {
                            // Uses the binary page path if there is one, else the source path; a
                            // page with neither is skipped by continue.
                            resultList.add(page.binaryPath ?: page.srcPath ?: continue)
                        }
                    }

                    // 原始数据如果是.tif格式
                    else if (FileTypeUtil.verifyFileTypeRough(filePath, "tif")) {

                        // 缓存目录
                        val imagesCacheFolder = "${
                            FileUtil.getAPPCacheFolder(
                                getApplication(),
                                FolderType.TIFF2IMG
                            )
                        }${File.separator}temp"

                        // 缓存目录转成图片
                        val images = FaxDisposeUtil.tiff2image(filePath, imagesCacheFolder)
                        // For a TIFF, the converted images are the result, so callers get image
                        // paths for both formats.
                        resultList.addAll(images)

                        // 将缓存目录转成表Fax文件
                        val faxPages = ArrayList<FaxPage>()
                        // Each converted image also becomes a page of a new fax file in the FAX
                        // folder, with tiffPath pointing at the downloaded TIFF.
                        for (image in images) {
                            faxPages.add(FaxPage(image))
                        }
                        val faxPath = "${FileUtil.getAPPFilesDir(
                            getApplication(), FolderType.FAX
                        )}${File.separator}${FileUtil.createFileName("fax")}"
                        FaxStruct(faxPath).also {
                            it.faxPages = faxPages
                            it.tiffPath = filePath
                            it.saveFax(faxPath)
                        }
                    }
                    // If the file is neither fax nor tif, this emits an empty list rather than an
                    // error.
                    emit(TiffReaderUiState(data = resultList))
                } ?: throw IllegalStateException("Fax file download failed")

        }.onStart {
            // onStart sits before flowOn, so the loading state is emitted before the device lookup
            // and download begin.
            emit(TiffReaderUiState(isLoading = true))
        }.flowOn(Dispatchers.IO).catch { e ->
            emit(TiffReaderUiState(error = e.message))
        }
    }

    /**
     * 删除传真记录
     */
    fun deleteFax() {
        // Does nothing when no fax item has been set.
        cFaxItem?.also { cFaxItem ->
            viewModelScope.launch {

                val deviceManageRepository =
                    DeviceManageRepository.getInstance(getApplication())

                val taskId = cFaxItem.taskId

                // Same zero-padded eight-digit hex form of serverId as in downloadFaxFile.
                val ip = String.format("%8s", Integer.toHexString(cFaxItem.serverId))
                    .uppercase(Locale.getDefault()).replace(" ", "0")

                // 删除传真
                deviceManageRepository.deleteFax(ip, NetworkConstant.NET_PORT_COMMAND, taskId)
                    .collectLatest {
                        // Set on viewModelScope's main dispatcher, so value can be assigned
                        // directly; each state from the repository flow replaces the previous one.
                        _deleteFaxLiveData.value = it as DeviceUiState<Int>
                    }

            }
        }
    }


}
