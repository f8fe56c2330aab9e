package com.telbelia.faxgo

import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.device.ui.DeviceListActivity
import com.telbelia.faxgo.login.ui.LoginActivity
import com.telbelia.faxgo.main.ui.Boxes
import com.telbelia.faxgo.service.BroadcastPacketService
import com.telbelia.faxgo.service.KeepAlivePollingService
import com.telbelia.faxgo.ui.activity.MyFavouriteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun servicesStartAndTheDeviceFilterAndTabsWork() {
        Fixture.standIn().use { standIn ->
            Fixture.signIn("MainActivityTest")
            Fixture.bindDevice()
            val host = Host()
            Boxes.main(host)
            host.waitMs(1500)
            assertTrue(host.services().any { it is BroadcastPacketService })
            assertTrue(host.services().any { it is KeepAlivePollingService })

            host.tap("action_device")
            assertTrue(host.texts().contains("All Devices"))
            host.tap(standIn.serverName())
            host.waitMs(500)
            assertEquals(standIn.serverName(), (host.find("text_function") as android.widget.TextView).text.toString())

            Boxes.tab(host, 1)
            assertNotNull(host.find("list_send_fax"))
            Boxes.tab(host, 2)
            assertNotNull(host.find("list_delete_fax"))

        }
    }
}
