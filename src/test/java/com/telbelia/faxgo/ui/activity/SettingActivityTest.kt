/*
 * Drives the settings screen through three steps in one StandIn session: the update check,
 * clearing data, then changing the language. The asserted text "New version 9.9" matches the 9.9
 * in the appVersion option given at start. Clearing data has to come before the language step,
 * because afterwards the screen is started again and the final asserts expect MainActivity on top.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.common.utils.SPUtil
import com.telbelia.faxgo.helper.LocaleHelper
import com.telbelia.faxgo.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun updateCheckClearDataAndLanguage() {
        // The temporary directory gives each run a new empty data folder, and use closes the
        // session even when an assert throws.
        StandIn.start(Files.createTempDirectory("standin"), StandIn.Options().verbose(false).appVersion("999:9.9")).use {
            Fixture.signIn("sam")
            val host = Host()
            val app = RuntimeEnvironment.getApplication()
            host.start(Intent(app, SettingActivity::class.java))
            host.tap("layout_check_update")
            host.waitMs(2000)
            assertTrue(host.texts().contains("New version 9.9"))
            host.back()
            assertTrue(host.texts().contains("A new version is available"))

            host.tap("Clear data")
            host.tap("OK")
            host.waitMs(2000)
            // Clearing data must leave the login screen on top and remove both the isLogin flag
            // and the stored USER object that the earlier sign-in left behind.
            assertEquals(LoginActivity::class.java, host.top()!!.javaClass)
            assertEquals(false, EncryptSPUtil["isLogin", false])
            assertEquals(null, EncryptSPUtil.getObject("USER"))

            // The settings screen is started again because clearing data left the login screen on
            // top.
            host.start(Intent(app, SettingActivity::class.java))
            host.tap("layout_change_language")
            host.tap("Spanish")
            host.tap("OK")
            host.waitMs(1000)
            assertEquals(MainActivity::class.java, host.top()!!.javaClass)
            assertEquals("es", LocaleHelper.getLanguage(app))
            assertEquals("Spanish", SPUtil.get(app, "LANGUAGE_STRING", ""))
            // The stored language and the live activity's configuration are both checked, so a
            // setting that is saved but never applied still fails here.
            assertEquals("es", host.top()!!.resources.configuration.locales[0].language)
        }
    }
}
