/*
 * Singleton front the app calls for device operations over its socket protocol. Most functions
 * hand the device and port straight to one shared SocketService and return its result unchanged.
 * The history, credential and rename functions instead run a database-layer routine inside a flow
 * builder. They use first() to turn that stream into the single state it emits first.
 */
package com.telbelia.faxgo.network

import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.FaxHistoryFetcher.fetchFaxHistory
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxFile
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.database.fetchMoreFaxHistory
import com.telbelia.faxgo.database.renameDeviceInHighOption
import com.telbelia.faxgo.database.modifyUsernameAndPassword
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.device.bean.FaxLog
import com.telbelia.faxgo.device.ui.AddDeviceUiState
import com.telbelia.faxgo.main.DownloadFaxUiState
import com.telbelia.faxgo.main.UploadFaxUiState
import com.telbelia.faxgo.model.BindDeviceResponse
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.io.IOException

// kotlin内置了单例模式，用object来修饰即可
object FaxGoSocketNetwork {

    /**
     * Created once when the object is first accessed and shared by every wrapper below, so any
     * state SocketService keeps is shared by all devices and callers.
     */
    private val socketService = SocketService()

    /**
     * Like the other one-line wrappers, this forwards device and port unchanged, so its return
     * type and failures are exactly those of the SocketService method.
     */
    suspend fun login(device: Device,port:Int) = socketService.login(device,port)

    suspend fun bindDevice(device: Device,port:Int) = socketService.bindDevice(device,port)

    suspend fun getNewFax(device: Device,port:Int) = socketService.getNewFax(device,port)

    suspend fun getServerInformation(device: Device,port:Int) = socketService.getServerInformation(device,port)

    suspend fun getDeviceUserList(device: Device,port:Int) = socketService.getDeviceUserList(device,port)

    suspend fun getDeviceUserInfo(device:Device,port:Int,username: String) = socketService.getDeviceUserInfo(device,port,username)

    suspend fun modifyUserInfo(device:Device,port:Int,map: HashMap<String, String>) = socketService.modifyUserInfo(device,port,map)

    suspend fun getSmtpSetting(device:Device,port:Int) = socketService.getSmtpSetting(device,port)

    /**
     * Calls the same getSmtpSetting as the function above, so both names give the same result for
     * the same device and port.
     */
    suspend fun getSmtpSettingInfo(device: Device, port: Int) = socketService.getSmtpSetting(device, port)

    suspend fun setSmtpSetting(device: Device,port: Int,map:HashMap<String,String>) = socketService.setSmtpSetting(device,port,map)

    suspend fun getNetworkSetting(device: Device,port:Int) = socketService.getNetworkSetting(device,port)

    suspend fun setNetworkSetting(device:Device,port:Int,map:HashMap<String,String>) = socketService.setNetworkSetting(device,port,map)

    suspend fun getTimeSetting(device: Device,port: Int) = socketService.getTimeSetting(device,port)

    suspend fun setTimeSetting(device: Device,port: Int,map: HashMap<String, String>) = socketService.setTimeSetting(device,port,map)

    suspend fun getFaxQueue(device:Device,port:Int) = socketService.getFaxQueue(device,port)

    suspend fun getHighOption(device:Device,port:Int,map: HashMap<String, String>) = socketService.getHighOption(device,port,map)

    suspend fun setHighOption(device: Device,port: Int,map: HashMap<String, String>) = socketService.setHighOption(device,port,map)

    /**
     * The only wrapper here that is not suspend, so it can be called outside a coroutine; whatever
     * SocketService.downloadFaxLog returns is passed back as is.
     */
    fun downloadFaxLog(device: Device, port: Int, list: List<FaxLog>) = socketService.downloadFaxLog(device,port,list)

    suspend fun getFaxSetting(device: Device,port: Int,lineNum:String) = socketService.getFaxSetting(device,port,lineNum)

    /**
     * java.util.HashMap is what kotlin.collections.HashMap aliases on the JVM, so the same maps
     * the other setters take fit here.
     */
    suspend fun setFaxSetting(device:Device,port:Int,map:java.util.HashMap<String,String>) = socketService.setFaxSetting(device,port,map)

    /**
     * Plain query with no time-filter flag; the overload taking settingTimeFilter goes through the
     * history fetcher instead of calling SocketService directly.
     */
    suspend fun getFaxHistory(device:Device,port:Int,queryUser:String,queryBegin:String,queryEnd:String,queryType:String) =
        socketService.getFaxHistory(device,port,queryUser,queryBegin,queryEnd,queryType)

    /**
     * The history with the widening re-query of FaxHistoryFetcher (and FetchMoreFaxHistory for the
     * next page): the one list that loop emits.
     */
    suspend fun getFaxHistory(device: Device, port: Int, queryUser: String, queryBegin: String, queryEnd: String, queryType: String, settingTimeFilter: Boolean) =
        flow<DeviceUiState<List<CFaxItem>>> { fetchFaxHistory(queryBegin, settingTimeFilter, device, port, queryUser, queryEnd, queryType) }.first().isSuccess!!.toMutableList()

    /**
     * Same shape as the settingTimeFilter overload of getFaxHistory. first() suspends until the
     * flow body emits its first state, then cancels the rest; it throws NoSuchElementException if
     * nothing is emitted. The !! throws NullPointerException if that state has no success list,
     * and toMutableList returns a new list.
     */
    suspend fun getMoreFaxHistory(device: Device, port: Int, queryUser: String, queryBegin: String, queryEnd: String, queryType: String, settingTimeFilter: Boolean) =
        flow<DeviceUiState<List<CFaxItem>>> { fetchMoreFaxHistory(queryBegin, settingTimeFilter, device, port, queryUser, queryEnd, queryType) }.first().isSuccess!!.toMutableList()

    /**
     * Logs in again with the device's new username and password (bindDevice) and stores the bound
     * device: the state that ModifyUsernameAndPassword.kt emits.
     */
    suspend fun modifyUsernameAndPassword(device: Device, port: Int) = flow<AddDeviceUiState<Device>> {
        // first() returns whichever state comes first, success or error, so the caller must
        // inspect it rather than expect an exception.
        modifyUsernameAndPassword(device, port, DeviceManageRepository.getInstance(MyApplication.application))
    }.first()

    /**
     * Renames the device in its advanced-option file (renameDeviceInHighOption in DeviceManageRepository.kt);
     * returns "OK", or throws with the error it emitted.
     */
    suspend fun modifyDeviceName(device: Device, port: Int, map: HashMap<String, String>, highOptionFilePath: String, newDeviceName: String) =
        flow<DeviceUiState<String>> {
            // The let unwraps the state: a non-null isSuccess is returned, otherwise IOException
            // is thrown with isError as message; e.g. isSuccess null and isError "timeout" throws
            // IOException("timeout").
            renameDeviceInHighOption(device, port, map, highOptionFilePath, newDeviceName, DeviceManageRepository.getInstance(MyApplication.application))
        }.first().let { it.isSuccess ?: throw IOException(it.isError) }

    suspend fun stopSendFax(device:Device,port:Int,taskId:Int) = socketService.stopSendFax(device,port,taskId)

    suspend fun retrySendFax(device:Device,port:Int,taskId:Int, retryTime: Int) = socketService.retrySendFax(device,port,taskId, retryTime)

    /**
     * Forwards to SocketService.deleteFaxPermanently, not to a method named deleteFax.
     */
    suspend fun deleteFax(device: Device,port: Int,taskId: Int) = socketService.deleteFaxPermanently(device, port, taskId)

    suspend fun uploadFax(device: Device,port: Int,cFaxItem: CFaxItem,fax :Fax,tiffPath:String) = socketService.uploadFax(device,port,cFaxItem,fax,tiffPath)

    suspend fun downloadFaxFile(fax: Fax,device: Device,port: Int) = socketService.downloadFaxFile(fax,device,port)
    suspend fun downloadFaxFileById(file:String,device: Device,port: Int) = socketService.downloadFaxFileById(file,device,port)


    @Throws(IOException::class)
    suspend fun getFaxStatus(device:Device,port:Int,fax: FaxesWithDeviceAndContact) = socketService.getFaxStatus(device,port,fax)

    suspend fun distributeFax(device: Device,port: Int,taskId:Int,userList:String) = socketService.distributeFax(device,port,taskId,userList)

    suspend fun modifyFaxStatus(device: Device,port: Int,taskId:Int,status:String,remark:String) = socketService.modifyFaxStatus(device,port,taskId,status,remark)

    @Throws(IOException::class)
    suspend fun voiceListen(device: Device,port: Int,udpPort:Int) = socketService.voiceListen(device,port,udpPort)

}
