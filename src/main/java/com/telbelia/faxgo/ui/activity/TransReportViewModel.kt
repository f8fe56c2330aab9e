/*
 * Renders a fax transmission report to a bitmap, caches it as a PNG in the app cache directory,
 * and lets the UI share, copy or print that cached image. createTransReport must run first,
 * because the share, save and print methods only read the cached PNG and do nothing when it is
 * missing or empty. Results of the copy and the PDF conversion are posted from IO-dispatcher work
 * to the savePhoto and transReport streams.
 */
package com.telbelia.faxgo.ui.activity

import android.app.Application
import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.utils.DocumentUtils
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.ImageUtil
import com.telbelia.faxgo.common.utils.ShareUtil
import com.telbelia.faxgo.common.utils.Text2BitmapUtil
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TransReportViewModel(application: Application) : BaseViewModel(application) {

    /**
     * A single fixed cache path, so each newly created report replaces the previous image.
     */
    private val reportImgPath =
        FileUtil.getAPPCacheDir(application) + File.separator + "report.png"
    private val reportPdfPath =
        FileUtil.getAPPCacheDir(application) + File.separator + "report.pdf"

    private val _savePhoto = MutableLiveData<String>()
    private val _printTransReport = MutableLiveData<String>()

    val savePhoto: LiveData<String>
        get() = _savePhoto

    val transReport: LiveData<String>
        get() = _printTransReport


    /**
     * The PNG is written before the bitmap is emitted, so once an observer receives the bitmap,
     * the other methods can find the file.
     */
    fun createTransReport(context: Context, fax: FaxesWithDeviceAndContact): LiveData<Bitmap> =
        liveData(Dispatchers.IO) {
            val bmp = Text2BitmapUtil.toTransmissionReport(context, fax)
            ImageUtil.savePNG(bmp, reportImgPath, false)
            emit(bmp)
        }

    fun shareTransReport() {
        val imageFile = File(reportImgPath)
        // An empty or absent file means no report was created yet, so sharing is skipped silently.
        if (imageFile.exists() && imageFile.length() > 0) {
            ShareUtil.shareFile(getApplication(), imageFile, "*/*")
        }
    }

    fun saveToPhoto(context: Context) {
        viewModelScope.launch {
            flow {
                val imageFile = File(reportImgPath)
                if (imageFile.exists() && imageFile.length() > 0) {
                    // The copy goes into the REPORT folder under the fixed name report.png.
                    val filePath = FileUtil.getAPPFilesDir(
                        context,
                        FolderType.REPORT
                    ) + File.separator + "report.png"
                    // The path is posted only when the copy reports success; otherwise observers
                    // receive nothing.
                    if (FileUtil.copyFile(reportImgPath, filePath)) {
                        emit(filePath)
                    }
                }
            }.flowOn(Dispatchers.IO).collectLatest {
                _savePhoto.postValue(it)
            }
        }
    }

    fun printTransReport(context: Context) {
        viewModelScope.launch {
            flow {
                val imageFile = File(reportImgPath)
                if (imageFile.exists() && imageFile.length() > 0) {
                    FileUtil.createOrExistsFile(reportPdfPath)
                    // The value returned by the conversion is posted to transReport unchanged.
                    emit(DocumentUtils.convertIMG2PDF(context, reportImgPath, reportPdfPath))
                }
            }.flowOn(Dispatchers.IO).collectLatest {
                _printTransReport.postValue(it)
            }
        }
    }

}
