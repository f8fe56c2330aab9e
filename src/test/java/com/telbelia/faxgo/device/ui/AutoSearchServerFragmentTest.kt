/*
 * Walks the device binding path from the main screen's drawer. The StandIn must appear in
 * discovery by its server id. A wrong password must show the permission-failed tip, and the right
 * one the success tip. Afterwards the device is stored by server id, MainActivity is on top, and
 * text_function shows the StandIn's server name.
 */
package com.telbelia.faxgo.device.ui

import android.widget.TextView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.main.ui.Boxes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AutoSearchServerFragmentTest {

    @Test
    fun aDiscoveredDeviceIsBoundAfterAWrongPasswordAndTheMainScreenShowsItSelected() {
        Fixture.standIn().use { standIn ->
            val app = RuntimeEnvironment.getApplication()
            Fixture.signIn()
            val host = Host()
            // Boxes opens the main screen on host, then the drawer entry with the id
            // layout_device.
            Boxes.main(host)
            Boxes.drawer(host, "layout_device")
            host.tap("layout_bind_device")
            // waitFor returns false if the server id never shows up, which fails the assert.
            assertTrue(host.waitFor(standIn.serverId()))
            host.tap("action_add_device")
            host.type("edit_device_username", "admin")
            host.type("edit_device_password", "wrong")
            host.tap("action_confirm")
            assertTrue(host.waitFor(app.getString(R.string.tips_device_permission_verify_failed)))
            // The two-second wait lets the failure tip pass before the password is retyped.
            host.waitMs(2000)

            host.type("edit_device_password", "admin")
            host.tap("action_confirm")
            assertTrue(host.waitFor(app.getString(R.string.tips_added_device_success)))
            host.waitMs(2000)
            // The bound device is looked up by the StandIn's server id, not by a row id.
            assertNotNull(runBlocking { DeviceRepository(app).findDeviceByServerID(standIn.serverId()) })
            assertEquals(MainActivity::class.java, host.top()!!.javaClass)
            assertEquals(standIn.serverName(), (host.find("text_function") as TextView).text.toString())
        }
    }
}
