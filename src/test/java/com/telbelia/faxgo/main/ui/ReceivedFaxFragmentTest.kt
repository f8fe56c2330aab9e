package com.telbelia.faxgo.main.ui

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import com.telbelia.faxgo.ui.activity.TiffReaderActivity
import com.telbelia.faxgo.ui.activity.UserDistributeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReceivedFaxFragmentTest {

    private fun longPress(host: Host, action: String) {
        Boxes.row(host, "listReceivedFax").performLongClick()
        host.tap(action)
        host.waitMs(500)
    }

    @Test
    fun aFaxInTheDeviceInboxIsListedWithItsPagesAndEachLongPressActionApplies() {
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
            assertTrue(Boxes.faxes().single().read)
            longPress(host, "image_read")
            assertEquals(11, Boxes.faxes().single().status)
            longPress(host, "layout_all_make_read")
            assertEquals(12, Boxes.faxes().single().status)
            longPress(host, "layout_remark")
            Boxes.editText(host.topWindow())!!.setText("urgent")
            host.tap("OK")
            host.waitMs(500)
            assertEquals("urgent", Boxes.faxes().single().remark)

            for ((action, screen) in listOf("image_reply" to NewFaxActivity::class.java,
                "image_forward" to NewFaxActivity::class.java, "layout_distribute" to UserDistributeActivity::class.java)) {
                longPress(host, action)
                assertEquals(screen, host.top()!!.javaClass)
                host.back()
                host.waitMs(300)
            }
            Boxes.row(host, "listReceivedFax").performClick()
            host.waitMs(300)
            assertEquals(TiffReaderActivity::class.java, host.top()!!.javaClass)
            host.back()

            longPress(host, "image_delete")
            host.tap("OK")
            host.waitMs(500)
            assertTrue(Boxes.faxes().isEmpty())
            assertEquals(1, Boxes.deleted().size)
        }
    }
}
