package com.telbelia.faxgo.main.ui

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReceivedFaxFragmentTest {

    private fun longPress(host: Host, action: String) {
        Boxes.row(host, "listReceivedFax").performLongClick()
        // the popup's window is attached on the next traversal of the main looper
        host.settle()
        host.tap(action)
        host.waitMs(500)
    }

    @Test
    fun aFaxInTheDeviceInboxIsListedWithItsPagesAndCanBeStarredAndDeleted() {
        Fixture.standIn().use { standIn ->
            Fixture.signIn("ReceivedFaxFragmentTest")
            Fixture.bindDevice()
            Boxes.tiff(standIn.inboxDir().resolve("a.tif").toFile(), 2)
            standIn.scanInbox()
            val host = Host()
            Boxes.main(host)
            host.waitMs(8000)
            val fax = Boxes.faxes().single()
            assertTrue("pages stored", fax.faxFileId > 0)
            assertEquals(2, (host.find("list_fax_image") as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount)

            longPress(host, "image_star")
            assertTrue(Boxes.faxes().single().star)
            longPress(host, "image_delete")
            host.tap("OK")
            host.waitMs(500)
            assertTrue(Boxes.faxes().isEmpty())
            assertEquals(1, Boxes.deleted().size)
        }
    }
}
