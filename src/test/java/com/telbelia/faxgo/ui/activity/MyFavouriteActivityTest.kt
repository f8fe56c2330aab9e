/*
 * Checks MyFavouriteActivity's list: with no faxes it shows "No data", and with two stored faxes
 * only the starred one is listed.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.entity.Fax
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyFavouriteActivityTest {

    @Test
    fun starredFaxesAreListedAndNoneShowsTheEmptyState() {
        val app = RuntimeEnvironment.getApplication()
        val user = Fixture.signIn("MyFavouriteActivityTest")
        val host = Host()
        host.start(Intent(app, MyFavouriteActivity::class.java))
        host.waitMs(500)
        assertTrue(host.texts().contains("No data"))
        // Closes the screen so that the next start reads the faxes inserted below.
        host.back()

        runBlocking {
            // Both faxes belong to the signed-in user and only the first has star set, so the star
            // alone decides which one is listed.
            FaxRepository(app).insertFax(listOf(
                Fax(receiver = "Starred Co", star = true, userId = user.uid.toInt(), receiveTime = "2024-05-01 08:00:00"),
                Fax(receiver = "Plain Co", userId = user.uid.toInt(), receiveTime = "2024-05-01 09:00:00")))
        }
        host.start(Intent(app, MyFavouriteActivity::class.java))
        host.waitMs(500)
        assertTrue(host.texts().contains("Starred Co"))
        assertFalse(host.texts().contains("Plain Co"))
        assertFalse(host.texts().contains("No data"))
    }
}
