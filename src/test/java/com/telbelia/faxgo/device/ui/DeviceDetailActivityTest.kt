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
import java.nio.charset.StandardCharsets

@RunWith(RobolectricTestRunner::class)
class DeviceDetailActivityTest {

    /** Signed in with a local account, so the delete goes to no cloud. */
    @Test
    fun renameReachesTheDeviceThenUserSwitchAndDelete() {
        Fixture.standIn().use { standIn ->
            val app = RuntimeEnvironment.getApplication()
            Fixture.signIn()
            val device = Fixture.bindDevice()
            val host = Host()
            host.start(deviceIntent(DeviceDetailActivity::class.java, device))
            host.tap("layout_device_name")
            host.answer("Lobby")
            host.waitMs(2000)
            val cfg = String(java.nio.file.Files.readAllBytes(standIn.dataDir().resolve("stg/SvrAdvParam.cfg")), StandardCharsets.UTF_16LE)
            assertTrue(cfg, cfg.contains("ServerName=Lobby"))

            host.tap("layout_user_permission")
            host.type("edit_device_username", "admin")
            host.type("edit_device_password", "admin")
            host.tap("action_confirm")
            host.waitMs(2000)
            assertEquals(DeviceDetailActivity::class.java, host.top()!!.javaClass)

            host.tap("action_delete_device")
            host.tap(app.getString(R.string.action_continue))
            host.waitMs(2000)
            assertNull(host.top())
            assertNull(runBlocking { DeviceRepository(app).findDeviceById(device.id) })
        }
    }
}
