/*
 * Starts the app through host.launch and checks where the splash leads. It shows the consent
 * dialog first, then login or main, depending on the stored consent and session. emptyTables wipes
 * the database before each test. The waits of 1.5 to 3.5 seconds give the splash time to move on
 * before the top activity is checked.
 */
package com.telbelia.faxgo.init.ui

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import com.telbelia.faxgo.database.AppDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /** The database object outlives a test in this JVM: each test starts from empty tables. */
    @Before
    fun emptyTables() = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }

    @Test
    fun firstStartAsksForConsentThenOpensLogin() {
        val host = Host()
        host.launch()
        assertTrue(host.texts().contains("Privacy and user terms"))
        host.tap("Agree")
        host.waitMs(3500)
        assertEquals(LoginActivity::class.java, host.top()!!.javaClass)
        // Agreeing stores showPrivacyUserDialog as true. The false here is only the default for a
        // missing key.
        assertEquals(true, EncryptSPUtil["showPrivacyUserDialog", false])
    }

    @Test
    fun refusingConsentFinishes() {
        val host = Host()
        host.launch()
        host.tap("Refuse")
        // With no activity on top, refusing has closed the splash.
        assertEquals(null, host.top())
    }

    @Test
    fun storedLocalSessionOpensMainWithoutLogin() {
        // The session Fixture.signIn leaves is enough for the splash to go to main.
        Fixture.signIn()
        val host = Host()
        host.launch()
        host.waitMs(3500)
        assertEquals(MainActivity::class.java, host.top()!!.javaClass)
    }

    @Test
    fun storedCloudSessionThatTheCloudRefusesOpensLogin() {
        Fixture.standIn().use {
            val user = Fixture.signIn()
            user.email = "nobody@example.com"
            EncryptSPUtil.putObject("USER", user)
            val host = Host()
            host.launch()
            host.waitMs(1500)
            assertEquals(LoginActivity::class.java, host.top()!!.javaClass)
        }
    }
}
