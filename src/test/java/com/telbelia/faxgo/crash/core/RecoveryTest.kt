/*
 * Checks the app's crash recovery: an exception thrown on a worker thread must bring up
 * RecoveryActivity. Its restart button leads to LoginActivity, and its recover button reopens the
 * earlier screens. ExceptionLogcatActivity must still list the message afterwards.
 */
package com.telbelia.faxgo.crash.core

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.login.ui.LoginActivity
import com.telbelia.faxgo.ui.activity.ExceptionLogcatActivity
import com.telbelia.faxgo.ui.activity.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecoveryTest {

    @Test
    fun anUncaughtExceptionShowsTheRecoveryScreenRestartReturnsAndTheLogKeepsIt() {
        Fixture.signIn("rita")
        val host = Host()
        val app = RuntimeEnvironment.getApplication()
        host.start(Intent(app, HelpActivity::class.java))
        // The thread is joined so its uncaught exception has been handled before settle runs the
        // main looper and the recovery screen is checked.
        Thread { throw IllegalStateException("boom in worker") }.apply { start(); join() }
        host.settle()
        println("REC " + host.describeTop() + host.texts())
        assertEquals(RecoveryActivity::class.java, host.top()!!.javaClass)
        assertTrue(host.texts().any { it.contains("boom in worker") })
        host.tap("btn_restart")
        assertEquals(LoginActivity::class.java, host.top()!!.javaClass)
        host.start(Intent(app, ExceptionLogcatActivity::class.java))
        println("LOGCAT " + host.texts())
        assertTrue(host.texts().any { it.contains("boom in worker") })
    }

    @Test
    fun recoverReopensTheScreensInTheOrderTheyWereOpen() {
        Fixture.signIn("rita")
        val host = Host()
        val app = RuntimeEnvironment.getApplication()
        host.start(Intent(app, HelpActivity::class.java))
        host.start(Intent(app, ExceptionLogcatActivity::class.java))
        Thread { throw IllegalStateException("boom in worker") }.apply { start(); join() }
        host.settle()
        // Recover must rebuild the screens as they were, so the log screen is on top and back
        // leads to HelpActivity.
        host.tap("btn_recover")
        assertEquals(ExceptionLogcatActivity::class.java, host.top()!!.javaClass)
        host.back()
        assertEquals(HelpActivity::class.java, host.top()!!.javaClass)
    }
}
