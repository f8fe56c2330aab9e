/*
 * Manages accounts on the bound device through DeviceAccountActivity, with the admin account
 * listed first. It adds bob with extension 805 and receive checked. It then reopens bob to change
 * the extension to 806, and finally deletes him. After each apply or delete, the account screen
 * must still be on top.
 */
package com.telbelia.faxgo.device.ui

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceAccountActivityTest {

    @Test
    fun aUserIsAddedChangedAndDeleted() {
        Fixture.standIn().use {
            Fixture.signIn()
            val host = Host()
            host.start(deviceIntent(DeviceAccountActivity::class.java, Fixture.bindDevice()))
            // The list has loaded once "admin" is shown.
            assertTrue(host.waitFor("admin"))
            host.tap("image_add_user")
            host.type("edit_username", "bob")
            host.type("edit_user_password", "pw")
            host.type("edit_extension_number", "805")
            host.tap("check_receive")
            host.tap("image_apply")
            host.waitMs(1500)
            // After apply the editor is gone and the account list is on top again.
            assertEquals(DeviceAccountActivity::class.java, host.top()!!.javaClass)
            assertTrue(host.waitFor("bob"))

            // Tapping bob's row by its text opens his values, so 805 must appear.
            host.tap("bob")
            assertTrue(host.waitFor("805"))
            host.type("edit_extension_number", "806")
            host.tap("image_apply")
            host.waitMs(1500)
            // Reopening bob shows whether 806 was stored.
            host.tap("bob")
            assertTrue(host.waitFor("806"))
            host.tap("action_delete_user")
            host.waitMs(1500)
            assertEquals(DeviceAccountActivity::class.java, host.top()!!.javaClass)
            // After the delete, bob is no longer among the screen's texts.
            assertFalse(host.texts().contains("bob"))
        }
    }
}
