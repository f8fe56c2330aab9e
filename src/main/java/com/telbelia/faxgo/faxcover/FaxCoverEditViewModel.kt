/*
 * Backs the fax cover editor. On creation it restores four histories of typed sender, company,
 * address and email strings, stored as JSON lists in shared preferences, and loads cover templates
 * from a bundled JSON asset. Preview and finish run the same background flow: decode a drawable,
 * copy it and write it as a PNG into the cache folder. Each then publishes loading, data or error
 * states to its own LiveData, so the preview and final screens observe them separately.
 */
package com.telbelia.faxgo.faxcover

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.bean.FaxCover
import com.telbelia.faxgo.bean.FaxCoverTemplate
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.ImageUtil
import com.telbelia.faxgo.common.utils.LocalJsonResolutionUtil
import com.telbelia.faxgo.common.utils.SPUtil
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class FaxCoverEditViewModel(application: Application) : AndroidViewModel(application) {
    val faxCoverLiveData = MutableLiveData<FaxCover>()
    val senderListLiveData = MutableLiveData<List<String>>()
    val companyListLiveData = MutableLiveData<List<String>>()
    val addressListLiveData = MutableLiveData<List<String>>()
    val emailListLiveData = MutableLiveData<List<String>>()
    // 封面模板列表
    var faxCoverTemplates: ArrayList<FaxCoverTemplate> = ArrayList()
    var totalPages: Int = 0
    var recipientList: ArrayList<FaxNumberContact>? = ArrayList()

    private val _faxCoverPage = MutableLiveData<FaxCoverUiState<FaxCover>>()
    val faxCoverPage: LiveData<FaxCoverUiState<FaxCover>> get() = _faxCoverPage
    private val _previewFaxCoverPage = MutableLiveData<FaxCoverUiState<FaxCover>>()
    val previewFaxCoverPage: LiveData<FaxCoverUiState<FaxCover>> get() = _previewFaxCoverPage

    init {
        val gson = Gson()
        senderListLiveData.value = gson.fromJson(SPUtil.get(getApplication(), "FAX_COVER_SENDER_LIST", "") as String, object : TypeToken<List<String>>() {}.type)
        companyListLiveData.value = gson.fromJson(SPUtil.get(getApplication(), "FAX_COVER_COMPANY_LIST", "") as String, object : TypeToken<List<String>>() {}.type)
        addressListLiveData.value = gson.fromJson(SPUtil.get(getApplication(), "FAX_COVER_ADDRESS_LIST", "") as String, object : TypeToken<List<String>>() {}.type)
        emailListLiveData.value = gson.fromJson(SPUtil.get(getApplication(), "FAX_COVER_EMAIL_LIST", "") as String, object : TypeToken<List<String>>() {}.type)

        faxCoverTemplates = LocalJsonResolutionUtil.JsonFaxCoverToArray(
            LocalJsonResolutionUtil.getJson(getApplication(), "fax_cover.json")
        )
    }

    /**
     * Stores the whole cover as one JSON string under a single key, replacing any cover saved
     * earlier.
     */
    fun saveSP(faxCover: FaxCover) {
        val faxCoverStr = Gson().toJson(faxCover)
        SPUtil.put(getApplication(), "FAX_COVER_SENDER_BEAN", faxCoverStr)
    }

    /**
     * The loading state is emitted before the work runs. flowOn moves only the image work upstream
     * onto IO, while catch and collection stay in viewModelScope, so the LiveData is set on its
     * own thread. Because catch comes after flowOn, exceptions thrown on IO become an errorMsg
     * state instead of cancelling the scope. The emitted data is the cover passed in, unchanged.
     */
    fun previewFaxCoverPage(faxCover: FaxCover) {
        viewModelScope.launch {
            flow {
                createImage()
                emit(FaxCoverUiState(data = faxCover))
            }
                .onStart { emit(FaxCoverUiState(isLoading = true)) }
                .flowOn(Dispatchers.IO)
                .catch { emit(FaxCoverUiState(errorMsg = it.message)) }
                .collectLatest { _previewFaxCoverPage.value = it }
        }
    }

    fun finishFaxCoverPage(faxCover: FaxCover) {
        // The sender goes first into the history that the sender popup lists next time.
        if (faxCover.from.isNotBlank()) SPUtil.put(getApplication(), "FAX_COVER_SENDER_LIST",
            Gson().toJson(listOf(faxCover.from) + (senderListLiveData.value ?: emptyList()).minus(faxCover.from)))
        viewModelScope.launch {
            flow {
                createImage()
                emit(FaxCoverUiState(data = faxCover))
            }
                .onStart { emit(FaxCoverUiState(isLoading = true)) }
                .flowOn(Dispatchers.IO)
                .catch { emit(FaxCoverUiState(errorMsg = it.message)) }
                .collectLatest { _faxCoverPage.value = it }
        }
    }

    private fun createImage() {
        // 生成图片
        val options = BitmapFactory.Options()
        // Keeps the template at its stored pixel size instead of scaling it to the screen density.
        options.inScaled = false      // 不进行缩放
        val bitmap = BitmapFactory.decodeResource(getApplication<MyApplication>().resources, R.drawable.ic_faxcover_template1, options)
        savePic(bitmap)
    }

    private fun savePic(bitmap: Bitmap): String {
        val handledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix(), false)
        // The file name is fixed, so each render overwrites the same cache file.
        val path = FileUtil.getAPPCacheFolder(getApplication(), FolderType.DISPOSE) + File.separator + "faxcover_templete" + ".png"
        ImageUtil.savePNG(handledBitmap, path, true)
        return path
    }

}
