package com.telbelia.faxgo.main.ui

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.database.FaxRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeletedFaxFragmentTest {

    private fun trash() = runBlocking {
        FaxRepository(Boxes.app).updateFax(Boxes.faxes().single().apply { isDelete = true })
    }

    @Test
    fun aTrashedFaxIsRestoredToTheInboxOrDeletedForGoodOnTheDevice() {
        Fixture.standIn().use { standIn ->
            val host = Boxes.mainWithInboxFax(standIn, "DeletedFaxFragmentTest", 1)
            host.waitMs(6000)
            trash()
            Boxes.tab(host, 2)
            host.waitMs(500)
            host.tap("Restore")
            host.waitMs(500)
            assertEquals(1, Boxes.faxes().size)
            assertTrue(Boxes.deleted().isEmpty())

            trash()
            host.waitMs(500)
            host.tap("Delete")
            host.tap("OK")
            host.waitMs(3000)
            assertTrue(Boxes.faxes().isEmpty())
            assertTrue(Boxes.deleted().isEmpty())
        }
    }
}
