/*
 * Backs the new-fax screen by collecting pages from the album or from document files, storing and
 * restoring a single draft, building a cover page image from templates, and querying fax devices
 * before turning pages into TIFF output. Heavy work runs on Dispatchers.IO, through viewModelScope
 * launches or through liveData builders fed by switchMap, and results reach the screen through
 * LiveData fields. Input LiveData such as selectPathLiveData and deviceList act as triggers:
 * setting them starts a fresh background pass whose output is exposed as a derived LiveData.
 * Helpers such as AddToGridFromFileBlock and GenerateTiffPathCollector are handed this view model
 * instance, and the internal fields and methods give code in the same module access to its
 * folders, LiveData and conversion helpers.
 */
package com.telbelia.faxgo.ui.activity

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.bean.FaxCover
import com.telbelia.faxgo.bean.FaxCoverTemplate
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.bean.SendFaxConfig
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.DocumentUtils
import com.telbelia.faxgo.common.utils.FaxDisposeUtil
import com.telbelia.faxgo.common.utils.FileIOUtils
import com.telbelia.faxgo.common.utils.FileTypeUtil
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.ImageUtil
import com.telbelia.faxgo.common.utils.LocalJsonResolutionUtil
import com.telbelia.faxgo.common.utils.Text2BitmapUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.FaxFileRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.faxcover.Draft
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class NewFaxViewModel(application: Application) :
    BaseViewModel(application) {

    internal var clickPosition: Int = 0
    internal val faxRepository = FaxRepository(application)
    internal val faxFileRepository = FaxFileRepository(application)
    internal val deviceRepository = DeviceRepository(application)
    private val selectPathLiveData = MutableLiveData<List<FaxPage>>()
    private val filePathLiveData = MutableLiveData<List<String>>()
    internal val mFaxPathFolder =
        FileUtil.getAPPFilesDir(application, FolderType.FAX)
    /**
     * Scratch folder for processed output: disposeBinPath writes binarized pages here and
     * createFaxCoverImage writes cover PNGs here.
     */
    internal val mSendImageFolder =
        FileUtil.getAPPCacheFolder(application, FolderType.DISPOSE)
    /**
     * Scratch folder where disposeDocumentType puts the images extracted from PDF and TIFF files.
     */
    internal val mImageFolder =
        FileUtil.getAPPCacheFolder(application, FolderType.TEMP)
    internal val mTiffFolder =
        FileUtil.getAPPFilesDir(application, FolderType.TIFF)
    internal val draftParentPath = FileUtil.getAPPFilesDir(application, FolderType.DRAFT)
    /**
     * The only draft file, used by both getDraft and readDraft, so at most one draft lives at this
     * path; deleteDraft removes it by clearing the whole parent folder, draftParentPath.
     */
    internal val draftPath =
        FileUtil.getAPPFilesDir(getApplication(), FolderType.DRAFT) + File.separator + "Draft.json"
    internal val _saveDraftResultLiveData = MutableLiveData<NewFaxUiState<Boolean>>()
    val saveDraftResultLiveData: LiveData<NewFaxUiState<Boolean>> get() = _saveDraftResultLiveData
    val draftExistLiveData = MutableLiveData<Boolean>()
    val getDraftLiveData = MutableLiveData<Draft>()
    internal val _uiState = MutableLiveData<NewFaxUiState<*>>()
    val uiState: LiveData<NewFaxUiState<*>> get() = _uiState
    internal val _addToGridFromFile = MutableLiveData<NewFaxUiState<List<FaxPage>>>()
    val addToGridFromFile: LiveData<NewFaxUiState<List<FaxPage>>> get() = _addToGridFromFile
    internal val _deviceList = MutableLiveData<List<Device>>()
    val deviceList: LiveData<List<Device>> get() = _deviceList

    var sendFaxConfig = SendFaxConfig()
    /**
     * The cover templates are read from the local fax_cover.json and parsed once, when the view
     * model is built; createFaxCoverImage reuses and overwrites these same template objects on
     * every call.
     */
    private val faxCoverJson = LocalJsonResolutionUtil.getJson(application, "fax_cover.json")
    private val faxCoverTemplates = LocalJsonResolutionUtil.JsonFaxCoverToArray(faxCoverJson)
    /**
     * Holds the sender-side cover fields that createFaxCoverImage reads while filling templates,
     * so set them before building a cover.
     */
    var faxCover = FaxCover()

    fun getClickPosition(): Int {
        return clickPosition
    }

    fun setClickPosition(clickPosition: Int) {
        this.clickPosition = clickPosition
    }

    fun addToGridFromAlbum(selectPath: List<FaxPage>) {
        // Setting the value must happen on the main thread, as LiveData.setValue requires, and it
        // restarts the addToGridFromAlbum pipeline with the new selection.
        selectPathLiveData.value = selectPath
    }

    fun addToGridFromFile(filePath: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Invokes the block with the path list, this view model and the launched coroutine's
            // scope, all on the IO dispatcher.
            AddToGridFromFileBlock(filePath, this@NewFaxViewModel)(this)
        }
    }

    fun resolveTiffPath(tiffPath: String) {
        viewModelScope.launch {
            resolveTiffPathFlow(tiffPath)
        }
    }

    /**
     * Each new selection starts a fresh liveData block on Dispatchers.IO. switchMap then stops
     * forwarding the previous block, so observers only receive the latest selection's pages, one
     * FaxPage per emission.
     */
    val addToGridFromAlbum: LiveData<FaxPage> =
        Transformations.switchMap(selectPathLiveData) { selectPath ->
            liveData(Dispatchers.IO) {
                AddToGridFromAlbumEmitter(selectPath, this@NewFaxViewModel)(this)
            }
        }

    fun saveDraft(
        faxNumberContactList: List<FaxNumberContact>,
        faxPageList: List<FaxPage>
    ) {
        viewModelScope.launch {
            saveDraftFlow(faxNumberContactList, faxPageList)
        }
    }

    /**
     * Only reports whether the draft file exists; call readDraft afterwards to load its content.
     */
    fun getDraft() {
        val file = File(draftPath)
        draftExistLiveData.value = file.exists()
    }

    fun readDraft() {
        // Reads the file through the AES helper and maps the JSON to Draft with Gson. The value is
        // set synchronously, so this must run on the main thread, and the file read happens there
        // too.
        val json: String = FileIOUtils.readAESFile2String(File(draftPath))
        val draft = Gson().fromJson<Draft>(json, object : TypeToken<Draft>() {}.type)
        getDraftLiveData.value = draft
    }

    fun deleteDraft() {
        // Removes everything in the draft folder, not only Draft.json.
        FileUtil.deleteAllInDir(draftParentPath)
    }

    fun sendFax(
        contactList: List<FaxNumberContact>,
        imageList: List<FaxPage>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each device list from sendFaxDevices goes to postDeviceList; collectLatest cancels
            // handling of an older list if a newer one arrives while that handling is still
            // suspended.
            sendFaxDevices(contactList, imageList).collectLatest {
                postDeviceList(it)
            }
        }
    }

    // Queries each device's line status and stores a readable summary on the device
    val getDeviceLineStatus: LiveData<List<Device>> =
        Transformations.switchMap(deviceList) { deviceList ->
            liveData(Dispatchers.IO) {
                // Devices are queried one after another and the list is emitted once, at the end,
                // so observers see nothing until every device has answered or failed. The same
                // Device objects are mutated in place.
                deviceList.forEach { device ->
                    try {
                        // A reply only updates lineStatus when its FEEDBACK reads OK; otherwise
                        // the device keeps its previous lineStatus.
                        FaxGoSocketNetwork.getServerInformation(device, NetworkConstant.NET_PORT_COMMAND)
                            .let { str ->
                                if ("OK" == str.subValue("FEEDBACK")) {
                                    val lineStatusBuilder = StringBuilder()
                                    str.subValue("LINE_STAT")
                                        .split(" ")
                                        .forEach { s ->
                                            val split = s.split(":")
                                            // LINE_STAT holds space-separated NAME:STATE pairs.
                                            // For "LINE1:IDLE LINE2:RINGING" this builds the line
                                            // label + "1:" + idle text + tab, then the line label
                                            // + "2:" + ringing text + tab. Any name other than
                                            // LINE1 is labelled 2, and any unlisted state shows
                                            // the disconnect text.
                                            val lineNumber = split[0]
                                            lineStatusBuilder.append(application.resources.getString(R.string.text_line))
                                                .append(if ("LINE1" == lineNumber) "1:" else "2:")
                                                .append(
                                                    when (split[1]) {
                                                        "RINGING" -> application.resources.getString(
                                                            R.string.text_ringing
                                                        )

                                                        "SENDING" -> application.resources.getString(
                                                            R.string.text_sending
                                                        )

                                                        "RECVING" -> application.resources.getString(
                                                            R.string.text_receiving
                                                        )

                                                        "IDLE" -> application.resources.getString(
                                                            R.string.text_idle
                                                        )

                                                        "PICKUP" -> application.resources.getString(
                                                            R.string.text_off_hook
                                                        )

                                                        else -> application.resources.getString(
                                                            R.string.text_disconnect
                                                        )
                                                    }
                                                ).append(
                                                    "\t"
                                                )
                                            // Assigned inside the loop, so after the last pair the
                                            // device holds the full accumulated summary.
                                            device.lineStatus = lineStatusBuilder.toString()
                                        }
                                }
                            }
                    } catch (e: Exception) {
                        // A failure on one device is only logged; the loop moves on to the next
                        // device and the list is still emitted.
                        if (e.message != null) {
                            Logger.e(e.message!!)
                        }
                    }
                }
                emit(deviceList)
            }
        }

    fun generateTiffPath(
        device: Device,
        contactList: List<FaxNumberContact>,
        imageList: List<FaxPage>
    ) {
        launchOnUI {
            // The collector is handed this view model along with each state that transformTiff
            // emits.
            transformTiff(device, contactList, imageList).collect(GenerateTiffPathCollector(this@NewFaxViewModel))
        }
    }

    private suspend fun transformTiff(
        device: Device,
        contactList: List<FaxNumberContact>,
        imageList: List<FaxPage>
    ): Flow<NewFaxUiState<*>> =
        flow<NewFaxUiState<*>> {
            transformTiffFlow(this@NewFaxViewModel, contactList, imageList, device)
        }
            .onStart {
                // onStart emits before the flow body runs. flowOn moves both of them onto
                // Dispatchers.IO, while catch sits downstream of flowOn, so the failure handler
                // runs in the collector's context.
                emitTransformTiffStart()
            }.flowOn(Dispatchers.IO)
            .catch {
                // catch handles exceptions from the body and from onStart, but not exceptions
                // thrown by the collector itself.
                emitTransformTiffError(it)
            }


    internal fun disposeBinPath(faxPage: FaxPage): FaxPage {
        val binaryPath = faxPage.binaryPath
        // Binarizes the existing binaryPath when one is set and srcPath otherwise, so a second
        // call processes the already-binarized image again. The result lands in mSendImageFolder,
        // and the same FaxPage is mutated and returned.
        faxPage.binaryPath = ImageUtil.preproccessImageOTSU(
            if (binaryPath.isNullOrEmpty()) faxPage.srcPath else binaryPath,
            mSendImageFolder
        )
        return faxPage
    }

    internal fun disposeDocumentType(path: String): MutableList<String> {
        val pathList = mutableListOf<String>()
        // Checks for PDF, then TIF, then PNG, JPG or JPEG. PDFs and TIFFs are expanded into image
        // files in mImageFolder, while images are passed through unchanged.
        if (FileTypeUtil.verifyFileTypePrecise(path, "PDF")) {
            val pdfImageList = DocumentUtils.convertPDF2IMG(
                getApplication(),
                path,
                mImageFolder
            )
            pathList.addAll(pdfImageList)
        } else if (FileTypeUtil.verifyFileTypePrecise(path, "TIF")) {
            val tiffImageList = FaxDisposeUtil.tiff2image(path, mImageFolder)
            pathList.addAll(tiffImageList)
        } else if (FileTypeUtil.verifyFileTypePrecise(path, "PNG")
            || FileTypeUtil.verifyFileTypePrecise(path, "JPG")
            || FileTypeUtil.verifyFileTypePrecise(path, "JPEG")
        ) {
            pathList.add(path)
        } else {
            // An unsupported file produces a toast and an empty list, so callers must cope with
            // zero paths.
            ToastUtil.showMessage(getApplication(), "请选择支持的格式文件")
        }
        return pathList
    }

    internal fun createFaxCoverImage(path: String, faxNumberContact: FaxNumberContact): String {
        val fcl = arrayListOf<FaxCoverTemplate>()
        // Each template's contentName picks the value. "To" uses the contact's belonger. "Fax"
        // uses the contact's number only for the recipient tag and the sender fax otherwise.
        // Check-box style fields are turned to text with toString, and unknown names get an empty
        // string.
        faxCoverTemplates.forEach {
            val faxCoverTemplate = it
            val contentValue = when (faxCoverTemplate.contentName) {
                "To" -> faxNumberContact.belonger
                "Fax" -> {
                    if ("TAG_FAX_COVER_RECIPIENT_FAX" == faxCoverTemplate.tag) {
                        faxNumberContact.number
                    } else {
                        faxCover.senderFax
                    }
                }
                "Company" -> faxCover.company
                "From" -> faxCover.from
                "Address" -> faxCover.address
                "Phone" -> faxCover.phone
                "Email" -> faxCover.email
                "CC" -> faxCover.cc
                "Comments" -> faxCover.comment
                "Subject" -> faxCover.subject
                "Please Comment" -> faxCover.pleaseComment.toString()
                "Urgent" -> faxCover.urgent.toString()
                "Please Reply" -> faxCover.pleaseReply.toString()
                "For Review" -> faxCover.forReview.toString()
                "Please Recycle" -> faxCover.pleaseRecycle.toString()
                "Pages" -> faxCover.totalPage
                "Date" -> faxCover.date
                else -> ""
            }
            // Writes into the shared template objects parsed at construction, so each call
            // overwrites the values left by the previous contact.
            faxCoverTemplate.contentValue = contentValue
            fcl.add(faxCoverTemplate)
        }
        // The file name is "faxcover_" plus a name from FileUtil.createFileName, placed in
        // mSendImageFolder. The rendered template list is saved there as a PNG, and that path is
        // returned.
        val faxCoverImagePath =
            mSendImageFolder + File.separator + "faxcover_" + FileUtil.createFileName(
                ".png"
            )
        ImageUtil.savePNG(
            Text2BitmapUtil.ListToBitmap(getApplication(), fcl),
            faxCoverImagePath,
            true
        )
        return faxCoverImagePath
    }
}
