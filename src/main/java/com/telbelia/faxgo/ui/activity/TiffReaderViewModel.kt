/*
 * Turns a fax or TIFF file into a list of page image paths for a reader screen, and also shares
 * the current fax as a PDF or deletes it. transformTiffPath collects decodeFax, which does the
 * file work on Dispatchers.IO and emits a loading state, then either a result or an error, into
 * uiState. shareAction and deleteFax both read the fax field, so the caller must set it first.
 * deleteFax also reads type to choose between deleting on the device and marking the local record
 * deleted, and reports through deleteFaxLiveData.
 */
package com.telbelia.faxgo.ui.activity

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.bean.FaxStruct
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.DocumentUtils
import com.telbelia.faxgo.common.utils.FaxDisposeUtil
import com.telbelia.faxgo.common.utils.FileTypeUtil
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.ShareUtil
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class TiffReaderViewModel(application: Application) : BaseViewModel(application) {

    private val faxRepository: FaxRepository
    private val deviceRepository: DeviceRepository
    val pdfFolder: String
    /**
     * While this is null, shareAction returns at once and deleteFax emits nothing, so neither
     * LiveData changes.
     */
    var fax: FaxesWithDeviceAndContact? = null
    /**
     * deleteFax compares this with COME_FROM_DELETE_BOX and COME_FROM_FAX_QUEUE to decide whether
     * the device must remove the fax before the local row is deleted.
     */
    var type = -1//传递进来的类型
    var movePage = 0//初始要展示第几页

    init {
        faxRepository = FaxRepository(application)
        deviceRepository = DeviceRepository(application)
        // shareAction writes the PDF it builds into this folder.
        pdfFolder = FileUtil.getAPPCacheFolder(application, FolderType.PDF)
    }

    private val _uiState = MutableLiveData<TiffReaderUiState<List<String>>>()
    val uiState: LiveData<TiffReaderUiState<List<String>>>
        get() = _uiState

    private val _deleteFaxLiveData = MutableLiveData<DeviceUiState<Boolean>>()
    val deleteFaxLiveData: LiveData<DeviceUiState<Boolean>>
        get() = _deleteFaxLiveData

    /**
     * Each state decodeFax emits is set on uiState in order, so observers first see loading and
     * then the result or the error.
     */
    fun transformTiffPath(filePath: String) {
        launchOnUI {
            decodeFax(filePath).collect {
                _uiState.value = it
            }
        }
    }

    /**
     * onStart comes before flowOn, so the loading state and the decoding both run on IO. catch
     * comes after flowOn, so any exception thrown upstream becomes an error state with isLoading
     * false. A path that is neither a fax nor a TIFF still emits a success state with an empty
     * list.
     */
    private fun decodeFax(filePath: String): Flow<TiffReaderUiState<List<String>>> {
        return flow {
            val paths = arrayListOf<String>()
            //如果是fax,首先decode出整个fax
            if (FileTypeUtil.verifyFileTypeRough(filePath, "fax")) {
                val fax = FaxStruct.decodeFax(filePath)
                fax.faxPages.forEach {
                    // Prefers binaryPath and falls back to srcPath. A page where both are null is
                    // skipped, so the list can be shorter than faxPages.
                    val p = it.binaryPath ?: it.srcPath
                    if (p != null) {
                        paths.add(p)
                    }
                }
            } else if (FileTypeUtil.verifyFileTypeRough(filePath, "tif")) {
                //如果是tiff,首先
                // 1.转换成image并且保存起来
                // 并且产生fax文件
                val tempImg =
                    FileUtil.getAPPCacheFolder(getApplication(), FolderType.TIFF2IMG) +
                            File.separator + "temp"
                // The returned image paths are shown directly and also become the pages of the new
                // fax file built below.
                val images = FaxDisposeUtil.tiff2image(filePath, tempImg)
                paths.addAll(images)

                //制作fax
                val pages = arrayListOf<FaxPage>()
                images.forEach {
                    pages.add(FaxPage(it))
                }

                // Each time a TIFF is opened, a new fax file with a freshly created name is
                // written here. It records the page images and the source tiffPath.
                val path = FileUtil.getAPPFilesDir(getApplication(), FolderType.FAX) +
                        File.separator + FileUtil.createFileName("fax")

                val fax = FaxStruct(path)
                fax.faxPages = pages
                fax.tiffPath = filePath

                fax.saveFax(path)
            }
            val uiState = TiffReaderUiState<List<String>>(
                isLoading = false,
                paths = paths,
                errorMsg = null
            )
            emit(uiState)
        }.onStart {
            val loading = TiffReaderUiState<List<String>>(
                isLoading = true,
                paths = null,
                errorMsg = null
            )
            emit(loading)
        }.flowOn(Dispatchers.IO).catch {
            val error = TiffReaderUiState<List<String>>(
                isLoading = false,
                paths = null,
                errorMsg = it.message
            )
            emit(error)
        }
    }


    /**
     * Runs on the calling thread: it decodes the stored fax file to get its tiffPath, converts
     * that TIFF to a PDF and then opens the share sheet.
     */
    fun shareAction() {
        if (fax == null) return
        val fax = FaxStruct.decodeFax(fax!!.filePath)
        val tiffPath = fax.tiffPath
        val filename: String
        // A non-empty receiveTime marks an incoming fax (From phone To receiver). Otherwise
        // sendTime is used (From sender To receiver).
        if (!TextUtils.isEmpty(this.fax!!.receiveTime)) {
            val receiveTime = this.fax!!.receiveTime
            // Keeps only the digits of a "YYYY-MM-DD HH:MM:SS" layout, giving "YYYYMMDDHHMMSS". A
            // string shorter than 19 characters makes substring throw.
            val inFaxTime = receiveTime!!.substring(0, 4) + receiveTime.substring(5, 7) +
                    receiveTime.substring(8, 10) + receiveTime.substring(11, 13) +
                    receiveTime.substring(14, 16) + receiveTime.substring(17, 19)
            filename = inFaxTime + "_From_" + this.fax!!.phone + "_To_" + this.fax!!.receiver
        } else {
            val sendTime = this.fax!!.sendTime
            val outFaxTime = sendTime!!.substring(0, 4) + sendTime.substring(5, 7) +
                    sendTime.substring(8, 10) + sendTime.substring(11, 13) + sendTime.substring(
                14,
                16
            ) + sendTime.substring(17, 19)
            filename = outFaxTime + "_From_" + this.fax!!.sender + "_To_" + this.fax!!.receiver
        }
        // The same fax always produces the same name, so sharing it again overwrites the earlier
        // PDF.
        val pdfPath = "$pdfFolder${File.separator}$filename.pdf"
        DocumentUtils.convertTIFF2PDF(tiffPath, pdfPath)
        val shareFile = File(pdfPath)

        ShareUtil.shareFile(getApplication(), shareFile, "*/*")
    }

    fun deleteFax() {
        viewModelScope.launch {
            flow {
                // With no fax set, the flow completes without emitting, so deleteFaxLiveData keeps
                // its previous value.
                fax ?: return@flow
                val reFax = Fax.toFax(fax!!)
                // 1003 / 1004: the fax is also removed from the device
                if (type == ConstantValue.COME_FROM_DELETE_BOX || type == ConstantValue.COME_FROM_FAX_QUEUE) {
                    // If no device matches deviceId, the !! on the next line throws inside the
                    // flow, and no catch handles it.
                    val device = deviceRepository.findDeviceById(reFax.deviceId.toLong())
                    val code = FaxGoSocketNetwork.deleteFax(device!!, NetworkConstant.NET_PORT_COMMAND, reFax.taskId)
                    // Both failure codes show the same message. Any other code emits nothing and
                    // leaves the local record in place.
                    when (code) {
                        ConstantValue.REMOVE_FAX_SUCCESS -> {
                            // 本地删除
                            faxRepository.deleteFax(reFax)
                            //设置返回值
                            emit(DeviceUiState(success = true))
                        }

                        ConstantValue.REMOVE_FAX_NO_PERMISSION -> {
                            emit(
                                DeviceUiState(
                                    error = getApplication<MyApplication>().resources.getString(
                                        R.string.text_remove_fax_failed
                                    )
                                )
                            )
                        }

                        ConstantValue.REMOVE_FAX_FAILED -> {
                            emit(
                                DeviceUiState(
                                    error = getApplication<MyApplication>().resources.getString(
                                        R.string.text_remove_fax_failed
                                    )
                                )
                            )
                        }
                    }
                } else {
                    // For other sources the row is kept and only flagged as deleted.
                    reFax.isDelete = true
                    faxRepository.updateFax(reFax)
                    emit(DeviceUiState(success = true))
                }
            }.flowOn(Dispatchers.IO)
                .collectLatest {
                    // postValue is used because it can be called from any thread.
                    _deleteFaxLiveData.postValue(it)
                }
        }
    }
}
