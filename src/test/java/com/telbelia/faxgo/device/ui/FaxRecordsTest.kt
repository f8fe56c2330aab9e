package com.telbelia.faxgo.device.ui

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FaxRecordsTest {
    @Test
    fun explore() {
        Fixture.standIn().use {
            Fixture.signIn("dora")
            val device = Fixture.bindDevice()
            val host = Host()
            val app = RuntimeEnvironment.getApplication()
            for (c in listOf(FaxQueueActivity::class.java, FaxHistoryActivity::class.java, FaxLogActivity::class.java)) {
                try {
                    host.start(Intent(app, c).putExtra("DEVICE", device))
                    host.waitMs(3000)
                    println("J26 " + host.describeTop() + host.texts())
                } catch (e: Throwable) { println("J26 FAIL " + c.simpleName); e.printStackTrace(System.out) }
            }
        }
    }
}
