package com.telbelia.faxgo.init.ui

import com.telbelia.faxgo.Host
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun firstStartAsksForConsentThenOpensLogin() {
        val host = Host()
        host.launch()
        assertTrue(host.texts().contains("Privacy and user terms"))
        host.tap("Agree")
        host.waitMs(3500)
        assertEquals(LoginActivity::class.java, host.top()!!.javaClass)
        assertEquals(true, EncryptSPUtil["showPrivacyUserDialog", false])
    }

    @Test
    fun refusingConsentFinishes() {
        val host = Host()
        host.launch()
        host.tap("Refuse")
        assertEquals(null, host.top())
    }
}
