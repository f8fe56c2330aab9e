/*
 * Tests the fax queue, history and log screens for a device bound to a StandIn. The upload helper
 * puts TIFF faxes on port 3002 and returns the task ids the StandIn assigns, which are 1001 upward
 * in upload order. The StandIn's task files under tasks/ record each fax's status. waitSent polls
 * those files, and pages counts the pages a reader or detail screen lists. Received faxes are
 * placed in the StandIn's inbox as a properties file plus a TIFF, then picked up by scanInbox.
 */
package com.telbelia.faxgo.device.ui

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.device.adapter.FaxHistoryAdapter
import com.telbelia.faxgo.extension.toShortArray
import com.telbelia.faxgo.main.ui.Boxes
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.ui.activity.TiffReaderActivity
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import com.telbelia.faxgo.ui.activity.bean.SystemTime
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.garravex.tiffbitmapfactory.TiffSaver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class FaxRecordsTest {

    /**
     * Context whose cache directory holds the TIFFs built by the tests.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Uploads a fax of that many pages on 3002 (to be sent at that UTC time, if given) and returns its task id. */
    private fun upload(device: Device, phone: String, pages: Int, plan: Calendar? = null): Int {
        // Every call rewrites the same out.tif.
        val tiff = File(app.cacheDir, "out.tif")
        // Each page is one blank 1728×200 bitmap.
        val page = Bitmap.createBitmap(1728, 200, Bitmap.Config.ARGB_8888)
        TiffSaver.saveBitmap(tiff.path, page)
        // saveBitmap writes the first page and each append adds one more, for pages pages in all.
        // A pages value of 0 or less still leaves one page.
        repeat(pages - 1) { TiffSaver.appendBitmap(tiff.path, page, TiffSaver.SaveOptions()) }
        val item = CFaxItem().apply { this.phone = phone.toShortArray(); pageTotal = pages; status = 5 }
        // Calendar months are zero-based, so one is added; for example, March is 2 and is sent as
        // 3. Year, date and hour are taken from the plan's own time zone.
        plan?.run { item.dateTimePlan = SystemTime(get(Calendar.YEAR).toShort(), (get(Calendar.MONTH) + 1).toShort(), 0, get(Calendar.DATE).toShort(), get(Calendar.HOUR_OF_DAY).toShort()) }
        val sent = runBlocking { FaxGoSocketNetwork.uploadFax(device, 3002, item, Fax(phone = phone, pageTotal = pages, status = 4), tiff.path).toList() }
        // The last state of the upload flow must be a success; !! fails the test otherwise.
        return sent.last().isSuccess!!.taskId
    }

    /**
     * Each task's status file is tasks/<id>.properties under the StandIn's data directory.
     */
    private fun task(standIn: StandIn, id: Int) = standIn.dataDir().resolve("tasks/$id.properties").toFile()

    private fun waitSent(host: Host, standIn: StandIn, id: Int) {
        // Waits up to 20 seconds until the task file contains "status=2". The loop never fails by
        // itself, and the file must exist before the first read.
        for (second in 1..20) if (!task(standIn, id).readText().contains("status=2")) host.waitMs(1000)
    }

    /**
     * One is subtracted from the list's item count; the tests expect 2 for a two-page fax and 1
     * for a one-page fax.
     */
    private fun pages(host: Host) = host.top()!!.findViewById<RecyclerView>(R.id.list_fax_image).adapter!!.itemCount - 1

    /**
     * Two scheduled faxes and a two-page fax uploaded on 3002: the queue opens the pages of one and stops it and the third, the
     * other shows in the history with its pages, and today's log tells of it and its search finds it.
     */
    @Test
    fun anUploadedFaxShowsInQueueThenHistoryAndTodaysLog() {
        Fixture.standIn().use {
            Fixture.signIn("dora")
            val device = Fixture.bindDevice()
            // Two hours ahead in UTC, so faxes 1001 and 1003 are planned for later, while 1002 has
            // no plan.
            val later = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.HOUR_OF_DAY, 2) }
            assertEquals(1001, upload(device, "5550100", 2, later))
            assertEquals(1002, upload(device, "5551234", 2))
            assertEquals(1003, upload(device, "5550101", 1, later))

            val host = Host()
            host.start(Intent(app, FaxQueueActivity::class.java).putExtra("DEVICE", device))
            host.waitMs(2000)
            // Tapping the row by its phone number opens that queued fax's details.
            host.tap("5550100")
            host.waitMs(1000)
            assertEquals(FaxQueueDetailActivity::class.java, host.top()!!.javaClass)
            assertTrue(host.texts().contains("1001"))
            host.tap("image_more")
            host.tap(app.getString(R.string.action_view_content))
            host.waitMs(3000)
            assertEquals(TiffReaderActivity::class.java, host.top()!!.javaClass)
            assertEquals(2, pages(host))
            // The first back leaves the reader and the second leaves the details, so the first
            // stop is tapped from the queue screen.
            host.back()
            host.back()
            host.tap(app.getString(R.string.action_stop_sending))
            host.waitMs(2000)
            // The stop reaches the device: the task file records status=7, and the row leaves the
            // queue.
            assertTrue(task(it, 1001).readText().contains("status=7"))
            assertFalse(host.texts().contains("5550100"))
            // stopped from its details: they close
            host.tap("5550101")
            host.tap("image_more")
            host.tap(app.getString(R.string.action_stop_sending))
            host.waitMs(2000)
            assertTrue(task(it, 1003).readText().contains("status=7"))
            // A stop from the details closes them, which leaves the queue on top.
            assertEquals(FaxQueueActivity::class.java, host.top()!!.javaClass)

            // The history is opened only after 1002 has been sent.
            waitSent(host, it, 1002)
            host.start(Intent(app, FaxHistoryActivity::class.java).putExtra("DEVICE", device))
            host.waitMs(3000)
            host.tap("5551234")
            host.waitMs(3000)
            assertEquals(FaxHistoryDetailActivity::class.java, host.top()!!.javaClass)
            assertTrue(host.texts().containsAll(listOf("Send", "Success", "1002")))
            assertEquals(2, pages(host))

            host.start(Intent(app, FaxLogActivity::class.java).putExtra("DEVICE", device))
            // Waits up to ten seconds for at least two texts. The second text is then taken as
            // today's entry.
            for (second in 1..10) if (host.texts().size < 2) host.waitMs(1000)
            val today = host.texts()[1]
            // The same entry is tapped twice, with waits between, before the log detail screen is
            // checked.
            host.tap(today)
            host.waitMs(3000)
            host.tap(today)
            host.waitMs(1000)
            assertEquals(FaxLogDetailActivity::class.java, host.top()!!.javaClass)
            host.type("edit_search_text", "1002")
            // The search result is read from the HTML the WebView last loaded, where the matched
            // task id is wrapped in mark tags.
            val page = shadowOf(host.top()!!.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
            assertTrue(page.contains("task <mark>1002</mark> sent to 5551234"))
        }
    }

    /**
     * Faxes received for two users on three days and a sent one: each filter narrows the history, load more
     * adds the day before, a row opens its pages and its delete removes it from the device.
     */
    @Test
    fun theHistoryFiltersLoadsMoreOpensAndDeletes() {
        Fixture.standIn().use {
            Fixture.signIn("dora")
            val device = Fixture.bindDevice()
            assertEquals(1001, upload(device, "5551234", 1))
            // TIME values are written in UTC. day(back) is local noon back days ago, which keeps
            // the date the same for moderate UTC offsets.
            val utc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
            val day = { back: Int -> Calendar.getInstance().apply { add(Calendar.DATE, -back); set(Calendar.HOUR_OF_DAY, 12) } }
            // Four received faxes are set up: admin and bob today, then admin three days ago and
            // four days ago.
            for ((cid, receiver, back) in listOf(Triple("5550001", "admin", 0), Triple("5550002", "bob", 0),
                    Triple("5550003", "admin", 3), Triple("5550004", "admin", 4))) {
                // Each inbox fax is a properties file holding CID, RECEIVER and TIME, plus a
                // one-page TIFF moved next to it under the same name.
                it.inboxDir().resolve("$cid.properties").toFile().writeText("CID=$cid\nRECEIVER=$receiver\nTIME=${utc.format(day(back).time)}\n")
                Files.move(Boxes.tiff(File(app.cacheDir, "in.tif"), 1).toPath(), it.inboxDir().resolve("$cid.tif"))
            }
            it.scanInbox()
            val host = Host()
            // The uploaded fax must be sent before the history is loaded, so that it shows as the
            // sent row.
            waitSent(host, it, 1001)
            host.start(Intent(app, FaxHistoryActivity::class.java).putExtra("DEVICE", device))
            host.waitMs(3000)
            // A row is named by its CID, or by its phone number when the CID is empty. The list is
            // sorted so the order of rows on screen does not matter.
            val rows = { (host.top()!!.findViewById<SwipeRecyclerView>(R.id.list_send_receive_record).originAdapter as FaxHistoryAdapter)
                .data.map { fax -> fax.cidStr.ifEmpty { fax.phoneStr } }.sorted() }
            assertEquals(listOf("5550001", "5550002", "5550003", "5550004", "5551234"), rows())

            host.tap("image_rece_send_filter")
            host.tap("text_send_only")
            host.waitMs(2000)
            assertEquals(listOf("5551234"), rows())
            host.tap("image_rece_send_filter")
            host.tap("text_receive_only")
            host.waitMs(2000)
            assertEquals(listOf("5550001", "5550002", "5550003", "5550004"), rows())
            host.tap("image_user_filter")
            host.tap("admin")
            host.waitMs(2000)
            // The admin filter keeps the receive-only choice, so only admin's three received faxes
            // remain.
            assertEquals(listOf("5550001", "5550003", "5550004"), rows())
            host.tap("image_date_filter")
            // If three days ago falls in the previous month, the date picker is first stepped back
            // a month with "‹".
            if (day(3).get(Calendar.MONTH) != day(0).get(Calendar.MONTH)) host.tap("‹")
            host.tap("${day(3).get(Calendar.DATE)}")
            host.tap("action_ok")
            host.waitMs(2000)
            // The date filter shows only the picked day, so only 5550003 remains.
            assertEquals(listOf("5550003"), rows())
            host.tap("load_more_load_complete_view")
            host.waitMs(2000)
            // Load more adds the day before, which brings in 5550004.
            assertEquals(listOf("5550003", "5550004"), rows())

            host.tap("5550003")
            host.waitMs(3000)
            assertEquals(1, pages(host))
            host.back()
            // The delete is tapped on the history screen after leaving the row's pages.
            host.tap(app.getString(R.string.action_delete_permanent))
            host.waitMs(2000)
            assertEquals(listOf("5550004"), rows())
            // No task file for id 1004 remains on the StandIn.
            assertFalse(task(it, 1004).exists())
            // the deleted row stays gone when the search text is typed and cleared
            host.type("edit_search_filter", "555")
            assertEquals(listOf("5550004"), rows())
            host.type("edit_search_filter", "")
            assertEquals(listOf("5550004"), rows())
            // nothing was sent that day: no rows
            host.tap("image_rece_send_filter")
            host.tap("text_send_only")
            host.waitMs(2000)
            // The only sent fax is from today, so sending-only on the picked day leaves no rows.
            assertEquals(listOf<String>(), rows())
        }
    }
}
