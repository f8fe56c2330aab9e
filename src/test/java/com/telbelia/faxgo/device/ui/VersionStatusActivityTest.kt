package com.telbelia.faxgo.device.ui

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VersionStatusActivityTest {

    @Test
    fun showsTheDevicesVersionsAndLineStatesAndRefreshes() {
        Fixture.standIn().use {
            Fixture.signIn()
            val host = Host()
            host.start(deviceIntent(VersionStatusActivity::class.java, Fixture.bindDevice()))
            // waitFor matches with contains, so the tab-separated text only has to be part of one
            // shown string.
            assertTrue(host.waitFor("Line1:Idle\tLine2:Idle"))
            host.tap("image_refresh")
            assertTrue(host.waitFor("Line1:1.0\tLine2:1.0"))
        }
    }
}
