/*
 * Runs account cancellation through CancelAccountActivity against the server from
 * Fixture.standIn(). The account is created there with cloudAccount, signed in locally, given the
 * same email or phone, and then cancelled with a verification code. The first test also shows that
 * a wrong code is refused. It then checks that cancelling removes the local user, its devices and
 * the server login. The second test checks that the code goes to the number with its country code.
 * Tables are emptied before each test because the database object is shared across tests.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.account.ui.cloudAccount
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.UserRepository
import com.telbelia.faxgo.helper.LocaleHelper
import com.telbelia.faxgo.login.ui.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlinx.coroutines.Dispatchers
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CancelAccountActivityTest {

    /** The database object outlives a test in this JVM: each test starts from empty tables. */
    @Before
    fun emptyTables() = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }

    @Test
    fun cloudAccountIsCancelledWithItsDevicesAfterTheCode() {
        Fixture.standIn().use { standIn ->
            val app = RuntimeEnvironment.getApplication()
            cloudAccount(standIn, "hank@example.com", "hank", "pw")
            val user = Fixture.signIn("hank", "pw")
            user.email = "hank@example.com"
            // The local user row needs the same email as the server account before the cancel
            // screen opens.
            runBlocking { UserRepository(app).updateUser(user) }
            Fixture.bindDevice()
            val host = Host()
            host.start(Intent(app, CancelAccountActivity::class.java))
            host.tap("action_continue_cancel")
            host.tap("action_get_verify_code")
            host.waitMs(800)
            // Six zeros is expected not to match the issued code, so the screen shows the FAILED
            // toast and stays open for a second try.
            host.type("edit_code", "000000")
            host.tap("action_confirm_cancel")
            host.waitMs(800)
            assertEquals("FAILED", ShadowToast.getTextOfLatestToast())
            host.type("edit_code", standIn.lastVerificationCode())
            host.tap("action_confirm_cancel")
            host.waitMs(1000)
            assertEquals(LoginActivity::class.java, host.top()!!.javaClass)
            assertNull(runBlocking { AppDatabase.getDatabase(app).userDao().findUserByUsername("hank") })
            // The devices bound at the start must all be gone for this uid; the query runs on the
            // IO dispatcher.
            assertEquals(0, runBlocking(Dispatchers.IO) { DeviceRepository(app).queryAll(user.uid) }.size)
            // Logging in again with the old email and password is expected to return code 1006.
            assertEquals(1006, runBlocking { com.telbelia.faxgo.network.FaxGoNetwork.login(hashMapOf("type" to "email", "email" to "hank@example.com", "password" to "pw")) }.code)
        }
    }

    @Test
    fun ukNumberIsCancelledWithTheCodeSentWithItsCountryCode() {
        Fixture.standIn().use { standIn ->
            val app = RuntimeEnvironment.getApplication()
            cloudAccount(standIn, "7700900125", "ivy", "pw", "number")
            val user = Fixture.signIn("ivy", "pw")
            user.phone = "7700900125"
            runBlocking { UserRepository(app).updateUser(user) }
            LocaleHelper.setApplicationLocale(app, "GB", "en")
            val host = Host()
            host.start(Intent(app, CancelAccountActivity::class.java))
            host.tap("action_continue_cancel")
            host.tap("action_get_verify_code")
            host.waitMs(800)
            // The code is looked up by the full number: 44 for the GB locale followed by
            // 7700900125 gives 447700900125.
            host.type("edit_code", standIn.verificationCode("447700900125"))
            host.tap("action_confirm_cancel")
            host.waitMs(1000)
            assertEquals(LoginActivity::class.java, host.top()!!.javaClass)
        }
    }
}
