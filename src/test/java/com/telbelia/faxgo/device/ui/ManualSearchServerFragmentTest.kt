package com.telbelia.faxgo.device.ui

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.DeviceRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManualSearchServerFragmentTest {

    @Test
    fun anAddressIsBoundAndAnUnreachableOneIsRefused() {
        Fixture.standIn().use { standIn ->
            val app = RuntimeEnvironment.getApplication()
            Fixture.signIn()
            val host = Host()
            host.start(Intent(app, BindingDeviceActivity::class.java))
            host.tap(app.getString(R.string.action_assign))
            // an address with no port after its colon is refused
            host.type("edit_id_or_ip", "${Fixture.host}:")
            host.type("edit_device_username", "admin")
            host.type("edit_device_password", "admin")
            host.tap("text_verify_device")
            host.waitMs(2000)
            // The refused address keeps the user on the binding screen.
            assertEquals(BindingDeviceActivity::class.java, host.top()!!.javaClass)
            // runBlocking makes the test wait for the repository lookup. A null result shows
            // nothing was stored for the refused address.
            assertNull(runBlocking { DeviceRepository(app).findDeviceByServerID(standIn.serverId()) })

            host.type("edit_id_or_ip", "127.0.0.254:3001")
            host.type("edit_device_username", "admin")
            host.type("edit_device_password", "admin")
            host.tap("image_complete")
            // The connect failure can take a while, so the limit is 20000 ms instead of waitFor's
            // default of 6000.
            assertTrue(host.waitFor(app.getString(R.string.tips_connect_device_failed), 20000))
            host.waitMs(2000)

            // Only the address is retyped. The username and password typed for the failed attempt
            // are still in their fields.
            host.type("edit_id_or_ip", Fixture.host)
            host.tap("text_verify_device")
            assertTrue(host.waitFor(app.getString(R.string.tips_added_device_success)))
            host.waitMs(2000)
            // No activity on top after the success tip: the binding screen has finished itself.
            assertEquals(null, host.top())
            assertNotNull(runBlocking { DeviceRepository(app).findDeviceByServerID(standIn.serverId()) })
        }
    }

    @Test
    fun aServerIdIsReachedThroughTheLookupAndAWrongPasswordIsRefused() {
        Fixture.standIn().use { standIn ->
            val app = RuntimeEnvironment.getApplication()
            Fixture.signIn()
            val host = Host()
            host.start(Intent(app, BindingDeviceActivity::class.java))
            host.tap(app.getString(R.string.action_assign))
            // A server id instead of an address goes into the same field.
            host.type("edit_id_or_ip", standIn.serverId())
            host.type("edit_device_username", "admin")
            host.type("edit_device_password", "wrong")
            host.tap("text_verify_device")
            // A wrong password gets the permission tip and not a connect failure, so the server
            // was reached.
            assertTrue(host.waitFor(app.getString(R.string.tips_device_permission_verify_failed), 20000))
            host.waitMs(2000)

            host.type("edit_device_password", "admin")
            host.tap("text_verify_device")
            assertTrue(host.waitFor(app.getString(R.string.tips_added_device_success), 20000))
            // The device stored after the lookup carries Fixture.host as its remoteIP, the address
            // the id led to.
            assertEquals(Fixture.host, runBlocking { DeviceRepository(app).findDeviceByServerID(standIn.serverId()) }?.remoteIP)
        }
    }
}
