/*
 * Covers DeviceDetailActivity for a bound device. The first test renames the device and checks the
 * settings file the StandIn keeps in UTF-16LE. It then switches to the admin user and deletes the
 * device, expecting the screen to close and the row to be gone. The second test starts its own
 * StandIn with a non-admin user, bob. Fax settings stay closed for bob and open after switching to
 * admin.
 */
package com.telbelia.faxgo.device.ui

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.DeviceRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn
import java.nio.charset.StandardCharsets
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class DeviceDetailActivityTest {

    /** Signed in with a local account, so the delete goes to no cloud. */
    @Test
    fun renameReachesTheDeviceThenUserSwitchAndDelete() {
        Fixture.standIn().use { standIn ->
            val app = RuntimeEnvironment.getApplication()
            Fixture.signIn()
            val device = Fixture.bindDevice()
            // a value with a "[" in the device's settings file: the rename keeps it and the keys after it in their group
            val stored = standIn.dataDir().resolve("stg/SvrAdvParam.cfg")
            // The content is written as UTF-16LE with CRLF line ends, in the same form it is read
            // back below.
            Files.write(stored, "[FAXOPTIONS]\r\nNote=a[1]\r\nRingCount=4\r\nServerName=FaxServer\r\n".toByteArray(StandardCharsets.UTF_16LE))
            val host = Host()
            host.start(deviceIntent(DeviceDetailActivity::class.java, device))
            host.tap("layout_device_name")
            host.answer("Lobby")
            host.waitMs(2000)
            // The FAXOPTIONS section runs from its header to the next "\r\n[". For example, the
            // "[" in "Note=a[1]" follows "=a", not a line break, so the cut does not stop there,
            // and RingCount and ServerName stay inside the section.
            val cfg = String(Files.readAllBytes(stored), StandardCharsets.UTF_16LE)
            val options = cfg.substringAfter("[FAXOPTIONS]").substringBefore("\r\n[").lines()
            // On failure the whole file text is the assert message.
            assertTrue(cfg, options.containsAll(listOf("Note=a[1]", "RingCount=4", "ServerName=Lobby")))

            host.tap("layout_user_permission")
            host.type("edit_device_username", "admin")
            host.type("edit_device_password", "admin")
            host.tap("action_confirm")
            host.waitMs(2000)
            // Switching user leaves the detail screen on top.
            assertEquals(DeviceDetailActivity::class.java, host.top()!!.javaClass)

            host.tap("action_delete_device")
            host.tap(app.getString(R.string.action_continue))
            host.waitMs(2000)
            // top() is null once the detail screen has finished and nothing else is open on host.
            assertNull(host.top())
            // The device row is also gone from the local database.
            assertNull(runBlocking { DeviceRepository(app).findDeviceById(device.id) })
        }
    }

    /** Bound as a plain user of the device, its settings are shut; switched to its admin, they open. */
    @Test
    fun switchingToTheAdminOpensTheSettings() {
        val data = Files.createTempDirectory("standin")
        // A fresh data directory holds only bob, with password pw and perm value 8.
        Files.writeString(data.resolve("users.properties"), "users=bob\npwd.bob=pw\nperm.bob=8\n")
        // The StandIn runs on Fixture.host with verbose output off; use stops it when the block
        // ends.
        StandIn.start(data, StandIn.Options().host(Fixture.host).verbose(false)).use {
            Fixture.signIn()
            val host = Host()
            // The device is bound as bob, not as admin.
            host.start(deviceIntent(DeviceDetailActivity::class.java, Fixture.bindDevice("bob", "pw")))
            host.tap("layout_fax_setting")
            // As bob, tapping fax settings leaves the detail screen on top.
            assertEquals(DeviceDetailActivity::class.java, host.top()!!.javaClass)

            host.tap("layout_user_permission")
            host.type("edit_device_username", "admin")
            host.type("edit_device_password", "admin")
            host.tap("action_confirm")
            host.waitMs(2000)
            host.tap("layout_fax_setting")
            // After switching to admin, the same tap opens FaxSettingActivity.
            assertEquals(FaxSettingActivity::class.java, host.top()!!.javaClass)
        }
    }
}
