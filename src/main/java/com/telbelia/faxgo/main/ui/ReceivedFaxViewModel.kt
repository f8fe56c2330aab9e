/*
 * Backs the received-fax list by loading pages of the current user's received faxes, either for
 * the selected device or for all devices, and exposing them as LiveData. SharedFlows carry one-off
 * results such as download states, refresh outcomes and list actions. The first page is reloaded
 * into mediator whenever the device/task list, the selected device or the reacquire toggle
 * changes, and that reload resets the shared offset that loadMoreFax then advances one page at a
 * time. Fax file downloads run on a private single-thread dispatcher and are tracked in
 * downloading. Refreshes and new-fax checks share the newFaxCheck lock.
 */
package com.telbelia.faxgo.main.ui

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.contacts.ContactRepository
import com.telbelia.faxgo.contacts.dao.FaxContactNumber
import com.telbelia.faxgo.database.DeviceFaxRepository
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.FaxFileRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.newFaxCheck
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.helper.LocaleHelper
import com.telbelia.faxgo.main.DownFaxInfoUiState
import com.telbelia.faxgo.main.DownloadFaxUiState
import com.telbelia.faxgo.network.FaxGoNetwork
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.orhanobut.logger.Logger
import java.util.HashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class ReceivedFaxViewModel(application: Application): AndroidViewModel(application) {

    internal val faxRepository = FaxRepository(application)
    private val deviceRepository = DeviceRepository(application)
    private val deviceFaxRepository = DeviceFaxRepository(application)
    internal val faxFileRepository = FaxFileRepository(application)
    private val contactRepository = ContactRepository(application)
    private val deviceIdLiveData = MutableLiveData(0L)

    //传真联系人
    val faxContact: LiveData<List<FaxContactNumber>> = contactRepository.findContacts()

    /**
     * Only a change matters here: each new value makes the mediator reload the first page, and the
     * value itself is read only to flip it.
     */
    private val _reacquire = MutableLiveData<Boolean>()
    private val reacquire: LiveData<Boolean>
        get() = _reacquire

    /**
     * Feeds downloadFaxInfo; distinctUntilChanged keeps an identical list from restarting the
     * fax-info download.
     */
    private val addDevices = deviceRepository.getAddDeviceList().distinctUntilChanged()
    // 监听用户选择的设备
    private val selectedDevice: LiveData<Device?> = deviceRepository.getSelectedDevice()

    /**
     * Feeds registerDeviceToServer, so registration runs again only when the device list actually
     * differs.
     */
    private val allDevices = deviceRepository.getDeviceList().distinctUntilChanged()

    /**
     * These flows have no replay or buffer, so emit waits for the current collectors, and a value
     * emitted while nothing collects is dropped.
     */
    private val _downloadState = MutableSharedFlow<DownloadFaxUiState<Fax>>()
    val downloadState: SharedFlow<DownloadFaxUiState<Fax>>
        get() = _downloadState

    private val _refresh = MutableSharedFlow<DownFaxInfoUiState<List<FaxesWithDeviceAndContact>>>()
    val refresh: SharedFlow<DownFaxInfoUiState<List<FaxesWithDeviceAndContact>>>
        get() = _refresh

    private val _checkNewFax = MutableSharedFlow<DownFaxInfoUiState<List<FaxesWithDeviceAndContact>>>()
    val checkNewFax: SharedFlow<DownFaxInfoUiState<List<FaxesWithDeviceAndContact>>>
        get() = _checkNewFax

    // 列表操作的结果（扫描、删除、全部已读），由 ReceivedFaxFragment 收集
    private val _scanAction = MutableSharedFlow<Boolean>()
    val scanAction: SharedFlow<Boolean>
        get() = _scanAction
    private val _deleteAction = MutableSharedFlow<Boolean>()
    val deleteAction: SharedFlow<Boolean>
        get() = _deleteAction
    private val _readAction = MutableSharedFlow<Boolean>()
    val readAction: SharedFlow<Boolean>
        get() = _readAction
    
    /**
     * Receives only the extra pages from loadMoreFax; the first page goes through mediator
     * instead.
     */
    private val _loadMoreFaxes = MutableLiveData<List<FaxesWithDeviceAndContact>>()
    val loadMoreFaxes: LiveData<List<FaxesWithDeviceAndContact>>
        get() = _loadMoreFaxes

    @Volatile
    private var isRefresh = false

    @Volatile
    private var isSyncFax = false

    private val mUser : User



    /**
     * Page size; queries skip page * 10 rows, so offsets line up with pages only while this stays
     * 10.
     */
    private val limit = 10

    /**
     * A single thread, so download coroutines and every access to downloading run one at a time
     * without further locking.
     */
    private val coroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    // Ids of the faxes whose file is being downloaded; used on coroutineDispatcher only.
    private val downloading = HashSet<Long>()

    override fun onCleared() {
        super.onCleared()
        // Shuts down the executor behind the download dispatcher.
        coroutineDispatcher.close()
        deviceFaxRepository.close()
    }

    /**
     * Device the current list was loaded for, null meaning all devices; set by update and read by
     * loadMoreFax and makeAllFaxReaded.
     */
    var mDevice : Device? = null

    var longClickScroll = false

    var scrolledDistance = 0

    var controlVisible = true

    /**
     * Index of the last loaded page, guarded by the ViewModel's monitor because update resets it
     * while loadMoreFax increments it on IO threads.
     */
    private var offset = 0

    val mediator : LiveData<List<FaxesWithDeviceAndContact>>

    /**
     * Reads the selected device on the calling thread, records it in mDevice and resets paging,
     * then queries page 0 (limit 10, skip 0) on IO and posts the rows to the mediator.
     */
    private fun update(model: ReceivedFaxViewModel, _data: MediatorLiveData<List<FaxesWithDeviceAndContact>>) {
        val device = model.selectedDevice.value
        model.mDevice = device
        val page = synchronized(model) { model.offset = 0; 0 } //初始化
        //区分模式
        model.viewModelScope.launch(Dispatchers.IO) {
            val faxes = if (device == null) {
                model.faxRepository.queryAllReceiveFaxes(model.mUser.uid, model.limit, page * 10)
            } else {
                model.faxRepository.querySpecifyFaxes(model.mUser.uid, device.id, model.limit, page * 10)
            }
            _data.postValue(faxes)
        }
    }

    /**
     * Sources deliver only while mediator has an active observer; the direct update call at the
     * end starts the first load, and each source's first value on observation triggers another
     * reload.
     */
    init {
        deviceIdLiveData.value = 0L
        mUser = MyApplication.CURRENT_USER
        val deviceFaxMsg = deviceRepository.getDeviceWithTaskId().distinctUntilChanged()
        val mediatorLiveData = MediatorLiveData<List<FaxesWithDeviceAndContact>>()
        mediatorLiveData.addSource(deviceFaxMsg) {
            update(this@ReceivedFaxViewModel,mediatorLiveData)
        }
        mediatorLiveData.addSource(selectedDevice) {
            update(this@ReceivedFaxViewModel,mediatorLiveData)
        }
        mediatorLiveData.addSource(reacquire){
            update(this@ReceivedFaxViewModel,mediatorLiveData)
        }
        update(this@ReceivedFaxViewModel,mediatorLiveData)
        mediator = mediatorLiveData
    }

    //下载传真服务信息
    val downloadFaxInfo : LiveData<DownFaxInfoUiState<String>> = addDevices.switchMap { connectDevice ->
        downloadFaxInfoMethod(connectDevice)
    }

    //服务器编辑设备
    val registerDeviceToServer = allDevices.switchMap {
        // For every device in the latest list it sends one registration request and logs the
        // response, then emits SUCCESS whatever the responses were. Bit 2 of permission sets
        // public: permission 6 gives 6 and 2 = 2, so true; 5 gives 0, so false.
        liveData {
            val lang = LocaleHelper.getLanguageCountry(application)
            it.forEach {
                val map = HashMap<String,String>()
                map["deviceToken"] = EncryptSPUtil.get("DEVICE_TOKEN", "").toString()
                map["serverId"] = "${it.productID}"
                map["userExtensionNumber"] = "${it.extNumber}"
                map["userName"] = "${it.deviceName}"
                map["public"] = if (it.permission and 2 == 2) "true" else "false"
                map["permission"] = "${it.permission}"
                map["country"] = lang
                map["platform"] = "android"
                map["timestamp"] = "${System.currentTimeMillis()}"
                map["devMode"] = "false"
                map["multiDevice"] = "false"
                val registerServer = FaxGoNetwork.registerServer(map)
                Logger.d("registerServer:$registerServer")
            }
            emit("SUCCESS")
        }
    }

    //刷新数据
    fun reacquire(){
        // Flips the value, starting from false when it is unset: null becomes true, then false,
        // then true. It uses setValue, so it must be called on the main thread.
        _reacquire.value = !(reacquire.value ?: false)
    }

    /**
     * Runs on IO and holds newFaxCheck for the whole collection, so it never overlaps
     * checkNewFaxes; each state from the repository goes to refresh collectors.
     */
    fun refresh(){
        viewModelScope.launch(Dispatchers.IO) {
            newFaxCheck.withLock {
                deviceFaxRepository.refresh().collect {
                    _refresh.emit(it)
                }
            }
        }
    }

    /**
     * Builds a fresh liveData for each device list; switchMap drops the previous one when
     * addDevices emits again.
     */
    private fun downloadFaxInfoMethod(connectDevice : List<Device>) : LiveData<DownFaxInfoUiState<String>>{
        return liveData {
            deviceFaxRepository.downloadFaxInfo(connectDevice).collect {
                emit(it)
            }
        }
    }

    /**
     * Takes the next page number under the same lock update uses. After a reload, the first call
     * gets page 1 and skips 10 rows, and the second gets page 2 and skips 20. mDevice is read at
     * query time, so the page follows the device the last reload recorded.
     */
    fun loadMoreFax(){
        viewModelScope.launch(Dispatchers.IO) {
            val page = synchronized(this@ReceivedFaxViewModel) { ++offset }
            val faxes = flow{
                val temp = if (mDevice != null) {
                    faxRepository.querySpecifyFaxes(mUser.uid,
                        mDevice!!.id, limit, page * 10)
                } else {
                    faxRepository.queryAllReceiveFaxes(mUser.uid,
                        limit, page * 10)
                }
                emit(temp)
            }
            faxes.collectLatest {
                _loadMoreFaxes.postValue(it)
            }
        }
    }

    //设备相关的传真更新
    fun updateFax(faxWithDeviceAndContact : FaxesWithDeviceAndContact){
        viewModelScope.launch(Dispatchers.IO) {
            // Converts the joined row back to a Fax entity and writes it on IO; nothing reports
            // completion.
            val fax = Fax.toFax(faxWithDeviceAndContact)
            faxRepository.updateFax(fax)
        }
    }

    fun remark(faxWithDeviceAndContact : FaxesWithDeviceAndContact, remark : String) {
        // Same write path as updateFax, with the remark replaced before saving.
        viewModelScope.launch(Dispatchers.IO) {
            val fax = Fax.toFax(faxWithDeviceAndContact)
            fax.remark = remark
            faxRepository.updateFax(fax)
        }
    }

    fun makeAllFaxReaded(){
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the paged queries, these overloads take no limit. Every matching fax is
            // marked read, given status 12 and saved in one update before readAction emits.
            val list = if (mDevice != null) {
                faxRepository.querySpecifyFaxes(mUser.uid, mDevice!!.id)
            } else {
                faxRepository.queryAllReceiveFaxes(mUser.uid)
            }
            list.forEach {
                it.read = true
                it.status = 12
            }
            faxRepository.updateFax(list)
            _readAction.emit(true)
        }
    }

    fun downloadFaxFileList(list : List<FaxesWithDeviceAndContact>){
        // Downloads run on one single-threaded dispatcher, in the order they were submitted; a
        // download that suspends lets the next request start.
        viewModelScope.launch(coroutineDispatcher) {
            list.forEach {
                // Skips rows that already have both a file path and file content; a row missing
                // either one, such as a path with empty content, is downloaded.
                if ( ! (TextUtils.isEmpty(it.filePath) || TextUtils.isEmpty(it.fileContent)) ) return@forEach
                val fax = Fax.toFax(it)
                downloadFaxFileMethod(fax)
            }
        }
    }

    fun downloadFaxFile(fax : FaxesWithDeviceAndContact){
        // Single-fax variant with no check for an existing file; it still goes through
        // downloading, so a fax already being fetched is skipped.
        viewModelScope.launch(coroutineDispatcher) {
            val f = Fax.toFax(fax)
            downloadFaxFileMethod(f)
        }
    }

    /**
     * Throws if serverId is null. If no local device has that server ID, it returns without
     * emitting any state. A fax whose download is still running is not downloaded again: the list
     * is reloaded while downloads run (binding a device reloads it twice), and a second download
     * would take the file still being written as already downloaded.
     */
    private suspend fun downloadFaxFileMethod(f : Fax){
        val id = f.serverId!!
        val d = deviceRepository.findDeviceByServerID(id) ?: return
        if (!downloading.add(f.id)) return
        val flow = FaxGoSocketNetwork.downloadFaxFile(f, d, NetworkConstant.NET_PORT_COMMAND)
        // Every state reaches downloadState, including those that are not successful. A success
        // that carries a faxFile is stored first, and its new row id is saved on the fax.
        flow.collect { state ->
            state.isSuccess()?.run {
                faxFile?.let {
                    faxFileId = faxFileRepository.insertFaxFile(it).toInt()
                    faxRepository.updateFax(this)
                }
            }
            _downloadState.emit(state)
        }
        // Releasing the id after the flow ends lets a later request download the same fax again.
        downloading.remove(f.id)
    }

    fun syncDevice(){
        // Only cloud accounts sync. Email is preferred over phone, and with neither the map is
        // sent empty. It runs on viewModelScope's default main dispatcher and only logs each
        // result.
        viewModelScope.launch {
            //同步设备信息
            if (mUser.cloudAccount){
                val map = HashMap<String, String>()
                if (!TextUtils.isEmpty(mUser.email)) {
                    map["type"] = "email"
                    map["email"] = mUser.email!!
                } else if (!TextUtils.isEmpty(mUser.phone)) {
                    map["type"] = "number"
                    map["number"] = mUser.phone!!
                }
                val d = DeviceManageRepository.getInstance(getApplication()).syncDevice(map, mUser)
                d.collectLatest {
                    Logger.d(it)
                }
            }
        }
    }



    fun checkNewFaxes(){
        // Same lock and repository call as refresh, but launched on viewModelScope's default
        // dispatcher and reported through checkNewFax.
        viewModelScope.launch {
            newFaxCheck.withLock {
                deviceFaxRepository.refresh().collect{
                    _checkNewFax.emit(it)
                }
            }
        }
    }

    companion object{
        const val HIDE_THRESHOLD = 20
    }
}
