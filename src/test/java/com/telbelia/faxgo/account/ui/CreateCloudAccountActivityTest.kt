/*
 * Walks CreateCloudAccountActivity through Host against the StandIn from Fixture.standIn(): an
 * email address or phone number gets a verification code, the code is checked, and then the user
 * either completes a name and password or, for an address already registered, resets the password.
 * Each test reads the code the StandIn last issued (lastVerificationCode, or verificationCode for
 * a given number). Each test ends by checking the screen on top, the user row in AppDatabase and,
 * where it applies, a login through FaxGoNetwork with the new password. Tables are emptied before
 * each test so that users from one test cannot clash with another.
 */
package com.telbelia.faxgo.account.ui

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.AESUtil
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.UserRepository
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.network.FaxGoNetwork
import kotlinx.coroutines.flow.toList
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
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class CreateCloudAccountActivityTest {

    /** The database object outlives a test in this JVM: each test starts from empty tables. */
    @Before
    fun emptyTables() = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Switches to email, asks for a code and submits one. Without an explicit code it uses the
     * last one the StandIn sent, so it must run after the request. The 800 ms waits let each
     * network reply reach the screen before the next step.
     */
    private fun codeFor(host: Host, standIn: StandIn, email: String, code: String? = null) {
        host.tap("text_email_login")
        host.type("edit_phone_or_email", email)
        host.tap("action_get_verify_code")
        host.waitMs(800)
        host.type("edit_code", code ?: standIn.lastVerificationCode())
        host.tap("action_ok")
        host.waitMs(800)
    }

    @Test
    fun newEmailAccountIsVerifiedCompletedAndLogsIn() {
        Fixture.standIn().use { standIn ->
            val host = Host()
            host.start(Intent(app, CreateCloudAccountActivity::class.java))
            codeFor(host, standIn, "dave@example.com", "000000")
            assertEquals("Incorrect verification code", ShadowToast.getTextOfLatestToast())
            // The retry on the same screen uses the issued code, which moves on to
            // CompleteUserInfoActivity.
            host.type("edit_code", standIn.lastVerificationCode())
            host.tap("action_ok")
            host.waitMs(800)
            assertEquals(CompleteUserInfoActivity::class.java, host.top()!!.javaClass)
            host.type("edit_username", "dave")
            host.type("edit_password", "pw123")
            host.type("edit_confirm_password", "pw123")
            host.tap("action_ok")
            host.waitMs(1000)
            assertEquals(MainActivity::class.java, host.top()!!.javaClass)
            assertTrue(MyApplication.CURRENT_USER.cloudAccount)
            assertEquals("dave@example.com", runBlocking { AppDatabase.getDatabase(app).userDao().findUserByUsername("dave") }!!.email)
            // A login code of 0 shows that the account and password reached FaxGoNetwork's side
            // too, not only the local database.
            assertEquals(0, runBlocking { FaxGoNetwork.login(hashMapOf("type" to "email", "email" to "dave@example.com", "password" to "pw123")) }.code)
        }
    }

    @Test
    fun theNameOfALocalUserIsUsedWithThatUsersPassword() {
        Fixture.standIn().use { standIn ->
            runBlocking { UserRepository(app).insertLocalUser(User(username = "dave", password = "pw123")).toList() }
            val host = Host()
            host.start(Intent(app, CreateCloudAccountActivity::class.java))
            codeFor(host, standIn, "dave@example.com")
            host.type("edit_username", "dave")
            host.waitMs(300)
            assertTrue(host.texts().contains(app.getString(R.string.tips_name_has_been_used)))
            // Accepting the taken name keeps the existing local user: the row found by that name
            // afterwards carries the new email.
            host.tap(app.getString(R.string.text_use_this_name))
            host.type("edit_password", "pw123")
            host.tap("action_ok")
            host.waitMs(1000)
            assertEquals(MainActivity::class.java, host.top()!!.javaClass)
            assertEquals("dave@example.com", runBlocking { AppDatabase.getDatabase(app).userDao().findUserByUsername("dave") }!!.email)
        }
    }

    @Test
    fun ukNumberIsVerifiedWithTheCodeSentWithItsCountryCode() {
        Fixture.standIn().use { standIn ->
            val host = Host()
            host.start(Intent(app, CreateCloudAccountActivity::class.java))
            host.tap("layout_phone_country_code")
            host.tap("英国")
            host.type("edit_phone_or_email", "7700900123")
            host.tap("action_get_verify_code")
            host.waitMs(800)
            // Picking the country puts its code in front of the typed digits, so the code is
            // looked up for 44 followed by 7700900123, which is 447700900123.
            host.type("edit_code", standIn.verificationCode("447700900123"))
            host.tap("action_ok")
            host.waitMs(800)
            assertEquals(CompleteUserInfoActivity::class.java, host.top()!!.javaClass)
        }
    }

    @Test
    fun existingAccountOffersChangeOfPassword() {
        Fixture.standIn().use { standIn ->
            cloudAccount(standIn, "erin@example.com", "erin", "old")
            val host = Host()
            host.start(Intent(app, CreateCloudAccountActivity::class.java))
            codeFor(host, standIn, "erin@example.com")
            assertTrue(host.texts().contains("This email is already registered"))
            host.tap("Change Password")
            host.waitMs(300)
            assertEquals(ResetUserPwdActivity::class.java, host.top()!!.javaClass)
            host.type("edit_password", "new1")
            host.type("edit_confirm_password", "new1")
            host.tap("action_ok")
            host.waitMs(1000)
            assertEquals(MainActivity::class.java, host.top()!!.javaClass)
            val stored = runBlocking { AppDatabase.getDatabase(app).userDao().findUserByPhoneOrEmail("erin@example.com") }!!
            // The stored password is encrypted. Decrypting it gives the new one, and the login
            // below accepts it.
            assertEquals("new1", AESUtil.decryptAES(stored.password))
            assertEquals(0, runBlocking { FaxGoNetwork.login(hashMapOf("type" to "email", "email" to "erin@example.com", "password" to "new1")) }.code)
        }
    }
}
