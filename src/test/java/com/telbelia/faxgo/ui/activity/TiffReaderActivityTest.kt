/*
 * Checks the fax reader screen: its page list, the sender shown, the detail view, sharing as a
 * PDF, print preview, forwarding and the two-step delete. The first two tests open the reader on a
 * fax that twoPageFax builds on disk and pass it in the tiffPath extra. The delete test instead
 * gets its fax through Boxes and a StandIn session. It checks the local faxes and deleted lists
 * and whether a task file still exists in the session's data folder.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.R
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.bean.FaxStruct
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.utils.FaxDisposeUtil
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.main.ui.Boxes
import org.apache.pdfbox.pdmodel.PDDocument
import org.garravex.tiffbitmapfactory.TiffSaver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TiffReaderActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A received two-page fax as the inbox download leaves it: the TIFF, its page images and the .fax beside it. */
    private fun twoPageFax(sender: String? = "Bob"): FaxesWithDeviceAndContact {
        val dir = FileUtil.getAPPFilesDir(app, FolderType.FAX)
        val tif = File(dir, "in1.tif").path
        // Builds an 800x1000 two-page TIFF. Page 0 is written with saveBitmap, which creates the
        // file, and page 1 is added with appendBitmap. Each page has a black rectangle, black
        // being Paint's default colour, drawn 300 px lower than on the page before: page 0 covers
        // y 100..300 and page 1 covers y 400..600, so the two pages differ.
        for (i in 0..1) {
            val bmp = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888)
            Canvas(bmp).apply { drawColor(Color.WHITE); drawRect(100f, 100f + 300f * i, 600f, 300f + 300f * i, Paint()) }
            if (i == 0) TiffSaver.saveBitmap(tif, bmp) else TiffSaver.appendBitmap(tif, bmp)
        }
        val fax = FaxStruct(File(dir, "in1.fax").path)
        // Each path that tiff2image returns becomes one FaxPage, kept in the order returned.
        fax.faxPages = ArrayList(FaxDisposeUtil.tiff2image(tif, File(dir, "in1").path).map { FaxPage(it) })
        fax.tiffPath = tif
        fax.saveFax(File(dir, "in1.fax").path)
        // The entity points at the .fax file, even though the extra it travels in is named
        // tiffPath. Its time, phone and receiver reappear in the name of the shared PDF,
        // 20240102100000_From_5551001_To_Alice.pdf.
        return FaxesWithDeviceAndContact(filePath = File(dir, "in1.fax").path, phone = "5551001", sender = sender, receiver = "Alice",
            receiveTime = "2024-01-02 10:00:00", time = "2024-01-02 10:00:00", status = 11)
    }

    @Test
    fun aTwoPageFaxShowsBothPagesSharesATwoPagePdfAndForwardsBoth() {
        Fixture.signIn()
        val host = Host()
        // The VISIBLE_TOOLBAR_TYPE value is passed as it stands; the later taps on image_print and
        // image_transmit need those buttons to be on screen.
        host.start(Intent(app, TiffReaderActivity::class.java).putExtra("tiffPath", twoPageFax()).putExtra("VISIBLE_TOOLBAR_TYPE", 1001))
        host.waitMs(2000)
        val reader = host.top() as TiffReaderActivity
        val list = reader.findViewById<RecyclerView>(R.id.list_fax_image)
        assertEquals(3, list.adapter!!.itemCount) // the header and two pages
        assertEquals("2", reader.findViewById<TextView>(R.id.text_total_page).text.toString())

        host.tap("action_more")
        host.tap(app.getString(R.string.text_detatil))
        assertTrue(host.texts().contains("5551001"))
        host.back()

        host.tap("action_more")
        host.tap(app.getString(R.string.action_share))
        val pdf = File(FileUtil.getAPPCacheFolder(app, FolderType.PDF), "20240102100000_From_5551001_To_Alice.pdf")
        // Share leaves the PDF in the app's PDF cache folder, and loading it confirms that both
        // TIFF pages reached the file.
        PDDocument.load(pdf).use { assertEquals(2, it.numberOfPages) }

        host.tap("image_print")
        host.waitMs(2000)
        assertEquals("1 / 2", host.top()!!.findViewById<TextView>(R.id.tv_page).text.toString())
        host.back()

        host.tap("image_transmit")
        host.waitMs(3000)
        val newFax = host.top() as NewFaxActivity
        // The new-fax list holds one item besides the pages, so subtracting one gives the number
        // of forwarded pages, two.
        assertEquals(2, newFax.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount - 1)
    }

    /** A fax whose sender has no name shows its number alone as the sender. */
    @Test
    fun aFaxWithoutASenderNameShowsItsNumberAsTheSender() {
        Fixture.signIn()
        val host = Host()
        host.start(Intent(app, TiffReaderActivity::class.java).putExtra("tiffPath", twoPageFax(sender = null)).putExtra("VISIBLE_TOOLBAR_TYPE", 1001))
        host.waitMs(2000)
        val reader = host.top() as TiffReaderActivity
        assertEquals("5551001", reader.findViewById<TextView>(R.id.text_from).text.toString())
    }

    /** Delete in the reader of a received fax moves it to the trash; delete in the trash's reader removes it here and on the device. */
    @Test
    fun deleteMovesAReceivedFaxToTheTrashThenRemovesItHereAndOnTheDevice() {
        // use ends the StandIn session even when an assert throws.
        Fixture.standIn().use { standIn ->
            val host = Boxes.mainWithInboxFax(standIn, "TiffReaderDelete", 1)
            host.waitMs(6000)
            host.tap("text_received_fax_time")
            host.waitMs(1000)
            host.tap("action_more")
            host.tap(app.getString(R.string.action_delete))
            host.tap("OK")
            host.waitMs(1000)
            // The first delete only moves the fax: it leaves the faxes list and appears exactly
            // once in the deleted list.
            assertTrue(Boxes.faxes().isEmpty())
            assertEquals(1, Boxes.deleted().size)

            // Switches to the tab whose rows carry text_delete_fax_time, which is where the
            // deleted fax is now listed.
            Boxes.tab(host, 2)
            host.tap("text_delete_fax_time")
            host.waitMs(1000)
            host.tap("action_more")
            host.tap(app.getString(R.string.action_delete_permanent))
            host.tap("OK")
            host.waitMs(2000)
            assertTrue(Boxes.deleted().isEmpty())
            // Permanent delete must also remove the fax's task file from the session's data
            // folder, so the test checks the device side as well as the local list.
            assertFalse(standIn.dataDir().resolve("tasks/1001.properties").toFile().exists())
        }
    }
}
