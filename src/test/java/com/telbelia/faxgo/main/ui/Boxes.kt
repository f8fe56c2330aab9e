package com.telbelia.faxgo.main.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.entity.Fax
import org.garravex.tiffbitmapfactory.TiffSaver
import org.robolectric.RuntimeEnvironment
import standin.StandIn
import java.io.File

/** Test helpers for the fax boxes: a TIFF of blank fax pages, the main screen, the stored faxes. */
object Boxes {
    val app = RuntimeEnvironment.getApplication()

    /** With ink, each page is dotted every third pixel: a file of many download pieces. */
    fun tiff(file: File, pages: Int, ink: Boolean = false): File {
        val page = Bitmap.createBitmap(1728, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (ink) for (x in 0 until 1728 step 3) for (y in 0 until 300 step 3) page.setPixel(x, y, Color.BLACK)
        TiffSaver.saveBitmap(file.path, page)
        repeat(pages - 1) { TiffSaver.appendBitmap(file.path, page) }
        return file
    }

    /** MainActivity as the login screen opens it, past the bind-phone dialog shown to local users. */
    fun main(host: Host): MainActivity {
        host.start(Intent(app, MainActivity::class.java))
        host.tap("Cancel")
        return host.top() as MainActivity
    }

    /** Signs the user in, binds the stand-in, puts a fax of that many pages in its inbox and opens the main screen. */
    fun mainWithInboxFax(standIn: StandIn, user: String, pages: Int): Host {
        Fixture.signIn(user)
        Fixture.bindDevice()
        tiff(standIn.inboxDir().resolve("a.tif").toFile(), pages)
        standIn.scanInbox()
        return Host().also { main(it) }
    }

    /** Puts a one-page fax received at that UTC time (yyyy-MM-dd HH:mm:ss) in the stand-in's inbox. */
    fun inboxFax(standIn: StandIn, name: String, time: String) {
        standIn.inboxDir().resolve("$name.properties").toFile().writeText("TIME=$time\n")
        java.nio.file.Files.move(tiff(File(app.cacheDir, "$name.tif"), 1).toPath(), standIn.inboxDir().resolve("$name.tif"))
        standIn.scanInbox()
    }

    fun receivedBox(host: Host) = (host.top() as MainActivity).supportFragmentManager
        .findFragmentByTag(ReceivedFaxFragment::class.java.name) as ReceivedFaxFragment

    private fun <T> offMain(work: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(work).get()

    fun faxes(): List<Fax> = offMain { AppDatabase.getDatabase(app).faxDao().queryAllDeviceReceiveFaxes(MyApplication.CURRENT_USER.uid) }

    fun deleted(): List<Fax> = offMain { AppDatabase.getDatabase(app).faxDao().queryDeleteFaxList(MyApplication.CURRENT_USER.uid) }

    /** Taps the user head to open the drawer, lets it slide in, then taps its entry. */
    fun drawer(host: Host, entry: String) {
        host.tap("text_nav_user_default_headImg")
        host.waitMs(400)
        host.tap(entry)
    }

    /** Taps the box tab at that index (0 received, 1 sent, 2 deleted). */
    fun tab(host: Host, index: Int) {
        val navigator = (host.find("magic_indicator") as net.lucode.hackware.magicindicator.MagicIndicator).navigator
            as net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
        val title = navigator.titleContainer.getChildAt(index) as net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
        (title.innerPagerTitleView as View).performClick()
        host.waitMs(300)
    }

    /** The STATUS column of a stored fax. */
    fun status(id: Long): Int =
        offMain { AppDatabase.getDatabase(app).openHelper.readableDatabase.query("SELECT STATUS FROM FAX WHERE _id = ?", arrayOf<Any>(id))
            .use { it.moveToFirst(); it.getInt(0) } }

    fun row(host: Host, list: String, index: Int = 0): View =
        (host.find(list) as RecyclerView).getChildAt(index)

    fun editText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) editText(view.getChildAt(i))?.let { return it }
        return null
    }
}
