/*
 * Drives the bind dialog that MainActivity shows to a signed-in local user, end to end against the
 * server from Fixture.standIn(). One test binds an email and the other binds a phone number chosen
 * through the country list. Each test signs in, starts MainActivity, fills the form, requests a
 * code, reads back the code the server issued and confirms. Success shows in the "Updated" toast
 * and in MyApplication.CURRENT_USER. Tables are emptied before each test because the database
 * object is shared across tests.
 */
package com.telbelia.faxgo.main.ui

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.helper.LocaleHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.Dispatchers
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BindPhoneNumberFragmentTest {

    /** The database object outlives a test in this JVM: each test starts from empty tables. */
    @Before
    fun emptyTables() = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }

    @Test
    fun localUserBindsAnEmailThroughTheCode() {
        Fixture.standIn().use { standIn ->
            val app = RuntimeEnvironment.getApplication()
            val user = Fixture.signIn("gina", "pw")
            val host = Host()
            host.start(Intent(app, MainActivity::class.java))
            host.waitMs(500)
            // Switches the form from phone to email before typing, so the value is sent as an
            // email.
            host.tap("text_email_login")
            host.type("edit_phone_or_email", "gina@example.com")
            host.tap("action_get_verify_code")
            host.waitMs(800)
            host.type("edit_code", standIn.lastVerificationCode())
            host.tap("action_ok")
            host.waitMs(1000)
            assertEquals("Updated", ShadowToast.getTextOfLatestToast())
            // Binding turns the local account into a cloud one and stores the email in the user
            // row, while the uid stays the same.
            assertTrue(MyApplication.CURRENT_USER.cloudAccount)
            assertEquals("gina@example.com", runBlocking { AppDatabase.getDatabase(app).userDao().findUserByUsername("gina") }!!.email)
            assertEquals(user.uid, MyApplication.CURRENT_USER.uid)
        }
    }

    @Test
    fun spanishChoiceFindsSpainAndBindsItsNumberWithTheCodeSentWithItsCountryCode() {
        Fixture.standIn().use { standIn ->
            val app = RuntimeEnvironment.getApplication()
            Fixture.signIn("paco", "pw")
            // Set before MainActivity starts, so the screen opens with +34 already chosen, as the
            // next assert checks.
            LocaleHelper.setApplicationLocale(app, "ES", "es")
            val host = Host()
            host.start(Intent(app, MainActivity::class.java))
            host.waitMs(500)
            assertTrue(host.texts().contains("+34"))
            host.tap("layout_phone_country_code")
            host.tap("西班牙")
            host.type("edit_phone_or_email", "612345678")
            host.tap("action_get_verify_code")
            host.waitMs(800)
            // The code is looked up by the full number: 34 followed by the typed 612345678 gives
            // 34612345678. The stored phone stays 612345678, without the country code.
            host.type("edit_code", standIn.verificationCode("34612345678"))
            host.tap("action_ok")
            host.waitMs(1000)
            assertEquals("Updated", ShadowToast.getTextOfLatestToast())
            assertEquals("612345678", MyApplication.CURRENT_USER.phone)
        }
    }
}
