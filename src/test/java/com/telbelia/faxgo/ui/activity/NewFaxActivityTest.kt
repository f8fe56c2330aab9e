/*
 * Drives NewFaxActivity through recipient rows, page picking, the cover, send settings and drafts.
 * files puts a PDF, a TIFF and a PNG on the device for the file picker. The send test registers
 * this class on EventBus so that onResult keeps the SendFaxResult the screen posts. It checks that
 * result along with the TIFFs written to the app's TIFF folder, one per recipient. The other tests
 * check which numbers remain after rows are deleted, and a refused send followed by a saved and
 * reloaded draft.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.R
import com.telbelia.faxgo.bean.SendFaxResult
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.utils.FaxDisposeUtil
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.garravex.tiffbitmapfactory.TiffSaver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class NewFaxActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Stays null until onResult runs; the send test reads it with !! after its wait.
     */
    private var result: SendFaxResult? = null

    @Subscribe
    fun onResult(r: SendFaxResult) {
        result = r
    }

    /** A one-page PDF, a black one-page TIFF of the same name (Download/) and a PNG (Pictures/) put on the device; the PNG's copy. */
    private fun files(host: Host): File {
        val bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        // A default Paint fills the rectangle in black, so the white page is not blank.
        Canvas(bmp).apply { drawColor(Color.WHITE); drawRect(50f, 50f, 200f, 100f, Paint()) }
        val png = File(app.cacheDir, "page.png")
        FileOutputStream(png).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        PDDocument().use { it.addPage(PDPage()); it.save(File(app.cacheDir, "doc.pdf")) }
        host.put(File(app.cacheDir, "doc.pdf"))
        // The same bitmap, now all black, becomes the TIFF. The PDF's blank page, the TIFF and the
        // PNG therefore all differ in content.
        bmp.eraseColor(Color.BLACK)
        TiffSaver.saveBitmap(File(app.cacheDir, "doc.tif").path, bmp)
        host.put(File(app.cacheDir, "doc.tif"))
        return host.put(png)
    }

    @Test
    fun twoRecipientsImageAndPdfPagesAndCoverBecomeOneTiffEach() {
        Fixture.standIn().use {
            Fixture.signIn("nina"); Fixture.bindDevice()
            // Registered before the send and unregistered after the wait, because an EventBus post
            // reaches only subscribers registered at that moment.
            EventBus.getDefault().register(this)
            val host = Host()
            files(host)
            host.start(Intent(app, NewFaxActivity::class.java))
            host.type("et_faxNumber", "5551001")
            host.tap("text_addRecipients")
            val rows = host.top()!!.findViewById<RecyclerView>(R.id.lv_addressee_info)
            rows.getChildAt(1).findViewById<EditText>(R.id.et_faxNumber).setText("5551002")
            host.tap("add_fax_page")
            host.tap("btn_select_file")
            // Three files are picked, two from Download/ and one from Pictures/, so the button
            // reads OK (3).
            host.tap("Download/"); host.tap("doc.pdf"); host.tap("doc.tif"); host.tap(".."); host.tap("Pictures/"); host.tap("page.png"); host.tap("OK (3)")
            host.waitMs(3000)
            host.tap("layout_cover_page")
            host.type("edit_sender", "Alice")
            host.tap("action_finish")
            host.waitMs(2000)
            // Finishing the cover returns to the composer rather than closing it.
            assertEquals(NewFaxActivity::class.java, host.top()!!.javaClass)
            host.tap("image_send_fax_setting")
            // High and Fine are expected to appear as priority 3 and quality 2 in the result
            // below.
            host.tap("layout_send_priority"); host.tap("High"); host.tap("OK")
            host.tap("layout_fax_quality"); host.tap("Fine"); host.tap("OK")
            host.tap("layout_start_at"); host.tap("OK")
            // The start time is left as the picker offers it and read back as shown text, to
            // compare with dateTimePlan.localTime.
            val startAt = (host.find("text_start_at") as TextView).text.toString()
            host.tap("layout_enable_from")
            (host.find("time_picker") as TimePicker).run { hour = 8; minute = 30 }
            host.tap("text_time_pick_end")
            (host.find("time_picker") as TimePicker).run { hour = 17; minute = 45 }
            // back to the start before OK: loading it into the picker keeps both ends
            host.tap("text_time_pick_start")
            host.tap("action_ok")
            host.tap("image_complete")
            host.tap("btn_send")
            host.waitMs(8000)
            EventBus.getDefault().unregister(this)

            assertEquals(listOf("5551001", "5551002"), result!!.faxes.map { it.phone })
            val tiffs = File(FileUtil.getAPPFilesDir(app, FolderType.TIFF)).listFiles()!!
            assertEquals(2, tiffs.size)
            // the cover, then the PDF's, the TIFF's and the PNG's page, each its own
            tiffs.forEach { tif -> assertEquals(3, FaxDisposeUtil.tiff2image(tif.path, app.cacheDir.path).drop(1).map { File(it).readBytes().toList() }.distinct().size) }
            with(result!!.cFaxItem) {
                assertEquals(listOf(3, 2, startAt), listOf(priority, faxQuality, dateTimePlan.localTime))
                assertEquals(listOf(8, 30, 17, 45), listOf(timeLimitStart.hour, timeLimitStart.minute, timeLimitEnd.hour, timeLimitEnd.minute).map { it.toInt() })
            }
        }
    }

    @Test
    fun deletingRecipientRowsKeepsTheOtherRowsNumbers() {
        Fixture.signIn("pia")
        val host = Host()
        val numbers = listOf("5551001", "5551002", "5551003", "5551004", "5551005").map { FaxNumberContact(number = it) }
        // The five numbers come in through the FAX_NUMBER_LIST extra, one row each.
        host.start(Intent(app, NewFaxActivity::class.java).putParcelableArrayListExtra("FAX_NUMBER_LIST", ArrayList(numbers)))
        // the first row has no delete button: each tap deletes the second row, and the rows below are bound again
        host.tap("deleteRecipients")
        host.waitMs(1000)
        host.tap("deleteRecipients")
        host.waitMs(1000)
        // Traced: deleting the second row twice removes 5551002 and then 5551003, leaving 5551001,
        // 5551004 and 5551005. Position 2 then gets 5551006.
        host.top()!!.findViewById<RecyclerView>(R.id.lv_addressee_info).findViewHolderForAdapterPosition(2)!!
            .itemView.findViewById<EditText>(R.id.et_faxNumber).setText("5551006")
        host.tap("layout_cover_page")
        // The cover page screen receives the rows' numbers in its To extra, so this reads what the
        // composer collected.
        assertEquals(listOf("5551001", "5551004", "5551006"),
            host.top()!!.intent.getParcelableArrayListExtra<FaxNumberContact>("To")!!.map { it.number })
    }

    @Test
    fun sendWithoutRecipientIsRefusedAndADraftComesBack() {
        Fixture.signIn("omar")
        val host = Host()
        // Opens with the PNG's copy as its page; the two-second wait lets that page load before
        // send is tapped.
        host.start(Intent(app, NewFaxActivity::class.java).putExtra("FILE_PATH", files(host).path))
        host.waitMs(2000)
        host.tap("btn_send")
        host.waitMs(200)
        assertEquals(app.getString(R.string.tips_recipient_not_null), ShadowToast.getTextOfLatestToast())

        host.type("et_faxNumber", "5551001")
        host.back()
        // Going back on a screen with a number is expected to offer saving, and saving writes the
        // draft.
        host.tap(app.getString(R.string.action_save))
        // the screen closes once the draft is written in the background
        for (step in 1..20) if (host.top() != null) host.waitMs(500)
        assertEquals(null, host.top())
        host.start(Intent(app, NewFaxActivity::class.java))
        // A new composer offers the saved draft; loading it restores the number and the single
        // page.
        host.tap(app.getString(R.string.action_load_draft))
        assertTrue(host.texts().contains("5551001"))
        assertEquals(1, host.top()!!.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount - 1)
    }
}
