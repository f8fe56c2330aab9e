/*
 * Keeps stored device records in step with devices announced over UDP. On creation it starts
 * collecting those announcements in the lifecycle scope. For each device that matches a stored one
 * by product ID, it saves a changed local IP or server name. onDestroy cancels the collection.
 */
package com.telbelia.faxgo.service

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.telbelia.faxgo.database.DeviceRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class BroadcastPacketService : LifecycleService() {
    lateinit var deviceRepository: DeviceRepository

    override fun onCreate() {
        super.onCreate()
        deviceRepository = DeviceRepository(application)
        startListen()

    }

    private var receiveUDPJob: Job? = null
    private fun startListen() {
        receiveUDPJob = lifecycleScope.launchWhenCreated {
            // With collectLatest, a new announcement cancels the handling of the previous one if
            // that handling is still suspended.
            deviceRepository.getDeviceFromUDP().collectLatest { device ->
                val device1 = deviceRepository.findDeviceByServerID(device.productID!!)
                device1?.let {
                    // The device is written only when a field actually differs, so repeated
                    // identical announcements cause no database update.
                    if (it.localIP != device.localIP || it.serverName != device.serverName) {
                        it.localIP = device.localIP
                        it.serverName = device.serverName
                        deviceRepository.updateDevice(it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        receiveUDPJob?.cancel()
    }
}
