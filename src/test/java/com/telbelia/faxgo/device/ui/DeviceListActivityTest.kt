/*
 * Checks how DeviceListActivity syncs devices for a cloud account. A device bound by a cloud user
 * is listed, and it comes back after the local devices table is emptied. Once it is deleted from
 * its detail screen, the next sync leaves the table empty, and the bind entry leads to
 * BindingDeviceActivity.
 */
package com.telbelia.faxgo.device.ui

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.DeviceRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceListActivityTest {

    @Test
    fun aCloudUsersDeviceComesBackFromTheCloudAfterAFreshInstallAndOnceDeletedStaysDeleted() {
        Fixture.standIn().use { standIn ->
            val app = RuntimeEnvironment.getApplication()
            Fixture.signIn()
            // cloudUser turns the signed-in account into the cloud user this test needs, before
            // the device is bound.
            cloudUser(standIn)
            Fixture.bindDevice()
            val host = Host()
            host.start(Intent(app, DeviceListActivity::class.java))
            assertTrue(host.waitFor(standIn.serverId()))
            host.back()

            // Emptying the local devices table is how the fresh install is produced; the list must
            // then refill from the cloud.
            runBlocking { DeviceRepository(app).deleteAll() }
            host.start(Intent(app, DeviceListActivity::class.java))
            assertTrue(host.waitFor(standIn.serverId()))
            // Tapping the row by its server id opens that device's detail screen.
            host.tap(standIn.serverId())
            assertEquals(DeviceDetailActivity::class.java, host.top()!!.javaClass)
            host.tap("action_delete_device")
            host.tap(app.getString(R.string.action_continue))
            host.waitMs(2000)
            host.back()
            // the next sync leaves it deleted
            host.start(Intent(app, DeviceListActivity::class.java))
            host.waitMs(2000)
            // getDevices reads the local table directly, so an empty list means the sync did not
            // bring the device back.
            assertTrue(runBlocking { DeviceRepository(app).getDevices() }.isEmpty())
            host.tap("layout_bind_device")
            assertEquals(BindingDeviceActivity::class.java, host.top()!!.javaClass)
        }
    }
}
