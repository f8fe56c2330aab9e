/*
 * Fetches new faxes from each device over a socket and stores them with the local DAOs. Both flows
 * log in to a device and then repeat one request, each time sending the last task seen, until the
 * reply's COUNT is no longer positive. Each reply becomes a Fax row, and the device's taskID moves
 * forward to the reply's TASK. downloadFaxInfo works on devices it is given and reports SUCCESS,
 * while refresh reads the current user's devices and emits the new faxes joined with their device
 * and contact. Both flows run on one private thread, which close() shuts down.
 */
package com.telbelia.faxgo.database

import android.app.Application
import android.text.TextUtils
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.common.constant.FaxStatusConstant
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.dao.DeviceDao
import com.telbelia.faxgo.database.dao.FaxContactsDao
import com.telbelia.faxgo.database.dao.FaxDao
import com.telbelia.faxgo.database.dao.FaxNumberDao
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.main.DownFaxInfoUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.network.SocketBaseKt
import com.orhanobut.logger.Logger
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex

/**
 * Held by each new-fax check (the received box's and KeepAlivePollingService's). Both start from
 * the device's stored task, so two checks at once would store the same fax twice.
 */
internal val newFaxCheck = Mutex()

class DeviceFaxRepository(application: Application) {

    internal val faxDao: FaxDao
    internal val deviceDao: DeviceDao
    private val faxNumberDao: FaxNumberDao
    private val faxContactDao: FaxContactsDao
    // Both flow bodies, including their DAO calls, run on this single thread through flowOn, never
    // on the collector's thread.
    private val coroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    // Shuts the thread down, so a flow from this repository that is collected afterwards cannot
    // run.
    fun close() = coroutineDispatcher.close()

    init {
        val db = AppDatabase.getDatabase(application)
        faxDao = db.faxDao()
        deviceDao = db.deviceDao()
        faxNumberDao = db.faxNumberDao()
        faxContactDao = db.faxContactsDao()
    }

    // Emits a loading state for each fax received, then inserts all faxes, updates all devices and
    // emits SUCCESS last. Every device goes back to the update list, including those whose login
    // failed.
    fun downloadFaxInfo(devices: List<Device>) = flow<DownFaxInfoUiState<String>> {
        val faxes = ArrayList<Fax>()
        val list = ArrayList<Device>()
        devices.forEach {
            var socket: SocketBaseKt? = null
            // Stays "0" when the device's stored taskID is null or empty.
            var taskId = "0"
            var userName: String? = null
            var deviceId: Long = 0

            // The login result's isSuccess is the open socket, or null when the login failed.
            val value = FaxGoSocketNetwork.login(it, NetworkConstant.NET_PORT_COMMAND).isSuccess
            if (value != null) {
                socket = value
            } else {
                // After a failed login, this device is stored with task "0".
                it.taskID = "0"
                list.add(it)
                return@forEach
            }

            try {

                deviceId = it.id
                if (!TextUtils.isEmpty(it.taskID)) {
                    taskId = it.taskID
                }
                userName = it.deviceName
                Logger.d("taskId:$taskId")

                // Each pass sends the last task seen, and the reply's TASK becomes the next pass's
                // task. The loop ends on a null reply or a COUNT of zero or less. A COUNT that is
                // not an integer makes toInt throw, which ends the device in the catch below.
                while (true) {
                    val command =
                        "<ACTION>GET_NEW_FAX</ACTION><DATETIME>2001-01-01 00:00:00</DATETIME><TASK>$taskId</TASK><USER>$userName</USER>"
                    socket?.sendData(command)
                    val result = socket?.receiveData()
                    Logger.d("downloadFax:$result")
                    val count = result?.let { rst ->
                        rst.subValue("COUNT").toInt()
                    } ?: 0

                    if (count <= 0) {
                        break
                    }

                    // The reply cannot be null here, because a null reply gives a count of 0 and
                    // breaks the loop.
                    var faxTime = result!!.subValue("TIME")
                    val phone = result.subValue("CID")
                    val file = result.subValue("FILE")
                    // For example, a stored task "0" and a reply with TASK 15 make the next
                    // request ask with 15.
                    taskId = result.subValue("TASK")
                    val sender = result.subValue("SENDER")
                    val receiver = result.subValue("RECEIVER")
                    val serverId = result.subValue("SVRID")
                    val remark = result.subValue("REMARK")
                    val status = result.subValue("STATUS_ID")

                    // The task is stored on the device for each fax, so the device and the
                    // collected faxes still agree if a later pass throws.
                    it.taskID = taskId
                    faxTime = TimeUtils.getLocalTimeFromUTC(faxTime)
                    val fax = Fax()
                    fax.time = faxTime
                    fax.receiveTime = faxTime
                    fax.file = file
                    // A TASK or STATUS_ID that is not numeric is stored as 0.
                    fax.taskId = taskId.toIntOrNull() ?: 0
                    fax.phone = phone
                    fax.sender = sender
                    fax.receiver = receiver
                    fax.serverId = serverId
                    fax.remark = remark
                    fax.status = status.toIntOrNull() ?: 0
                    // A fax counts as read only when its status equals RECV_FAX_READED.
                    fax.read = fax.status == FaxStatusConstant.RECV_FAX_READED
                    fax.deviceId = deviceId.toInt()
                    fax.userId = MyApplication.CURRENT_USER.uid.toInt()
                    faxes.add(fax)

                    // The message is the product ID and the reply's COUNT, joined by a comma. For
                    // example, product A1 with COUNT 3 gives "A1,3".
                    emit(
                        DownFaxInfoUiState(
                            loading = true,
                            message = "${it?.productID},${count}"
                        )
                    )
                }
                // A device with no fax yet leaves the first download with task "0", so the later checks poll it.
                it.taskID = taskId
            } catch (e: Exception) {
                // The error is only logged. The device keeps the last task it reached and is still
                // updated.
                Logger.w("出现了异常..." + e.message)
            } finally {
                // The socket is closed on every path, whether the loop ended or threw.
                socket?.mSocket?.close()
            }
            list.add(it)
        }
        // Faxes are inserted before the devices are updated. If the insert throws, the flow stops
        // before any new task is stored.
        faxDao.insertFax(faxes)
        deviceDao.update(list)
        emit(DownFaxInfoUiState(data = "SUCCESS"))

    }.flowOn(coroutineDispatcher)

    // Unlike downloadFaxInfo, this flow writes each device back as soon as that device is done. A
    // failed login leaves the stored task as it was.
    fun refresh(): Flow<DownFaxInfoUiState<List<FaxesWithDeviceAndContact>>> = flow {

        /*
         * 请求服务器
         */
        val list = deviceDao.getDevices(MyApplication.CURRENT_USER.uid)
        val faxes = ArrayList<Fax>()

        list.forEach {
            var socket: SocketBaseKt? = null
            var taskId = "0"
            var userName: String? = null
            var deviceId: Long = 0

            val value = FaxGoSocketNetwork.login(it, NetworkConstant.NET_PORT_COMMAND).isSuccess
            if (value != null) {
                socket = value
            } else {
                // The device is written back unchanged, so its stored task is kept for the next
                // poll.
                deviceDao.update(it)
                return@forEach
            }

            try {

                deviceId = it.id
                if (!TextUtils.isEmpty(it.taskID)) {
                    taskId = it.taskID
                }
                userName = it.deviceName
                Logger.d("taskId:$taskId")

                while (true) {
                    val command =
                        "<ACTION>GET_NEW_FAX</ACTION><DATETIME>2001-01-01 00:00:00</DATETIME><TASK>$taskId</TASK><USER>$userName</USER>"
                    socket?.sendData(command)
                    val result = socket?.receiveData()
                    Logger.d("downloadFax:$result")
                    val count = result?.let { rst ->
                        rst.subValue("COUNT").toInt()
                    } ?: 0

                    if (count <= 0) {
                        break
                    }

                    var faxTime = result!!.subValue("TIME")
                    val phone = result.subValue("CID")
                    val file = result.subValue("FILE")
                    taskId = result.subValue("TASK")
                    val sender = result.subValue("SENDER")
                    val receiver = result.subValue("RECEIVER")
                    val serverId = result.subValue("SVRID")
                    val remark = result.subValue("REMARK")
                    val status = result.subValue("STATUS_ID")

                    it.taskID = taskId
                    faxTime = TimeUtils.getLocalTimeFromUTC(faxTime)
                    val fax = Fax()
                    fax.time = faxTime
                    fax.receiveTime = faxTime
                    fax.file = file
                    fax.taskId = taskId.toIntOrNull() ?: 0
                    fax.phone = phone
                    fax.sender = sender
                    fax.receiver = receiver
                    fax.serverId = serverId
                    fax.remark = remark
                    fax.status = status.toIntOrNull() ?: 0
                    fax.read = fax.status == FaxStatusConstant.RECV_FAX_READED
                    fax.deviceId = deviceId.toInt()
                    fax.userId = MyApplication.CURRENT_USER.uid.toInt()
                    faxes.add(fax)

                    emit(
                        DownFaxInfoUiState(
                            loading = true,
                            message = "${it?.productID},${count}"
                        )
                    )
                }
            } catch (e: Exception) {
                Logger.e("出现了异常..." + e.message)
            } finally {
                socket?.mSocket?.close()
            }
            // Each device's new task is stored before any fax from this refresh is inserted.
            deviceDao.update(it)
        }

        /*
         * 向本地数据库传递信息
         */
        val fcs = ArrayList<FaxesWithDeviceAndContact>()
        if (faxes.isNotEmpty()) {
            // Faxes from all devices are merged and ordered by time, in descending order, before
            // the insert.
            val newFaxes = faxes.sortedByDescending { it.time }
            // The returned ids are matched to the faxes by position, so index i of the ids belongs
            // to newFaxes[i].
            val ids: LongArray = faxDao.insertFax(newFaxes)
            // Writing the ids back lets each joined row carry its database id.
            newFaxes.forEachIndexed { index, fax -> fax.id = ids[index] }

            // A number with no stored entry, or a contact that is not found for the current user,
            // leaves the name and company empty. A number with no stored entry also leaves the
            // contact id at 0.
            newFaxes.forEach { fax ->
                var fname = ""
                var fcompany = ""
                var fid = 0L
                val fn = faxNumberDao.findFaxNumberByNumber(fax.phone)
                fn?.let {
                    fid = fn.contactsId
                    // Only a contact belonging to the current user is used.
                    val fc = faxContactDao.findContact(fn.contactsId, MyApplication.CURRENT_USER.uid)
                    fc?.let {
                        fname = fc.name
                        fcompany = fc.company
                    }
                }
                // The device is read again for each fax, and deviceName is null if that device is
                // not found.
                val d = deviceDao.findDeviceById(fax.deviceId.toLong())
                fcs.add(
                    FaxesWithDeviceAndContact(
                        id = fax.id,
                        status = fax.status,
                        pageTotal = fax.pageTotal,
                        pageSended = fax.pageSended,
                        dialTotal = fax.dialTotal,
                        priority = fax.priority,
                        serverId = fax.serverId,
                        receiver = fax.receiver,
                        file = fax.file,
                        deviceId = fax.deviceId,
                        userId = fax.userId,
                        deviceName = d?.serverName,
                        productID = fax.serverId ?: "",
                        remark = fax.remark,
                        time = fax.time,
                        sendTime = fax.sendTime,
                        receiveTime = fax.receiveTime,
                        sendingPercentage = fax.sendingPercentage,
                        sender = fax.sender ?: "",
                        line = fax.line,
                        speed = fax.speed,
                        spendTime = fax.spendTime,
                        delete = fax.isDelete,
                        read = fax.read,
                        star = fax.star,
                        phone = fax.phone,
                        taskId = fax.taskId,
                        contactName = fname,
                        contactCompany = fcompany,
                        contactId = fid
                    )
                )
            }
        }
        // Emits an empty list when no device returned a fax.
        emit(DownFaxInfoUiState<List<FaxesWithDeviceAndContact>>(data = fcs))
    }.flowOn(coroutineDispatcher)
}
