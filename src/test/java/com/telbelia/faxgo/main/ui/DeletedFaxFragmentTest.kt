/*
 * Checks the deleted box's two actions on received faxes: Restore puts a trashed fax back in the
 * received list, and Delete removes it from the database for good. Two faxes are needed so that
 * the order of the received list after a restore can be checked.
 */
package com.telbelia.faxgo.main.ui

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.entity.Fax
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeletedFaxFragmentTest {

    /**
     * Trashes a fax directly in the database by setting isDelete, without going through the
     * long-press menu.
     */
    private fun trash(fax: Fax) = runBlocking {
        FaxRepository(Boxes.app).updateFax(fax.apply { isDelete = true })
    }

    @Test
    fun aTrashedFaxIsRestoredToTheInboxOrDeletedForGoodOnTheDevice() {
        Fixture.standIn().use { standIn ->
            // an older fax waits in the inbox beside the one of mainWithInboxFax
            Boxes.inboxFax(standIn, "0", "2020-01-02 03:04:05")
            val host = Boxes.mainWithInboxFax(standIn, "DeletedFaxFragmentTest", 1)
            host.waitMs(6000)
            val box = Boxes.receivedBox(host)
            // The destructuring throws if fewer than two faxes are listed. The received list runs
            // newest first, so row 1 is the older fax.
            val (newer, older) = box.receivedFaxAdapter.data.map { it.id }
            // the older fax, deleted from the received box and restored, is listed again at once, last
            Boxes.row(host, "listReceivedFax", 1).performLongClick()
            host.settle()
            host.tap("image_delete")
            host.tap("OK")
            host.waitMs(500)
            assertEquals(listOf(newer), box.receivedFaxAdapter.data.map { it.id })
            Boxes.tab(host, 2)
            host.waitMs(500)
            host.tap("Restore")
            host.waitMs(500)
            assertEquals(2, Boxes.faxes().size)
            assertTrue(Boxes.deleted().isEmpty())
            assertEquals(listOf(newer, older), box.receivedFaxAdapter.data.map { it.id })

            // The deleted tab is still open and is expected to list this fax within 500 ms, so the
            // Delete tap finds it.
            trash(Boxes.faxes().first { it.id == older })
            host.waitMs(500)
            host.tap("Delete")
            host.tap("OK")
            host.waitMs(3000)
            assertEquals(listOf(newer), Boxes.faxes().map { it.id })
            assertTrue(Boxes.deleted().isEmpty())
        }
    }
}
