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

    @Test
    fun aFaxInTheDeviceInboxIsListedWithItsPages() {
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
        }
    }
}
