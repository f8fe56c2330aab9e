/*
 * Checks that a fax reaching the device after the user has left the app is still stored in Room by
 * the polling that goes on without any screen.
 */
package com.telbelia.faxgo.service

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.main.ui.Boxes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class KeepAlivePollingServiceTest {

    @Test
    fun aFaxArrivingAfterTheUserLeftTheAppIsPolledIntoRoom() {
        Fixture.standIn().use { standIn ->
            Fixture.signIn("KeepAlivePollingServiceTest")
            Fixture.bindDevice()
            val host = Host()
            Boxes.main(host)
            host.waitMs(6000)
            host.back()
            host.back()
            // Two backs leave no activity open, so the screen's own refresh cannot be what stores
            // the fax.
            assertNull(host.top())
            Boxes.tiff(standIn.inboxDir().resolve("a.tif").toFile(), 1)
            standIn.scanInbox()
            // Advances the main looper's clock by 30 seconds so that delayed polling work comes
            // due.
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
            host.waitMs(2000)
            assertEquals(1, Boxes.faxes().size)
        }
    }
}
