/*
 * Exercises CreateLocalAccountActivity through Host without a network: the form is filled and
 * submitted, and the test then checks the toast, the screen on top, the user row in AppDatabase
 * and the stored login state. Tables are emptied before each test so a name stored by one test
 * does not make the other refuse it.
 */
package com.telbelia.faxgo.account.ui

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.common.utils.AESUtil
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlinx.coroutines.Dispatchers
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CreateLocalAccountActivityTest {

    /** The database object outlives a test in this JVM: each test starts from empty tables. */
    @Before
    fun emptyTables() = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Fills all three fields and taps insert. The 500 ms wait lets the database work and any
     * screen change finish before the caller asserts.
     */
    private fun fill(host: Host, name: String, password: String, confirm: String) {
        host.type("edit_username", name)
        host.type("edit_password", password)
        host.type("edit_confirm_password", confirm)
        host.tap("action_insert")
        host.waitMs(500)
    }

    @Test
    fun newAccountIsStoredEncryptedAndLogsIn() {
        val host = Host()
        host.start(Intent(app, CreateLocalAccountActivity::class.java))
        fill(host, "carol", "", "")
        assertEquals(CreateLocalAccountActivity::class.java, host.top()!!.javaClass)
        fill(host, "carol", "pw1", "pw2")
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast())
        fill(host, "carol", "pw1", "pw1")
        assertEquals(MainActivity::class.java, host.top()!!.javaClass)
        val stored = runBlocking { AppDatabase.getDatabase(app).userDao().findUserByUsername("carol") }!!
        assertEquals("pw1", AESUtil.decryptAES(stored.password))
        assertEquals(stored.uid, MyApplication.CURRENT_USER.uid)
        // With a default of false, this passes only when sign-up stored the login flag.
        assertEquals(true, EncryptSPUtil["isLogin", false])
    }

    @Test
    fun takenNameIsRefused() {
        // Fixture.signIn with this name runs first, so signing up again under the same name must
        // be refused and the screen must stay.
        Fixture.signIn("carol", "pw")
        val host = Host()
        host.start(Intent(app, CreateLocalAccountActivity::class.java))
        fill(host, "carol", "pw1", "pw1")
        assertEquals("The account already exists", ShadowToast.getTextOfLatestToast())
        assertEquals(CreateLocalAccountActivity::class.java, host.top()!!.javaClass)
        assertEquals(host.top()!!.window.decorView, host.topWindow()) // no loading dialog left over it
    }
}
