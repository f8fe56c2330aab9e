package com.telbelia.faxgo.main.ui

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.contacts.ModifyContactActivity
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import com.telbelia.faxgo.ui.activity.UserDistributeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReceivedFaxFragmentTest {

    private fun longPress(host: Host, action: String) {
        Boxes.row(host, "listReceivedFax").performLongClick()
        // the popup's window is attached on the next traversal of the main looper
        host.settle()
        host.tap(action)
        host.waitMs(500)
    }

    /** The recipient numbers and the page count of the new fax the action opened; then leaves it unsaved. */
    private fun newFax(host: Host): Pair<List<String>, Int> {
        host.waitMs(2000)
        val screen = host.top() as NewFaxActivity
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerview).adapter!!
        // the pages are made from the TIFF in the background, slower on a loaded machine
        for (step in 1..20) if (grid.itemCount == 1) host.waitMs(500)
        val rows = screen.findViewById<RecyclerView>(R.id.lv_addressee_info)
        val numbers = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<EditText>(R.id.et_faxNumber).text.toString() }
        val pages = grid.itemCount - 1
        host.back()
        host.tap(Boxes.app.getString(R.string.action_do_not_save))
        return numbers to pages
    }

    @Test
    fun aFaxInTheDeviceInboxIsListedWithItsPagesAndEachLongPressActionHasItsEffect() {
        Fixture.standIn().use { standIn ->
            val host = Boxes.mainWithInboxFax(standIn, "ReceivedFaxFragmentTest", 2)
            host.waitMs(8000)
            val fax = Boxes.faxes().single()
            assertTrue("pages stored, unread", fax.faxFileId > 0 && !fax.read)
            assertEquals(2, (host.find("list_fax_image") as RecyclerView).adapter!!.itemCount)
            // page 2's thumbnail opens the reader on page 2
            Boxes.row(host, "list_fax_image", 1).performClick()
            host.waitMs(2000)
            assertEquals("2", host.top()!!.findViewById<TextView>(R.id.text_current_page).text.toString())
            host.back()

            // reply carries the pages and the sender's number, forward the pages alone
            longPress(host, "image_reply")
            assertEquals(listOf("5550199") to 2, newFax(host)) // the stand-in's caller id
            longPress(host, "image_forward")
            assertEquals(listOf("") to 2, newFax(host))
            longPress(host, "layout_distribute")
            assertEquals(fax.taskId, (host.top() as UserDistributeActivity).intent.getParcelableExtra<FaxesWithDeviceAndContact>("FAX")!!.taskId)
            host.back()
            // the sender of no known contact is offered as a new one
            host.tap("text_company"); host.tap("OK")
            assertTrue(host.top() is ModifyContactActivity)
            host.back()

            longPress(host, "layout_all_make_read")
            assertTrue(Boxes.faxes().single().read)
            longPress(host, "image_read")
            assertEquals(false to 11, Boxes.faxes().single().let { it.read to it.status })
            longPress(host, "layout_remark")
            Boxes.editText(host.topWindow())!!.setText("call back")
            host.tap("OK")
            host.waitMs(500)
            assertEquals("call back", Boxes.faxes().single().remark)
            longPress(host, "image_star")
            assertTrue(Boxes.faxes().single().star)
            longPress(host, "image_delete")
            host.tap("OK")
            host.waitMs(500)
            assertTrue(Boxes.faxes().isEmpty())
            assertEquals(1, Boxes.deleted().size)
        }
    }

    @Test
    fun aFaxHandedInTwiceWhileItsFileDownloadsShowsAllItsPages() {
        Fixture.standIn().use { standIn ->
            val host = Boxes.mainWithInboxFax(standIn, "ReceivedFaxFragmentTest", 1)
            host.waitMs(8000)
            val box = Boxes.receivedBox(host)
            val row = box.receivedFaxAdapter.data.single()
            // the device's file now comes in many pieces; it is gone from the phone, and two
            // reloads of the list hand the fax in at once
            Boxes.tiff(standIn.dataDir().resolve("stg/FaxFiles/" + row.file!!.chunked(2).joinToString("/") + ".tif").toFile(), 4, true)
            File(FileUtil.getAPPFilesDir(Boxes.app), row.productID).deleteRecursively()
            val again = listOf(row.copy(filePath = null, fileContent = null))
            box.viewModel.downloadFaxFileList(again)
            box.viewModel.downloadFaxFileList(again)
            val allPages = String.format(Boxes.app.getString(R.string.text_show_more), 4)
            for (step in 1..20) if (!host.texts().contains(allPages)) host.waitMs(500)
            assertTrue(host.texts().contains(allPages))
        }
    }

    @Test
    fun aNewFaxOlderThanEveryListedOneIsListedLast() {
        Fixture.standIn().use { standIn ->
            val host = Boxes.mainWithInboxFax(standIn, "ReceivedFaxFragmentTest", 1)
            host.waitMs(6000)
            val box = Boxes.receivedBox(host)
            // one brought by a pull to refresh, one by the next check (the box's or KeepAlivePollingService's)
            Boxes.inboxFax(standIn, "1", "2020-01-02 03:04:05")
            box.onRefresh()
            host.waitMs(2000)
            assertEquals("2020", box.receivedFaxAdapter.data.last().receiveTime!!.take(4))
            Boxes.inboxFax(standIn, "0", "2019-01-02 03:04:05")
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
            host.waitMs(2000)
            assertEquals(listOf("2020", "2019"), box.receivedFaxAdapter.data.drop(1).map { it.receiveTime!!.take(4) })
        }
    }

    @Test
    fun fifteenFaxesAreAllListedOnceMoreAreLoaded() {
        Fixture.standIn().use { standIn ->
            Fixture.signIn("ReceivedFaxFragmentTest")
            Fixture.bindDevice()
            for (day in 1..15) Boxes.inboxFax(standIn, "$day", "2020-01-%02d 03:04:05".format(day))
            val host = Host().also { Boxes.main(it) }
            host.waitMs(8000)
            val box = Boxes.receivedBox(host)
            assertEquals(10, box.receivedFaxAdapter.data.size)
            // scrolled to the end of the first page, the box asks for the next one: the last five
            (host.find("listReceivedFax") as RecyclerView).scrollToPosition(10)
            host.waitMs(2000)
            assertEquals(15, box.receivedFaxAdapter.data.size)
        }
    }
}
