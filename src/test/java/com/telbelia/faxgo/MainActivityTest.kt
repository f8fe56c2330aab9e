/*
 * Drives the main screen through Host, after Fixture.signIn and Fixture.bindDevice, against the
 * StandIn from Fixture.standIn(), and checks each part in turn: the two background services, the
 * device filter popup, the bottom tabs, every drawer entry and logout. Each step returns the main
 * screen to the top with back, so the next step starts from the same place. Logout must come last,
 * since it leaves LoginActivity on top and sets the login flag to false.
 */
package com.telbelia.faxgo

import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.contacts.ContactActivity
import com.telbelia.faxgo.device.ui.BindingDeviceActivity
import com.telbelia.faxgo.device.ui.DeviceListActivity
import com.telbelia.faxgo.login.ui.LoginActivity
import com.telbelia.faxgo.main.ui.Boxes
import com.telbelia.faxgo.service.BroadcastPacketService
import com.telbelia.faxgo.service.KeepAlivePollingService
import com.telbelia.faxgo.ui.activity.HelpActivity
import com.telbelia.faxgo.ui.activity.MyFavouriteActivity
import com.telbelia.faxgo.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun servicesStartTheDeviceFilterTabsAndDrawerWorkAndLogoutReturnsToLogin() {
        Fixture.standIn().use { standIn ->
            Fixture.signIn("MainActivityTest")
            Fixture.bindDevice()
            val host = Host()
            Boxes.main(host)
            assertTrue(host.texts().contains(Boxes.app.getString(R.string.tips_add_device_now)))
            // Simulated time is advanced so the services that the main screen starts are running
            // before the test looks for them.
            host.waitMs(1500)
            assertTrue(host.services().any { it is BroadcastPacketService })
            assertTrue(host.services().any { it is KeepAlivePollingService })

            host.tap("action_device")
            assertTrue(host.texts().contains(standIn.serverName()))
            host.tap("All Devices")
            host.waitMs(500)
            assertEquals("All Devices", (host.find("text_function") as android.widget.TextView).text.toString())
            host.tap("action_device")
            host.tap("action_pop_add_device")
            assertEquals(BindingDeviceActivity::class.java, host.top()!!.javaClass)
            host.back()

            Boxes.tab(host, 1)
            assertNotNull(host.find("list_send_fax"))
            Boxes.tab(host, 2)
            assertNotNull(host.find("list_delete_fax"))

            // Each drawer entry must open its own screen. The pause after back lets the main
            // screen come back before the next entry is opened.
            for ((entry, screen) in listOf("layout_setting" to SettingActivity::class.java, "layout_help" to HelpActivity::class.java,
                "layout_contact" to ContactActivity::class.java, "layout_favourite" to MyFavouriteActivity::class.java,
                "layout_device" to DeviceListActivity::class.java)) {
                Boxes.drawer(host, entry)
                assertEquals(screen, host.top()!!.javaClass)
                host.back()
                host.waitMs(300)
            }
            Boxes.drawer(host, "text_exit_login")
            host.tap("OK")
            assertEquals(LoginActivity::class.java, host.top()!!.javaClass)
            // The default of true means this passes only when logout stored false, not when the
            // key is simply absent.
            assertEquals(false, EncryptSPUtil["isLogin", true])
        }
    }
}
