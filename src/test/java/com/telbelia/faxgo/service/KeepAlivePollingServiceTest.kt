package com.telbelia.faxgo.service

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.main.ui.Boxes
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeepAlivePollingServiceTest {
    private val posted = mutableListOf<FaxesWithDeviceAndContact>()

    @Subscribe
    fun onFaxes(faxes: List<FaxesWithDeviceAndContact>) {
        posted.addAll(faxes)
    }

    @Test
    fun newFaxesOnTheDeviceAreStoredAndPostedToTheInbox() {
        Fixture.standIn().use { standIn ->
            Fixture.signIn("KeepAlivePollingServiceTest")
            Fixture.bindDevice()
            EventBus.getDefault().register(this)
            val host = Host()
            Boxes.app.startService(Intent(Boxes.app, KeepAlivePollingService::class.java))
            Boxes.tiff(standIn.inboxDir().resolve("a.tif").toFile(), 1)
            standIn.scanInbox()
            host.waitMs(7000)
            EventBus.getDefault().unregister(this)
            assertEquals(1, Boxes.faxes().size)
            assertEquals(1, posted.size)
        }
    }
}
