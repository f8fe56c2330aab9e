/*
 * Drives the new-fax flow to check that a photographed signature ends up on the saved page. The
 * flow adds a page from the album's first cell, steps past two Next screens, opens the signature
 * tab and takes a signature shot through CameraAty. It then confirms the crop in
 * SignatureCropActivity, expects one sticker in the editor, and checks that the dark pixels
 * reached the middle of the saved page bitmap.
 */
package com.telbelia.faxgo.customalbum

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.faxdispose.ui.photoOfPaper
import com.telbelia.faxgo.sticker.StickerView
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SignatureTest {

    /**
     * Clicks a grid cell through performItemClick with the cell's child view and id 0, then waits
     * a second. getChildAt only reaches laid-out children, so the position must be on screen.
     */
    private fun tapCell(host: Host, position: Int) {
        val grid = host.find("grid") as GridView
        grid.performItemClick(grid.getChildAt(position), position, 0)
        host.waitMs(1000)
    }

    @Test
    fun aSignatureShotIsCroppedAndSignsThePage() {
        val app = RuntimeEnvironment.getApplication()
        val photo = photoOfPaper(File(app.cacheDir, "paper.jpg"))
        Fixture.signIn()
        val host = Host()
        host.put(photo)
        host.aim(photo)
        host.start(Intent(app, NewFaxActivity::class.java))
        host.tap("add_fax_page")
        host.tap("btn_pick_image")
        host.waitMs(300)
        // The first album cell is picked, which is the photo given to host.put.
        tapCell(host, 0)
        // Each Next step gets a second to bring up the following screen before the next tap.
        host.tap("btn_nextStep")
        host.waitMs(1000)
        host.tap("btn_nextStep")
        host.waitMs(1000)

        host.tap("rb_signature")
        tapCell(host, 0)            // the signature album's "add" cell
        host.tap("btn_take_photo")
        assertEquals("CameraAty", host.describeTop())
        host.tap("bt_takePic")
        host.waitMs(1000)
        assertEquals("SignatureCropActivity", host.describeTop())
        host.tap("bt_ok")
        // Polls up to 20 times, 500 ms apart (about 10 s), until the editor is on top. The loop
        // never fails by itself; the sticker assert below does.
        for (step in 1..20) if (host.describeTop() != "FaxDisposeAty") host.waitMs(500)
        assertEquals(1, (host.find("sticker_view") as StickerView).stickerCount)

        host.tap("btn_nextStep")
        // Waits up to 30 × 500 ms for NewFaxActivity to return with the page list.
        for (step in 1..30) if (host.describeTop() != "NewFaxActivity") host.waitMs(500)
        val adapter = (host.find("recyclerview") as RecyclerView).adapter as BaseQuickAdapter<*, *>
        // The first FaxPage in the list adapter's data holds the path of the rendered page file
        // that is decoded here.
        val page = BitmapFactory.decodeFile((adapter.data[0] as FaxPage).binaryPath)
        // the paper is blank in its middle; the signature, the dark table around the sheet in its oval, lies there
        val w = page.width / 5
        val middle = IntArray(w * w)
        // The stride is w, so the square's rows pack one after another into middle.
        page.getPixels(middle, 0, w, (page.width - w) / 2, (page.height - w) / 2, w, w)
        assertTrue(middle.count { it == Color.BLACK } > 0.02 * middle.size)
    }
}
