package com.telbelia.faxgo.login.ui

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.account.ui.cloudAccount
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.DeviceRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.Dispatchers
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /** The database object outlives a test in this JVM: each test starts from empty tables. */
    @Before
    fun emptyTables() = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }

    private val app = RuntimeEnvironment.getApplication()

    private fun loginScreen(): Host {
        // Every test opens the screen with isLogin false. The local test later checks that a good
        // login sets it back to true.
        EncryptSPUtil.put("isLogin", false)
        return Host().also { it.start(Intent(app, LoginActivity::class.java)); it.waitMs(300) }
    }

    @Test
    fun languageLinkOpensTheLanguageChoice() {
        val host = loginScreen()
        host.tap("text_change_language")
        assertTrue(host.texts().containsAll(listOf("Follow the system", "Spanish")))
    }

    @Test
    fun localAccountRefusesAWrongPasswordThenOpensMain() {
        // signIn stores the local account alice with the password secret that the form is checked
        // against.
        Fixture.signIn("alice", "secret")
        val host = loginScreen()
        host.type("edit_username", "alice")
        host.type("edit_password", "wrong")
        host.tap("action_login")
        host.waitMs(500)
        // The toast text must match exactly.
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java, host.top()!!.javaClass)

        host.type("edit_password", "secret")
        host.tap("action_login")
        host.waitMs(1000)
        assertEquals(MainActivity::class.java, host.top()!!.javaClass)
        // The false is only the default for a missing key, so true means login stored the flag.
        assertEquals(true, EncryptSPUtil["isLogin", false])
    }

    @Test
    fun cloudAccountLogsInByEmailAndIsStoredLocally() {
        Fixture.standIn().use { standIn ->
            cloudAccount(standIn, "bob@example.com", "bob", "pass1234")
            val host = loginScreen()
            host.type("edit_username", "bob@example.com")
            host.type("edit_password", "pass1234")
            host.tap("action_login")
            host.waitMs(1500)
            assertEquals(MainActivity::class.java, host.top()!!.javaClass)
            assertTrue(MyApplication.CURRENT_USER.cloudAccount)
            // Logging in by email leaves a local user row found by that email, holding the
            // username bob.
            val stored = runBlocking { AppDatabase.getDatabase(app).userDao().findUserByPhoneOrEmail("bob@example.com") }!!
            assertEquals("bob", stored.username)
        }
    }

    @Test
    fun historyDeletesAnAccountWithItsDevices() {
        Fixture.standIn().use {
            val user = Fixture.signIn("alice", "secret")
            Fixture.bindDevice()
            val host = loginScreen()
            // Opens the list of accounts used before, where alice shows up.
            host.tap("image_arrow_et_username")
            assertTrue(host.texts().contains("alice"))
            host.tap("image_delete")
            host.tap("Continue")
            host.waitMs(500)
            assertNull(runBlocking { AppDatabase.getDatabase(app).userDao().findUserByUsername("alice") })
            // Devices are queried by the deleted user's uid. None may be left.
            assertEquals(0, runBlocking(Dispatchers.IO) { DeviceRepository(app).queryAll(user.uid) }.size)
            // The remembered username is cleared to an empty string. The default x would come back
            // only if the key were missing.
            assertEquals("", EncryptSPUtil["encryptusername", "x"])
        }
    }

    @Test
    fun moreChangesTheLanguage() {
        val host = loginScreen()
        host.tap("text_more")
        host.tap("Language")
        host.tap("Spanish")
        host.tap("OK")
        host.waitMs(300)
        // The first locale of the top activity's configuration is Spanish, so the choice took
        // effect.
        assertEquals("es", host.top()!!.resources.configuration.locales[0].language)
        // the dialog is gone: it does not come back with the recreated screen
        assertFalse(host.texts().contains("Follow the system"))
    }
}
