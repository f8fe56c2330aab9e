/*
 * Polls every stored device for new faxes in a loop driven by a main-thread Handler. startWork
 * schedules the first check after 5 seconds, and each check schedules the next one 30 seconds
 * later. A check runs on the IO dispatcher while holding newFaxCheck. It fetches new faxes from
 * each device, records each device's highest task ID, inserts the faxes, adds device and contact
 * details, and posts the result on EventBus. The companion's flag and job let any caller stop the
 * work, and onDestroy removes the pending post.
 */
package com.telbelia.faxgo.service

import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.contacts.ContactRepository
import com.telbelia.faxgo.contacts.FaxNumberRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.newFaxCheck
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.service.alive.AbsWorkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class KeepAlivePollingService : AbsWorkService() {

    /**
     * Shared by all instances. stopService sets the flag that shouldStopService reports, cancels
     * the current check and cancels the alarm through cancelJobAlarmSub.
     */
    companion object {
        // Whether to stop the service, value can be changed from any place.
        var sShouldStopService = false
        var sJob: Job? = null

        fun stopService() {
            sShouldStopService = true
            sJob?.cancel()
            cancelJobAlarmSub()
        }
    }

    private var mUser: User? = null
    private lateinit var deviceRepository: DeviceRepository
    private lateinit var faxRepository: FaxRepository
    private lateinit var faxNumberRepository: FaxNumberRepository
    private lateinit var faxContactRepository: ContactRepository
    private val handler = Handler(Looper.getMainLooper())
    override fun shouldStopService(intent: Intent?, flags: Int, startId: Int): Boolean? {
        return sShouldStopService
    }

    override fun startWork(intent: Intent?, flags: Int, startId: Int) {
        startTask()
    }

    override fun stopWork(intent: Intent?, flags: Int, startId: Int) {
       stopService()
    }

    /**
     * This is true only while a check's coroutine is active. Between checks, when only the Handler
     * post is pending, it returns false.
     */
    override fun isWorkRunning(intent: Intent?, flags: Int, startId: Int): Boolean? {
        // Return true if the work is running, and false if the work stopped.
        return sJob?.isActive ?: false
    }

    override fun onBind(intent: Intent?, alwaysNull: Void?): IBinder? {
        return null
    }

    override fun onServiceKilled(rootIntent: Intent?) {
    }

    /**
     * Each run launches one check, and that check posts this same runnable again, which forms the
     * polling loop.
     */
    private val task = object : Runnable {
        override fun run() {
            checkNewFaxes()
        }
    }

    override fun onCreate() {
        super.onCreate()
        mUser = MyApplication.CURRENT_USER
        deviceRepository = DeviceRepository(application)
        faxRepository = FaxRepository(application)
        faxNumberRepository = FaxNumberRepository(application)
        faxContactRepository = ContactRepository(application)
    }
    private fun startTask() {
        handler.postDelayed(task, 5000L)
    }

    private fun checkNewFaxes() {
        sJob = GlobalScope.launch(Dispatchers.IO) {
            // The owner is this coroutine, which is the same object as the Job that launch
            // returns. This lets the completion handler below check and release newFaxCheck
            // through that job.
            newFaxCheck.lock(this)
            val devices = deviceRepository.getDevices()
            val faxInsertList = arrayListOf<Fax>()
            devices.forEach {
                val faxes = FaxGoSocketNetwork.getNewFax(it, NetworkConstant.NET_PORT_COMMAND)
                if (faxes.isSuccess != null && faxes.isSuccess!!.isNotEmpty()) {
                    val taskIds = arrayListOf<String>()
                    faxes.isSuccess!!.forEach { fax ->
                        taskIds.add(fax.taskId.toString())
                    }
                    // Task IDs are compared as numbers. For example, from "9" and "12" the result
                    // is 12, whereas a string comparison would pick "9".
                    it.taskID = taskIds.maxByOrNull { id -> id.toInt() } ?: it.taskID
                    deviceRepository.updateDevice(it)
                    faxInsertList.addAll(faxes.isSuccess!!)
                }
                // The device is saved on every pass, even when it returned no faxes.
                deviceRepository.updateDevice(it)
            }
            // When there are no new faxes, the check only schedules the next one and posts no
            // event.
            if (faxInsertList.isEmpty()) {
                handler.postDelayed(task, 30000L)
                return@launch
            }
            val insertIds = faxRepository.insertFax(faxInsertList)

            // The generated row IDs are copied back by position, so the posted items carry their
            // database IDs.
            for (index in faxInsertList.indices) {
                faxInsertList[index].id = insertIds[index]
            }
            val faxTemp = arrayListOf<FaxesWithDeviceAndContact>()
            val faxRealTime = arrayListOf<FaxesWithDeviceAndContact>()
            faxInsertList.forEach {
                var contact = ""
                var company = ""
                var contactId = 0L
                // A phone number with no match leaves contact and company empty and contactId at
                // 0.
                val faxNumber = faxNumberRepository.findFaxNumberByNumber(it.phone)
                if (faxNumber != null) {
                    contactId = faxNumber.contactsId
                    val contactBean = faxContactRepository.findContact(faxNumber.contactsId)
                    if (contactBean != null) {
                        contact = contactBean.name
                        company = contactBean.company
                    }
                }
                // If the device is not found, the server name is passed as null.
                val device = deviceRepository.findDeviceById(it.deviceId.toLong())
                faxRealTime.add(
                    FaxesWithDeviceAndContact(
                        it.id,
                        it.status,
                        it.pageTotal,
                        it.pageSended,
                        it.dialTotal,
                        it.priority,
                        it.serverId,
                        it.receiver,
                        it.file,
                        it.deviceId,
                        it.userId,
                        device?.serverName,
                        it.productID,
                        it.remark,
                        it.time,
                        it.sendTime,
                        it.receiveTime,
                        it.sendingPercentage,
                        it.sender ?: "",
                        it.line,
                        it.speed,
                        it.spendTime,
                        it.isDelete,
                        it.read,
                        it.star,
                        it.phone,
                        it.taskId,
                        contact,
                        company,
                        contactId
                    )
                )
            }
            faxRealTime.forEach {
                faxTemp.add(it)
            }
            // The whole batch goes out as one ArrayList in a single post.
            EventBus.getDefault().post(faxTemp)
            handler.postDelayed(task, 30000L)
        }
        // This runs whether the job completed, returned early, failed or was cancelled. The
        // holdsLock check skips the unlock when the job ended before taking newFaxCheck.
        sJob?.let { job -> job.invokeOnCompletion { if (newFaxCheck.holdsLock(job)) newFaxCheck.unlock(job) } }
    }

    /**
     * Removing the pending runnable keeps the loop from starting a new check after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        sJob?.cancel()
        handler.removeCallbacks(task)
    }

}
