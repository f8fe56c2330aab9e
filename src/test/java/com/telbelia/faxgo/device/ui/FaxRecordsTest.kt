package com.telbelia.faxgo.device.ui

import android.content.Intent
import android.graphics.Bitmap
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.extension.toShortArray
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.garravex.tiffbitmapfactory.TiffSaver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FaxRecordsTest {

    /** A two-page fax uploaded on 3002 shows in the queue, then in the history, and today's log tells of it. */
    @Test
    fun anUploadedFaxShowsInQueueThenHistoryAndTodaysLog() {
        Fixture.standIn().use {
            Fixture.signIn("dora")
            val device = Fixture.bindDevice()
            val app = RuntimeEnvironment.getApplication()
            val tiff = File(app.cacheDir, "out.tif")
            val page = Bitmap.createBitmap(1728, 200, Bitmap.Config.ARGB_8888)
            TiffSaver.saveBitmap(tiff.path, page)
            TiffSaver.appendBitmap(tiff.path, page, TiffSaver.SaveOptions())
            val item = CFaxItem().apply { phone = "5551234".toShortArray(); pageTotal = 2; status = 5 }
            val sent = runBlocking { FaxGoSocketNetwork.uploadFax(device, 3002, item, Fax(phone = "5551234", pageTotal = 2, status = 4), tiff.path).toList() }
            assertEquals(1001, sent.last().isSuccess!!.taskId)

            val host = Host()
            host.start(Intent(app, FaxQueueActivity::class.java).putExtra("DEVICE", device))
            host.waitMs(2000)
            host.tap("5551234")
            host.waitMs(1000)
            assertEquals(FaxQueueDetailActivity::class.java, host.top()!!.javaClass)
            assertTrue(host.texts().contains("1001"))

            val task = it.dataDir().resolve("tasks/1001.properties").toFile()
            for (second in 1..20) if (!task.readText().contains("status=2")) host.waitMs(1000)
            host.start(Intent(app, FaxHistoryActivity::class.java).putExtra("DEVICE", device))
            host.waitMs(3000)
            host.tap("5551234")
            host.waitMs(2000)
            assertEquals(FaxHistoryDetailActivity::class.java, host.top()!!.javaClass)
            assertTrue(host.texts().containsAll(listOf("Send", "Success", "1001")))

            host.start(Intent(app, FaxLogActivity::class.java).putExtra("DEVICE", device))
            for (second in 1..10) if (host.texts().size < 2) host.waitMs(1000)
            val today = host.texts()[1]
            host.tap(today)
            host.waitMs(3000)
            host.tap(today)
            host.waitMs(1000)
            assertEquals(FaxLogDetailActivity::class.java, host.top()!!.javaClass)
            val log = File(host.top()!!.intent.extras!!.getString("FAX_LOG_FILE_PATH")!!)
            assertTrue(log.readText(Charsets.ISO_8859_1).contains("1001"))
        }
    }
}
