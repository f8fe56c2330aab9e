/*
 * Wraps requests to fax server devices in cold Flows of UI state, and syncs the user's device list
 * between the local database and the cloud service. Most methods follow one pattern: the flow body
 * calls FaxGoSocketNetwork, onStart emits a loading state, flowOn moves that work to
 * Dispatchers.IO, and catch turns any upstream exception into a non-loading state carrying the
 * exception's message. Local device records come from DeviceRepository and sent faxes from
 * FaxRepository. Both are created once per instance, and getInstance hands out one shared
 * instance. The top-level FlowCollector extensions emit result, loading and error states that
 * callers can use inside their own flows.
 */
package com.telbelia.faxgo.database

import android.app.Application
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.AESUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.device.bean.DeviceBean
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.device.bean.FaxLog
import com.telbelia.faxgo.device.ui.AddDeviceUiState
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.network.FaxGoHttpNetwork
import com.telbelia.faxgo.network.FaxGoNetwork
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType
import okhttp3.RequestBody
import com.telbelia.faxgo.common.utils.IniUtil
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every call needs an Application, but getInstance only uses the one passed on the first call.
 */
class DeviceManageRepository(application: Application) {

    /**
     * Internal so the top-level renameDeviceInHighOption can persist a renamed device through it.
     */
    internal val deviceRepository = DeviceRepository(application)
    internal val faxRepository = FaxRepository(application)

    /**
     * Emits a loading state and then either the server information or an error message. catch sits
     * after flowOn, so it catches exceptions from the IO work, and its emission reaches the
     * collector directly.
     */
    fun getServerInformation(device: Device, port: Int) = flow {
        val serverInformation = FaxGoSocketNetwork.getServerInformation(device, port)
        emit(DeviceUiState(isLoading = false, data = serverInformation, null))
    }.onStart {
        emit(DeviceUiState(isLoading = true, data = null, null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = null, e.message))
    }

    /**
     * The same loading, data or error sequence as getServerInformation, carrying the device's user
     * list.
     */
    fun getDeviceUserList(device: Device, port: Int) = flow {
        val data = FaxGoSocketNetwork.getDeviceUserList(device, port)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart {
        emit(DeviceUiState(isLoading = true, data = null, null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = null, e.message))
    }

    /**
     * Looks up one named user on the device and emits it after the loading state.
     */
    fun getDeviceUserInfo(
        device: Device,
        port: Int,
        username: String,
    ) = flow {
        val data = FaxGoSocketNetwork.getDeviceUserInfo(device, port, username)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart {
        emit(DeviceUiState(isLoading = true, data = null, null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = null, e.message))
    }

    /**
     * Sends the key/value map as the user's new settings. The error state uses localizedMessage,
     * so the text may be localized, unlike methods that use message.
     */
    fun modifyUserInfo(device: Device, port: Int, map: HashMap<String, String>) = flow {
        val data = FaxGoSocketNetwork.modifyUserInfo(device, port, map)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart {
        emit(DeviceUiState(isLoading = true, null, null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
    }

    fun getSmtpSetting(device: Device, port: Int) = flow {
        val data = FaxGoSocketNetwork.getSmtpSettingInfo(device, port)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart {
        emit(DeviceUiState(isLoading = true, data = null, null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = null, e.message))
    }

    /**
     * The map holds the SMTP fields to write, and the flow emits the device's reply as data.
     */
    fun setSmtpSetting(
        device: Device,
        port: Int,
        map: HashMap<String, String>,
    ) = flow {
        val data = FaxGoSocketNetwork.setSmtpSetting(device, port, map)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart { emit(DeviceUiState(isLoading = true, data = null, null)) }
        .flowOn(Dispatchers.IO).catch { e ->
            emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
        }

    fun getNetworkSetting(device: Device, port: Int) = flow {
        val data = FaxGoSocketNetwork.getNetworkSetting(device, port)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart { emit(DeviceUiState(isLoading = true, data = null, null)) }
        .flowOn(Dispatchers.IO).catch { e ->
            emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
        }

    fun setNetworkSetting(
        device: Device,
        port: Int,
        map: HashMap<String, String>,
    ) = flow {
        val data = FaxGoSocketNetwork.setNetworkSetting(device, port, map)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart { emit(DeviceUiState(isLoading = true, data = null, null)) }
        .flowOn(Dispatchers.IO).catch { e ->
            emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
        }

    fun getTimeSetting(device: Device, port: Int) = flow {
        val data = FaxGoSocketNetwork.getTimeSetting(device, port)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart { emit(DeviceUiState(isLoading = true, data = null, null)) }
        .flowOn(Dispatchers.IO).catch { e ->
            emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
        }

    fun setTimeSetting(device: Device, port: Int, map: HashMap<String, String>) = flow {
        val data = FaxGoSocketNetwork.setTimeSetting(device, port, map)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart { emit(DeviceUiState(isLoading = true, data = null, null)) }
        .flowOn(Dispatchers.IO).catch { e ->
            emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
        }

    /**
     * Reads the device's pending fax queue, wrapped in the usual loading and error states.
     */
    fun getFaxQueue(device: Device, port: Int) = flow {
        val data = FaxGoSocketNetwork.getFaxQueue(device, port)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart {
        emit(DeviceUiState(isLoading = true, data = null, null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = null, e.message))
    }

    /**
     * The map is forwarded as request parameters. renameDeviceInHighOption calls the same
     * getHighOption before it rewrites the file at highOptionFilePath.
     */
    fun getHighOption(device: Device, port: Int, map: HashMap<String, String>) = flow {
        val data = FaxGoSocketNetwork.getHighOption(device, port, map)
        emit(DeviceUiState(isLoading = false, data = data, null))
    }.onStart { emit(DeviceUiState(isLoading = true, data = null, null)) }
        .flowOn(Dispatchers.IO).catch { e ->
            emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
        }

    fun setHighOption(device: Device, port: Int, map: HashMap<String, String>) = flow {
        val data = FaxGoSocketNetwork.setHighOption(device, port, map)
        emit(DeviceUiState(isLoading = false, data = data, null))
    }.onStart { emit(DeviceUiState(isLoading = true, data = null, null)) }
        .flowOn(Dispatchers.IO).catch { e ->
            emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
        }

    /**
     * Not wrapped in a flow or UI state: the caller gets downloadFaxLog's return value as it is,
     * with no loading state and no exception handling here.
     */
    fun getFaxLog(device: Device, port: Int, list: List<FaxLog>) =
        FaxGoSocketNetwork.downloadFaxLog(device, port, list)

    /**
     * lineNum picks which fax line's settings are read.
     */
    fun getFaxSetting(device: Device, port: Int, lineNum: String) = flow {
        val data = FaxGoSocketNetwork.getFaxSetting(device, port, lineNum)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart { emit(DeviceUiState(isLoading = true, data = null, null)) }
        .flowOn(Dispatchers.IO).catch { e ->
            emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
        }

    fun setFaxSetting(device: Device, port: Int, map: HashMap<String, String>) = flow {
        val data = FaxGoSocketNetwork.setFaxSetting(device, port, map)
        emit(DeviceUiState(isLoading = false, data, null))
    }.onStart { emit(DeviceUiState(isLoading = true, data = null, null)) }
        .flowOn(Dispatchers.IO).catch { e ->
            emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
        }

    /**
     * The loading state carries an empty list rather than null, and so does the error state, so
     * collectors can treat data as a list in every state.
     */
    fun getFaxHistory(
        device: Device,
        port: Int,
        queryUser: String,
        queryBegin: String,
        queryEnd: String,
        queryType: String,
        settingTimeFilter: Boolean,
    ) = flow {
        val data = FaxGoSocketNetwork.getFaxHistory(
            device, port, queryUser, queryBegin, queryEnd, queryType, settingTimeFilter
        )
        Logger.d("getFaxHistory : block ${data.size} ")
        emit(DeviceUiState(isLoading = false, data = data, null))
    }.onStart {
        emit(DeviceUiState(isLoading = true, data = arrayListOf(), null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = arrayListOf(), e.message))
    }

    /**
     * Unlike getFaxHistory, it has no onStart, so no loading state is emitted. The first value is
     * the next page of data or an empty list with the error message.
     */
    fun getMoreFaxHistory(
        device: Device,
        port: Int,
        queryUser: String,
        queryBegin: String,
        queryEnd: String,
        queryType: String,
        settingTimeFilter: Boolean,
    ) = flow {
        val data = FaxGoSocketNetwork.getMoreFaxHistory(
            device, port, queryUser, queryBegin, queryEnd, queryType, settingTimeFilter
        )
        Logger.d("getMoreFaxHistory : block ${data.size} ")
        emit(DeviceUiState(isLoading = false, data = data, null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = arrayListOf(), e.message))
    }

    /**
     * The task is addressed by the server's productID, so the local device is looked up first.
     * With no match, the flow emits FAILED and ends without any network call. There is no loading
     * state.
     */
    fun stopSendFax(productID: String, port: Int, taskId: Int) = flow {
        val device = deviceRepository.findDeviceByServerID(productID)
        if (device == null) {
            emit(DeviceUiState(isLoading = false, data = null, message = "FAILED"))
            return@flow
        }
        // A false reply maps to the same FAILED message as a missing device, so a collector cannot
        // tell the two apart.
        val stopSendResult = FaxGoSocketNetwork.stopSendFax(device, port, taskId)
        stopSendResult.let { result ->
            if (result) {
                emit(DeviceUiState(isLoading = false, data = true, message = null))
            } else {
                emit(DeviceUiState(isLoading = false, data = null, message = "FAILED"))
            }
        }
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = null, e.message))
    }

    /**
     * The same lookup and outcome mapping as stopSendFax, plus a retryTime passed to the server.
     */
    fun retrySendFax(productID: String, port: Int, taskId: Int, retryTime: Int) = flow {
        val device = deviceRepository.findDeviceByServerID(productID)
        if (device == null) {
            emit(DeviceUiState(isLoading = false, data = null, message = "FAILED"))
            return@flow
        }
        val result = FaxGoSocketNetwork.retrySendFax(device, port, taskId, retryTime)
        result.let { stringBuilder ->
            if (stringBuilder) {
                emit(DeviceUiState(isLoading = false, data = true, message = null))
            } else {
                emit(DeviceUiState(isLoading = false, data = null, message = "FAILED"))
            }
        }
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = null, e.message))
    }

    /**
     * The two failures carry different code strings: 8003 when no local device matches productID,
     * and 8002 when the server's reply is anything other than ConstantValue.REMOVE_FAX_SUCCESS.
     */
    fun deleteFax(productID: String, port: Int, taskId: Int) = flow {
        val device = deviceRepository.findDeviceByServerID(productID)
        if (device == null) {
            emit(DeviceUiState(isLoading = false, data = null, "8003"))
            return@flow
        }
        val result = FaxGoSocketNetwork.deleteFax(device, port, taskId)
        if (result == ConstantValue.REMOVE_FAX_SUCCESS) {
            emit(DeviceUiState(isLoading = false, data = result, null))
        } else {
            emit(DeviceUiState(isLoading = false, data = null, "8002"))
        }
    }.onStart {
        emit(DeviceUiState(isLoading = true, data = null, null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
    }

    /**
     * There is no catch, so an HTTP failure reaches the collector as an exception rather than as a
     * state.
     */
    fun getServerVoiceLog(path: String) =
        flow { emit(FaxGoHttpNetwork.getVoiceListen(path)) }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn, so the network call runs in the collector's context. The loading and
     * error states are AddDeviceUiState values that carry the device itself. The success value is
     * whatever modifyUsernameAndPassword returns, unwrapped.
     */
    suspend fun modifyUsernameAndPassword(device: Device, port: Int) =
        flow { emit(FaxGoSocketNetwork.modifyUsernameAndPassword(device, port)) }.onStart {
            emit(AddDeviceUiState(isLoading = true, data = device, null))
        }.catch { e ->
            emit(AddDeviceUiState(isLoading = false, data = device, e.localizedMessage))
        }

    /**
     * Returns the result of FaxGoSocketNetwork.modifyDeviceName as data after the loading state,
     * and any exception message on failure.
     */
    suspend fun modifyDeviceName(
        device: Device,
        port: Int,
        map: HashMap<String, String>,
        highOptionFilePath: String,
        newDeviceName: String,
    ) = flow {
        val data = FaxGoSocketNetwork.modifyDeviceName(device, port, map, highOptionFilePath, newDeviceName)
        emit(DeviceUiState(isLoading = false, data = data, null))
    }.onStart {
        emit(DeviceUiState(isLoading = true, data = null, null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = null, e.localizedMessage))
    }

    /**
     * Polls the server for each fax the user still has in the sending state and writes the new
     * progress back to the local database. The try is per fax, so a missing device (the !! throws)
     * or a network error for one fax is logged and skipped without stopping the rest. true is
     * emitted once at the end, whatever happened to the individual faxes. There is no catch or
     * flowOn, so failures outside the loop reach the collector.
     */
    suspend fun getFaxStatus(port: Int, userId: Long) = flow {
        val fax = faxRepository.findSendingFaxes(userId)
        fax.forEach { faxesWithDeviceAndContact ->
            try {
                val device = deviceRepository.findDeviceById(faxesWithDeviceAndContact.deviceId.toLong())
                val faxItem = FaxGoSocketNetwork.getFaxStatus(device!!, port, faxesWithDeviceAndContact)
                // A null reply leaves that fax untouched in the database.
                faxItem?.let {
                    faxesWithDeviceAndContact.pageSended = it.pageSended
                    faxesWithDeviceAndContact.status = it.status
                    faxesWithDeviceAndContact.sendingPercentage = it.sendingPercentage
                    faxesWithDeviceAndContact.pageSended = it.pageSended
                    faxesWithDeviceAndContact.dialTotal = it.dialTotal
                    faxesWithDeviceAndContact.spendTime = it.spendTime
                    faxesWithDeviceAndContact.sendingState = it.sendingState
                    // The progress fields are first copied onto the joined row, then converted to
                    // a Fax entity and saved.
                    val updateFax = Fax.toFax(faxesWithDeviceAndContact)
                    faxRepository.updateFax(updateFax)
                }
            } catch (e: Exception) {
                Logger.d("获取传真状态出现异常..." + e.message)
            }
        }
        emit(true)
    }

    /**
     * Emits only a Boolean: true only when the server's reply has FEEDBACK equal to OK. A missing
     * device, any other reply or an exception all give false.
     */
    suspend fun distributeFax(
        productID: String,
        port: Int,
        taskId: Int,
        userList: String,
    ) = flow {
        val device = deviceRepository.findDeviceByServerID(productID)
        if (device == null) {
            emit(false)
            return@flow
        }
        val item = FaxGoSocketNetwork.distributeFax(device, port, taskId, userList)
        if (item.subValue("FEEDBACK") == "OK") {
            emit(true)
        } else emit(false)
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(false)
    }

    /**
     * Passes the server's Boolean reply through. Any exception becomes false.
     */
    suspend fun modifyFaxStatus(
        device: Device,
        port: Int,
        taskId: Int,
        status: String,
        remark: String,
    ) = flow {
        emit(FaxGoSocketNetwork.modifyFaxStatus(device, port, taskId, status, remark))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(false)
    }

    /**
     * Asks the cloud service to mark the device deleted before touching the local database. The
     * local row is removed only when the server replies with code 0. Any other code is emitted as
     * the message with data false, and the local row stays.
     */
    suspend fun deleteDevice(device: Device, user: User) = flow {
        // The account key prefers a non-empty phone, then the email, then an empty string. It is sent as
        // both number and email below.
        val loginUser = user.phone?.ifEmpty { null } ?: user.email ?: ""
        val modified = System.currentTimeMillis()
        // The deletion is sent as a one-device list whose entry carries deleteTag true and a fresh
        // modified timestamp. These fields are set on the caller's Device object, so they stay set
        // even when the server refuses.
        device.deleteTag = true
        device.modified = modified
        val deviceList: MutableList<Device> = mutableListOf()
        deviceList.add(device)
        val deviceBean = DeviceBean()
        deviceBean.type = "0"
        deviceBean.number = loginUser
        deviceBean.email = loginUser
        deviceBean.devices = deviceList
        val eSon = Gson()
        val rBody = eSon.toJson(deviceBean)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json"), rBody)
        val response = FaxGoNetwork.pushDevices(requestBody)
        if (response.code == 0) {
            deviceRepository.deleteDevice(device)
        } else {
            emit(
                DeviceUiState(
                    isLoading = false,
                    data = false,
                    response.code.toString()
                )
            )
            return@flow
        }
        emit(DeviceUiState(isLoading = false, data = true, null))
    }.onStart {
        emit(DeviceUiState(isLoading = true, null, null))
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(DeviceUiState(isLoading = false, data = false, e.localizedMessage))
    }

    /**
     * Pushes a device list, received as raw JSON, to the cloud service and emits SUCCESS or
     * FAILED. A missing logged-in email or a device without productID throws, and catch turns that
     * into FAILED.
     */
    fun pushDevice(content: String) = flow {
        val loginUser = AccountRepository.currentUser?.email!!
        val deviceBean = Gson().fromJson(content, DeviceBean::class.java)
        Logger.d("deviceBean is $deviceBean")
        val set = mutableSetOf<String>()
        val devices = deviceBean.devices
        devices.forEach { device ->
            set.add(device.productID!!)
        }
        val email = deviceBean.email
        // The extra check runs only when the payload belongs to the logged-in user. It pulls that
        // user's server list with type 2.
        if (email == loginUser) {
            val hashMap = hashMapOf<String, String>()
            hashMap["email"] = email
            hashMap["type"] = "2"
            val response = FaxGoNetwork.pullDevices(hashMap)
            if (response.code == 0) {
                val data = response.data
                // FAILED is emitted when the payload has more devices than the server and every
                // server productID appears in the payload. For example, payload A,B,C against
                // server A,B gives count 2 == 2, so FAILED. Server A,D gives count 1, so nothing
                // is emitted. An empty server list also matches, because count 0 equals size 0.
                if (devices.size > data.size) {
                    var count = 0
                    for (device in data) {
                        if (set.contains(device.productID)) {
                            count++
                        }
                    }
                    if (count == data.size) {
                        // This emission does not end the flow. The push below still runs and emits
                        // a second value, so a collector may see FAILED followed by SUCCESS.
                        emit("FAILED")
                    }
                }
            }
        }

        // The original content string is sent unchanged, not the parsed bean.
        val response =
            FaxGoNetwork.pushDevices(RequestBody.create(MediaType.parse("application/json"), content))

        if (response.code == 0) {
            emit("SUCCESS")
        } else {
            emit("FAILED")
        }
    }.flowOn(Dispatchers.IO).catch { e ->
        emit("FAILED")
    }

    /**
     * Pulls the server list with the caller's map, merges it into the user's local devices, and
     * then pushes the whole local list back. The push runs even when the pull returns a non-zero
     * code; only the merge is skipped. The push reply is ignored, so SUCCESS means only that no
     * exception was thrown. Any exception gives FAILED.
     */
    fun syncDevice(map: HashMap<String, String>, user: User) = flow {
        val faxGoServerDevice = mutableListOf<Device>()
        val list = deviceRepository.queryAll(user.uid)
        val response = FaxGoNetwork.pullDevices(map)
        if (response.code == 0) {
            val data = response.data

            val insertDeviceList = mutableListOf<Device>()
            val updateList = mutableListOf<Device>()
            val deleteList = mutableListOf<Device>()
            data.forEach { device ->
                device.asyncStatus = 9
                // A null password becomes an empty string before the decrypt check.
                val dPassword = device.devicePassword ?: ""
                // Server passwords are AES-encrypted unless flagged md5Encrypt with a 128-character value
                if (!(device.md5Encrypt && dPassword.length == 128)) {
                    device.devicePassword = AESUtil.decryptAES(dPassword)
                }
                val remoteModified = device.modified
                // Remote entries with a null deleteTag are skipped entirely.
                device.deleteTag?.let { isDelete ->
                    if (!isDelete) {
                        // Membership is decided by Device.equals against the local list. A
                        // matching entry is then looked up again by productID to compare
                        // timestamps.
                        if (!list.contains(device)) {
                            // New devices are rebuilt with only the listed fields and the current
                            // user's uid, so other remote fields, such as asyncStatus, are not
                            // carried into the insert.
                            insertDeviceList.add(
                                Device(
                                    localIP = device.localIP,
                                    remoteIP = device.remoteIP,
                                    productID = device.productID,
                                    serverName = device.serverName,
                                    deviceName = device.deviceName,
                                    devicePassword = device.devicePassword,
                                    permission = device.permission,
                                    extNumber = device.extNumber,
                                    modified = device.modified,
                                    userId = user.uid
                                )
                            )
                        } else {
                            val deviceInLocal =
                                deviceRepository.findDeviceByServerID(device.productID!!)
                            if (deviceInLocal != null) {
                                val localModified = deviceInLocal.modified
                                // Remote data wins only when it is strictly newer. With equal
                                // timestamps the local row is kept.
                                if (localModified < remoteModified) {
                                    with(deviceInLocal) {
                                        serverName = device.serverName
                                        deviceName = device.deviceName
                                        permission = device.permission
                                        extNumber = device.extNumber
                                        devicePassword = device.devicePassword
                                        localIP = device.localIP
                                        remoteIP = device.remoteIP
                                        modified = device.modified
                                    }
                                    updateList.add(deviceInLocal)
                                }
                            }
                        }
                    } else {
                        val deviceInLocal =
                            deviceRepository.findDeviceByServerID(device.productID!!)
                        if (deviceInLocal != null) {
                            val localModified = deviceInLocal.modified
                            // A remote deletion removes the local row only if the remote timestamp
                            // is newer than the local one.
                            if (localModified < remoteModified) {
                                deleteList.add(deviceInLocal)
                            }
                        }
                    }
                }
            }
            // The three lists are written in this order: inserts, then updates, then deletes. The
            // local list is read again afterwards, so the push reflects all three.
            deviceRepository.bulkInsertDevice(insertDeviceList)
            deviceRepository.bulkUpdateDevice(updateList)
            deviceRepository.bulkDeleteDevice(deleteList)
        }
        // Push the merged local device list back to the server
        val deviceList = deviceRepository.queryAll(user.uid)
        // Each device gets its password AES-encrypted, is flagged md5Encrypt and gets a new
        // modified time before sending. These changes are made to the objects queryAll returned.
        faxGoServerDevice.addAll(deviceList.map { device ->
            with(device) {
                devicePassword = AESUtil.encryptAES(devicePassword)
                md5Encrypt = true
                modified = System.currentTimeMillis()
            }
            device
        })
        val deviceBean = DeviceBean()
        // toString on a missing type key yields the text "null" rather than failing.
        deviceBean.type = map["type"].toString()
        // Unlike deleteDevice, phone and email are sent separately here, each defaulting to an
        // empty string.
        deviceBean.number = user.phone ?: ""
        deviceBean.email = user.email ?: ""
        deviceBean.devices = faxGoServerDevice
        val eSon = Gson()
        val rBody = eSon.toJson(deviceBean)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json"), rBody)
        FaxGoNetwork.pushDevices(requestBody)
        emit("SUCCESS")
    }.flowOn(Dispatchers.IO).catch { e ->
        emit("FAILED")
    }

    companion object {

        /**
         * Volatile so that a thread reading INSTANCE outside the lock sees a fully built instance.
         */
        @Volatile
        private var INSTANCE: DeviceManageRepository? = null

        fun getInstance(application: Application): DeviceManageRepository {
            // Double-checked locking: the fast path skips synchronization once INSTANCE is set,
            // and the second check inside the lock stops two threads that race past the first
            // check from creating two instances.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: DeviceManageRepository(application)
                INSTANCE = instance
                instance
            }
        }
    }

}

/**
 * Emits the time-setting reply as data only when its FEEDBACK field is OK. Any other reply gives a
 * fixed failure message with null data.
 */
internal suspend fun FlowCollector<DeviceUiState<String>>.emitTimeSettingResult(
    device: Device, port: Int
) {
    val successRes = FaxGoSocketNetwork.getTimeSetting(
        device, port
    )
    return if ("OK" == successRes.subValue("FEEDBACK")) {
        emit(DeviceUiState(false, successRes, null))
    } else {
        emit(DeviceUiState(false, null, "GET_TIME_SETTING FAILED"))
    }
}

/**
 * Emits a bare loading state, leaving the other DeviceUiState fields at their defaults.
 */
private suspend fun FlowCollector<DeviceUiState<String>>.emitTimeSettingLoading() {
    emit(DeviceUiState(true))
}

/**
 * Emits a non-loading state whose message is the throwable's message, which may be null.
 */
private suspend fun FlowCollector<DeviceUiState<String>>.emitTimeSettingError(e: Throwable) {
    emit(DeviceUiState(false, null, e.message))
}

/**
 * Renames a device by editing its high-option settings file. It fetches the options, sets
 * FAXOPTIONS/ServerName to the new name in the file at highOptionFilePath, and sends the rewritten
 * options back. The local record is updated only after the device replies OK.
 */
internal suspend fun FlowCollector<DeviceUiState<String>>.renameDeviceInHighOption(
    device: Device, port: Int,
    map: HashMap<String, String>,
    highOptionFilePath: String,
    newDeviceName: String,
    repository: DeviceManageRepository
) {
    FaxGoSocketNetwork.getHighOption(device, port, map)
    // The IniUtil calls take no file handle, so they depend on state kept inside IniUtil between
    // openIni and writeIni. They must stay in open, set, write order.
    IniUtil.openIni(highOptionFilePath)
    IniUtil.setValue("FAXOPTIONS", "ServerName", newDeviceName)
    IniUtil.writeIni(highOptionFilePath)
    // FILE_LEN is recomputed after writing, so the length sent matches the rewritten file rather
    // than the one fetched.
    map["FILE_LEN"] = File(highOptionFilePath).length().toString()
    // The upload always uses NetworkConstant.NET_PORT_COMMAND. The port argument is used only for
    // the fetch above.
    FaxGoSocketNetwork.setHighOption(
        device, NetworkConstant.NET_PORT_COMMAND, map
    ).let {
        return if (it != "OK") {
            emit(DeviceUiState(false, null, "FAILED"))
        } else {
            // The database write is skipped when the stored name already equals the new one.
            if (device.serverName != newDeviceName) {
                device.serverName = newDeviceName
                repository.deviceRepository.updateDevice(device)
            }
            emit(DeviceUiState(false, "OK"))
        }
    }
}

/**
 * Emits the loading state for a rename, the same as emitTimeSettingLoading.
 */
private suspend fun FlowCollector<DeviceUiState<String>>.emitModifyDeviceNameLoading() {
    emit(DeviceUiState(true))
}

/**
 * Emits the rename failure as a non-loading state whose message is the throwable's message.
 */
private suspend fun FlowCollector<DeviceUiState<String>>.emitModifyDeviceNameError(e: Throwable) {
    emit(DeviceUiState(false, null, e.message))
}

/**
 * Emits the server's Boolean reply as it is. Exceptions are not caught here, so the calling flow
 * must handle them.
 */
private suspend fun FlowCollector<Boolean>.emitModifyFaxStatusResult(
    device: Device, port: Int,
    taskId: Int,
    status: String,
    remark: String
) {
    val result = FaxGoSocketNetwork.modifyFaxStatus(
        device, port, taskId, status, remark
    )
    emit(result)
}

/**
 * Emits the same false value that modifyFaxStatus's catch emits on failure.
 */
private suspend fun FlowCollector<Boolean>.emitModifyFaxStatusFailed() {
    emit(false)
}
