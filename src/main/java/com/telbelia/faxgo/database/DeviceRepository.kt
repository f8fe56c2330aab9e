/*
 * Wraps the device table and device networking for the signed-in user. Most reads and lookups go
 * straight to the DAO, scoped by CURRENT_USER.uid, and return either LiveData or suspend results.
 * Discovery shares one UdpNetwork: sendMessage broadcasts, and getDeviceFromUDP emits each reply
 * marked with whether its product is already stored. addDevice fills in a missing remote address,
 * binds the device over the command socket, stores it as the only selected device and then
 * registers it with the server.
 */
package com.telbelia.faxgo.database

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.MyApplication.Companion.CURRENT_USER
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.constant.ErrorCode
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.database.dao.DeviceDao
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.DeviceWithFaxesCount
import com.telbelia.faxgo.device.ui.AddDeviceUiState
import com.telbelia.faxgo.helper.LocaleHelper
import com.telbelia.faxgo.model.AccountResponse
import com.telbelia.faxgo.model.BindDeviceResponse
import com.telbelia.faxgo.network.FaxGoNetwork
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.network.UdpNetwork
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class DeviceRepository(application: Application) {
    internal val deviceDao = AppDatabase.getDatabase(application).deviceDao()
    /**
     * Read once at construction, so registerToServer keeps sending this value even if the locale
     * changes later.
     */
    private val country = LocaleHelper.getLanguageCountry(application)
    /**
     * One instance serves both sendMessage and getDeviceFromUDP, so broadcasts and received
     * replies go through the same object.
     */
    private val udp = UdpNetwork()


    fun getSelectedDevice(): LiveData<Device?> {
        // Drops emissions equal to the previous value, so observers react only when the selected
        // device or its fields actually change.
        return deviceDao.findSelectedDevice(CURRENT_USER.uid).distinctUntilChanged()
    }

    fun getDeviceList(): LiveData<List<Device>> {
        return deviceDao.findAll(CURRENT_USER.uid)
    }

    fun getDeviceWithTaskId(): LiveData<List<Device>> {
        return deviceDao.getDevicesWithTaskId(CURRENT_USER.uid)
    }

    suspend fun getDevices(): MutableList<Device> {
        return deviceDao.getDevices(CURRENT_USER.uid)
    }

    fun getDeviceWithFaxCountList(): LiveData<MutableList<DeviceWithFaxesCount?>?> {
        return deviceDao.findDeviceWithCount(CURRENT_USER.uid)
    }

    fun getAddDeviceList(): LiveData<List<Device>> {
        return deviceDao.findNewDevices(CURRENT_USER.uid)
    }

    suspend fun bulkInsertDevice(deviceList: MutableList<Device>) : List<Long>{
        return deviceDao.insert(deviceList)
    }

    suspend fun findDeviceByServerID(productID: String) : Device?{
        return deviceDao.findDeviceByProductID(productID, CURRENT_USER.uid)
    }

    suspend fun findDeviceById(id: Long): Device? {
        return deviceDao.findDeviceById(id)
    }

    fun findDeviceByIdLiveData(id: Long): LiveData<Device?> {
        return deviceDao.findDeviceByIdLiveData(id)
    }

    /**
     * Unlike most lookups here, this is not suspend and takes the user id as an argument;
     * addDevice calls it from inside its IO-bound flow.
     */
    fun queryAll(userId: Long): MutableList<Device>{
        return deviceDao.queryAll(userId)
    }

    suspend fun bulkDeleteDevice(deviceList: MutableList<Device>){
        deviceDao.delete(deviceList)
    }

    suspend fun deleteDevice(device: Device) {
        deviceDao.delete(device)
    }

    suspend fun updateDevice(device: Device) {
        deviceDao.update(device)
    }

    suspend fun bulkUpdateDevice(deviceList: MutableList<Device>) {
        deviceDao.update(deviceList)
    }

    suspend fun deleteAll(){
        deviceDao.deleteAll()
    }

    suspend fun findDeleteDevice(productID:String) : Device?{
        return deviceDao.findDeleteDeviceByProductID(productID, CURRENT_USER.uid)
    }

    // Keeps receiving devices from UDP broadcasts and marks those already stored locally
    suspend fun getDeviceFromUDP() : Flow<Device>{
         // The loop never ends by itself: collection stops only when the collector is cancelled or
         // receivePackage throws, and the catch below then completes the flow quietly.
         return flow{
             while (true) {
                val device = udp.receivePackage()
                // Checked per packet, so a device stored after discovery started shows as existing
                // on its next reply.
                device.existDB = deviceDao.findDeviceByProductID(device.productID, CURRENT_USER.uid) != null
                emit(device)
            }
        }
            .flowOn(Dispatchers.IO)
            .catch {
                Logger.d("出现异常")
            }

    }

    fun sendMessage()  {
        try {
            // Failures are only logged, so the caller cannot tell that the broadcast was not sent.
            udp.sendBroadcastUDP()
        } catch (e: Exception) {
            Logger.e(e.message ?: e.toString())
        }
    }

    /**
     * Collectors first get a loading state, then exactly one outcome: an error message or the
     * stored device.
     */
    suspend fun addDevice(device: Device): Flow<AddDeviceUiState<Device>> {
        val flow = flow {
            // A remote address is fetched only when none is known and the device has a productID;
            // otherwise remoteIP stays empty and binding proceeds as is.
            if (TextUtils.isEmpty(device.remoteIP)) {
                device.productID?.let {
                    val remoteIPStr = FaxGoNetwork.getRemoteIP("getremoteip2", it)
                    Logger.d(remoteIPStr)
                    var remoteIP = remoteIPStr
                    var internetPort = 3001
                    // For "host:5000", remoteIP becomes "host" and the port 5000; without a colon
                    // the whole string is the address and the port stays 3001. A non-numeric port
                    // throws and ends in the generic failure.
                    if (remoteIPStr.contains(":")) {
                        remoteIP = remoteIPStr.split(":")[0]
                        internetPort = remoteIPStr.split(":")[1].toInt()
                    }
                    device.remoteIP = remoteIP
                    device.internetPort = internetPort
                }
            }
            val response = FaxGoSocketNetwork.bindDevice(device, NetworkConstant.NET_PORT_COMMAND)
            if (!response.success) {
                // Three known codes get specific messages, and any other code gets the generic
                // connection-failed text.
                val error = when (response.errorCode) {
                    ErrorCode.DEVICE_ID_NOT_MATCH -> MyApplication.application.getString(R.string.tips_device_id_not_match)
                    ErrorCode.DEVICE_PERMISSION_VERIFY_FAILED -> MyApplication.application.getString(R.string.tips_device_permission_verify_failed)
                    ErrorCode.DEVICE_REMOTE_LOGIN_REFUSE -> MyApplication.application.getString(R.string.tips_remote_login_refuse)
                    else -> MyApplication.application.getString(R.string.tips_connect_device_failed)
                }
                emit(AddDeviceUiState(error = error))
                return@flow
            }
            val device1 = response.device
            if (device1 == null) {
                emit(AddDeviceUiState(error = MyApplication.application.getString(R.string.tips_connect_device_failed)))
                return@flow
            }
            // The duplicate check uses the productID reported back by the device, not the one
            // passed in.
            val localDB = deviceDao.findDeviceByProductID(device1.productID, CURRENT_USER.uid)
            if (localDB != null) {
                emit(AddDeviceUiState(error = MyApplication.application.getString(R.string.tips_this_device_has_been_added)))
                return@flow
            }
            device1.userId = CURRENT_USER.uid
            device1.modified = System.currentTimeMillis()
            // The new device is the one in use (only one is selected), as the main screen shows.
            deviceDao.update(deviceDao.queryAll(CURRENT_USER.uid).onEach { it.selected = false })
            device1.selected = true

            // The row id returned by insert is stored so the emitted device carries its database
            // key.
            device1.id = deviceDao.insert(device1)

            // registerToServer swallows its own errors, so a failed registration still produces a
            // success state.
            registerToServer(device1)
            emit(AddDeviceUiState(data = device1))
        }
        // onStart runs before the upstream block, so loading is shown before any network call.
        // flowOn moves both onto IO, and the catch placed after it turns any exception into the
        // generic failure on the collector's context.
        return flow.onStart {
            emit(AddDeviceUiState(isLoading = true))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                Logger.d(it.message)
                emit(AddDeviceUiState(error = MyApplication.application.getString(R.string.tips_connect_device_failed)))
            }
    }

    internal suspend fun registerToServer(device: Device) {
        try {
            val map = hashMapOf<String, String>()
            map["deviceToken"] = EncryptSPUtil.get("DEVICE_TOKEN", "").toString()
            // A null productID or other null field becomes the text "null" through toString, not
            // an absent entry.
            map["serverId"] = device.productID.toString()
            map["userExtensionNumber"] = device.extNumber.toString()
            map["userName"] = device.deviceName.toString()
            // "true" only when the bit with value 2 is set: permission 3 gives 3 and 2 = 2, so
            // "true", while permission 1 gives "false".
            map["public"] = if ((device.permission and 2) == 2) "true" else "false"
            map["permission"] = device.permission.toString()
            map["country"] = country
            map["platform"] = "android"
            map["timestamp"] = System.currentTimeMillis().toString()
            map["devMode"] = "false"
            map["multiDevice"] = "false"
            val response = FaxGoNetwork.registerServer(map) as AccountResponse
        } catch (e: Exception) {
            Logger.d(e.toString())
        }
    }

}
