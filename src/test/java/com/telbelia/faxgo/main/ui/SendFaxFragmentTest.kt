/*
 * Tests the sent box with a fax handed over by an EventBus post of SendFaxResult, as the composer
 * does, instead of going through the composer's screens. handOver writes the fax's files to disk,
 * stores a FaxFile row and a Fax row, then posts the result. Each test then follows the fax's
 * progress on screen, through Boxes.status, and through the log files read by log. One test
 * follows an immediate send into the sent list and through its forward, report and delete actions.
 * The other stops a send scheduled for tomorrow and queues it again.
 */
package com.telbelia.faxgo.main.ui

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.bean.FaxStruct
import com.telbelia.faxgo.bean.SendFaxResult
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.FaxFileRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxFile
import com.telbelia.faxgo.device.ui.waitFor
import com.telbelia.faxgo.extension.toSystemTime
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import com.telbelia.faxgo.ui.activity.TransReportActivity
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIn
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SendFaxFragmentTest {

    /** Signs in, binds the stand-in and hands a one-page fax over as NewFaxActivity's TransformTiffFlow does. */
    private fun handOver(host: Host, item: CFaxItem): Fax {
        Fixture.signIn("SendFaxFragmentTest")
        val device = Fixture.bindDevice()
        // The main screen is opened before the post, because a plain EventBus post reaches only
        // subscribers registered at that moment.
        Boxes.main(host)
        val dir = Files.createTempDirectory("fax").toFile()
        val tiff = Boxes.tiff(File(dir, "a.tiff"), 1)
        val page = File(dir, "a.png").apply {
            outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val faxPath = File(dir, "a.fax").path
        // The .fax file lists the PNG as its one page and points at the TIFF; its path is what the
        // FaxFile row stores.
        FaxStruct(faxPath).apply { faxPages = arrayListOf(FaxPage(page.path)) }.setTiffPath(tiff.path).saveFax(faxPath)
        val fax = runBlocking {
            val fileId = FaxFileRepository(Boxes.app).insertFaxFile(FaxFile(filePath = faxPath, totalPage = 1))
            Fax(faxFileId = fileId.toInt(), pageTotal = 1, time = TimeUtils.getToday(), sendTime = TimeUtils.getToday(), status = 4,
                phone = "5551234", receiver = "Bob", userId = device.userId!!.toInt(), deviceId = device.id.toInt(),
                serverId = device.productID, sender = device.deviceName).also {
                // insertFax returns one id per inserted row. The id is copied back so that the
                // status and deleted lookups can match this fax.
                it.id = FaxRepository(Boxes.app).insertFax(listOf(it))[0]
            }
        }
        EventBus.getDefault().post(SendFaxResult(cFaxItem = item, faxes = listOf(fax)))
        return fax
    }

    private fun longPress(host: Host, row: Int, action: String) {
        Boxes.row(host, "list_send_fax", row).performLongClick()
        // the popup's window is attached on the next traversal of the main looper
        host.settle()
        host.tap(action)
        host.waitMs(300)
    }

    /**
     * Joins the text of every file under stg/log in standIn's data folder. listFiles returns null
     * when the folder is missing, and the !! then throws.
     */
    private fun log(standIn: StandIn) = standIn.dataDir().resolve("stg/log").toFile().listFiles()!!.joinToString { it.readText() }

    @Test
    fun aFaxHandedOverByTheComposerIsUploadedAndMovesToSentThenIsForwardedReportedAndDeleted() {
        Fixture.standIn().use { standIn ->
            val host = Host()
            val fax = handOver(host, CFaxItem())
            host.waitMs(1000)
            assertTrue(host.texts().contains("In progress…"))
            host.waitMs(9000)
            // After about ten seconds, the stored STATUS is expected to have moved from the 4 it
            // was inserted with to 2.
            assertEquals(2, Boxes.status(fax.id))

            // the sent fax (under both headers) is forwarded with its pages, reported and deleted into the trash
            Boxes.tab(host, 1)
            // a touch on a greyed action (Send again of a fax already sent) does nothing: the menu stays
            Boxes.row(host, "list_send_fax", 2).performLongClick()
            host.settle()
            // Retry is greyed for a sent fax. The assert below checks that "queued again" never
            // reached the log, and the next tap relies on the menu still being open.
            host.tap("action_retry_send")
            host.waitMs(500)
            assertFalse(log(standIn).contains("queued again"))
            host.tap("action_forwarding")
            host.waitMs(1000)
            val composer = host.top() as NewFaxActivity
            // The page grid holds one item more than there are pages, so the single forwarded page
            // shows as 2 items.
            assertEquals(1, (host.find("recyclerview") as RecyclerView).adapter!!.itemCount - 1)
            composer.finish()
            host.settle()
            longPress(host, 2, "action_report")
            assertEquals(TransReportActivity::class.java, host.top()!!.javaClass)
            host.top()!!.finish()
            host.settle()
            longPress(host, 2, "action_delete_send_fax")
            host.tap("Yes")
            host.waitMs(500)
            assertEquals(fax.id, Boxes.deleted().single().id)
            assertFalse(host.texts().contains("Bob <5551234>"))
        }
    }

    @Test
    fun aFaxScheduledForLaterIsStoppedAndSentAgain() {
        Fixture.standIn().use { standIn ->
            val host = Host()
            // Plans the send for tomorrow, with the UTC string converted to system time, so the
            // fax is listed as Scheduled.
            handOver(host, CFaxItem().apply { dateTimePlan = TimeUtils.getUTCTimeStr(TimeUtils.getTomorrow()).toSystemTime() })
            Boxes.tab(host, 1)
            assertTrue(host.texts().toString(), host.waitFor("Scheduled"))
            longPress(host, 1, "action_stop_send")
            assertTrue(host.waitFor("Stopped"))
            assertTrue(log(standIn).contains("paused"))
            longPress(host, 1, "action_retry_send")
            // Polls for up to 30 × 100 ms, three seconds in all, for the Stopped label to go away.
            for (step in 1..30) if (host.texts().contains("Stopped")) host.waitMs(100)
            assertFalse(host.texts().contains("Stopped"))
            assertTrue(log(standIn).contains("queued again"))
        }
    }
}
