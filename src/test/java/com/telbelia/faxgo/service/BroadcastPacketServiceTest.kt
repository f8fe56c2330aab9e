/*
 * Checks that a discovery reply from the server of Fixture.standIn() rewrites the bound device's
 * stored name and local address. The device row is first given stale values, then
 * BroadcastPacketService is started. DeviceRepository.sendMessage sends the request, and the row
 * is read back two seconds later.
 */
package com.telbelia.faxgo.service

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.database.DeviceRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BroadcastPacketServiceTest {

    @Test
    fun aDiscoveryReplyUpdatesTheStoredDeviceNameAndAddress() {
        Fixture.standIn().use { standIn ->
            Fixture.signIn("BroadcastPacketServiceTest")
            val repository = DeviceRepository(RuntimeEnvironment.getApplication())
            val device = Fixture.bindDevice()
            // Stale values, so the asserts below pass only if the reply overwrote both of them.
            runBlocking { repository.updateDevice(device.apply { serverName = "old"; localIP = "127.0.0.9" }) }
            val host = Host()
            RuntimeEnvironment.getApplication().startService(Intent(RuntimeEnvironment.getApplication(), BroadcastPacketService::class.java))
            host.waitMs(500)
            repository.sendMessage()
            host.waitMs(2000)
            val stored = runBlocking { repository.findDeviceById(device.id) }!!
            assertEquals(standIn.serverName(), stored.serverName)
            assertEquals("127.0.0.1", stored.localIP)
        }
    }
}
