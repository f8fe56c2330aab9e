/*
 * Tests the fax page processing screen on a drawn photo: a dark background, a skewed white
 * quadrilateral and a grey bar. The photo is picked from the album and taken through the crop,
 * black-and-white and finish steps. cropStep brings each test to the crop step. finished waits for
 * NewFaxActivity and decodes the first page's saved file. ink measures the bounds of dark pixels,
 * so the page on screen can be compared with the page sent. GraphicsMode NATIVE makes Robolectric
 * draw real pixels, which the pixel counts and bounds depend on.
 */
package com.telbelia.faxgo.faxdispose.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.widget.EditText
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.sticker.StickerView
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import com.telbelia.faxgo.ui.widget.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** A photo of a skewed white sheet with a grey bar on it, lying on a dark table. */
fun photoOfPaper(file: File): File {
    // 2000 by 2600 pixels. The sheet's four corners are not a rectangle, so only a perspective
    // crop makes it upright.
    val photo = Bitmap.createBitmap(2000, 2600, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(photo)
    canvas.drawColor(Color.rgb(40, 40, 40))
    val sheet = Path().apply { moveTo(300f, 250f); lineTo(1700f, 330f); lineTo(1750f, 2350f); lineTo(250f, 2300f); close() }
    canvas.drawPath(sheet, Paint().apply { color = Color.WHITE })
    canvas.drawRect(700f, 900f, 1300f, 1020f, Paint().apply { color = Color.rgb(90, 90, 90) })
    // JPEG at quality 95 adds compression noise, which thresholding is expected to remove.
    FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    return file
}

/**
 * Returns v and every view under it, depth first, with each parent before its children.
 */
fun allViews(v: android.view.View): List<android.view.View> =
    listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class FaxDisposeAtyTest {

    /** A new fax whose page, a photo of paper from the album, is open on the crop step; the camera sees the same photo. */
    private fun cropStep(): Host {
        val app = RuntimeEnvironment.getApplication()
        Fixture.signIn()
        val host = Host()
        host.aim(host.put(photoOfPaper(File(app.cacheDir, "paper.jpg"))))
        host.start(Intent(app, NewFaxActivity::class.java))
        host.tap("add_fax_page")
        host.tap("btn_pick_image")
        host.waitMs(300)
        val grid = host.find("grid") as GridView
        // Picks the first picture in the album grid, the photo put above.
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        host.waitMs(1000)
        assertEquals("FaxDisposeAty", host.describeTop())
        return host
    }

    private fun finished(host: Host): Bitmap {
        // Up to 30 polls of 500 ms. If NewFaxActivity never returns, the lookup below fails on
        // whatever is on top.
        for (step in 1..30) if (host.describeTop() != "NewFaxActivity") host.waitMs(500)
        val adapter = (host.find("recyclerview") as RecyclerView).adapter as BaseQuickAdapter<*, *>
        // Decodes the page's saved file, not the thumbnail, so the checks see the pixels that are
        // sent.
        return BitmapFactory.decodeFile((adapter.data[0] as FaxPage).binaryPath)
    }

    /** The bounds of the dark pixels of b within r. */
    private fun ink(b: Bitmap, r: Rect): RectF {
        val pixels = IntArray(r.width() * r.height())
        b.getPixels(pixels, 0, r.width(), r.left, r.top, r.width(), r.height())
        // Only the red channel is tested, which is enough for pages of grey, black and white.
        val dark = pixels.indices.filter { Color.red(pixels[it]) < 128 }
        // For example, in a region 600 wide with left 100, index 1205 is x 105, in the region's
        // third row.
        val xs = dark.map { r.left + it % r.width() }
        val ys = dark.map { r.top + it / r.width() }
        // min and max throw on an empty list, so a region without dark pixels fails the test. The
        // +1 makes right and bottom exclusive.
        return RectF(xs.min().toFloat(), ys.min().toFloat(), xs.max() + 1f, ys.max() + 1f)
    }

    @Test
    fun anAlbumPictureIsCroppedMadeBlackAndWhiteLabelledAndAddedToTheFax() {
        val host = cropStep()
        host.tap("btn_nextStep")   // perspective crop on the detected corners
        host.waitMs(1000)
        host.tap("btn_nextStep")   // the black-and-white page
        host.waitMs(1000)
        host.tap("Text")
        allViews(host.topWindow()).filterIsInstance<EditText>().first().setText("HELLO")
        host.tap("OK")
        host.tap("btn_nextStep")   // finish
        val page = finished(host)
        assertEquals("NewFaxActivity", host.describeTop())
        val pixels = IntArray(page.width * page.height)
        page.getPixels(pixels, 0, page.width, 0, 0, page.width, page.height)
        // Only exact black counts. Anti-aliased edge pixels fall into the grey count.
        val black = pixels.count { it == Color.BLACK }
        val grey = pixels.count { it != Color.BLACK && it != Color.WHITE }
        // the dark table is cut away: only the bar and the text are ink
        assertTrue("black share ${black * 1.0 / pixels.size}", black > 0.01 * pixels.size && black < 0.05 * pixels.size)
        // thresholded: the grey bar and the photo's noise are gone, only the scaled edges of ink are grey
        assertTrue("grey pixels $grey", grey < 0.02 * pixels.size)
    }

    // xhdpi doubles dp, so the 360dp-wide screen is 720 pixels wide, and 1728 / 720 gives the 2.4
    // in the comment below.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun thePageSentIsThePageTheInkStepShows() {
        val host = cropStep()
        host.tap("btn_nextStep")
        host.waitMs(1000)
        val frame = host.find("background_layout")
        // Draws the frame into a bitmap to get what the screen shows at this step.
        val shown = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
        frame.draw(Canvas(shown))
        // mImgRect is where the image lies within the view. Its rounded bounds limit the ink
        // search to the page itself.
        val img = (host.find("pv_imgShow") as PhotoView).info.mImgRect
        val inkShown = ink(shown, Rect().also { img.round(it) })
        // Maps the shown ink bounds into 1728 by 2200 page coordinates; mapRect writes the result
        // back into inkShown.
        Matrix().apply { setRectToRect(img, RectF(0f, 0f, 1728f, 2200f), Matrix.ScaleToFit.FILL) }.mapRect(inkShown)
        host.tap("btn_nextStep")
        host.waitMs(1000)
        host.tap("btn_nextStep")
        val page = finished(host)
        val inkSent = ink(page, Rect(0, 0, page.width, page.height))
        // a pixel shown is 2.4 pixels of the page
        for ((shownEdge, sentEdge) in listOf(inkShown.left to inkSent.left, inkShown.top to inkSent.top, inkShown.right to inkSent.right, inkShown.bottom to inkSent.bottom))
            // A tolerance of 30 page pixels is 12.5 shown pixels at the 2.4 ratio.
            assertEquals("shown $inkShown, sent $inkSent", shownEdge, sentEdge, 30f)
    }

    @Test
    fun aShotAddedOnTheInkStepIsCroppedOntoThePage() {
        val host = cropStep()
        host.tap("btn_nextStep")
        host.waitMs(1000)
        host.tap("image_add_ink_image")
        host.tap("btn_take_photo")
        host.tap("bt_takePic")
        host.waitMs(1000)
        for (step in 1..3) { host.tap("btn_nextStep"); host.waitMs(1000) }   // the camera's own crop, ink and result steps
        // Up to 20 polls of 500 ms for the crop screen of the added shot to come up.
        for (step in 1..20) if (host.describeTop() != "CropActivity") host.waitMs(500)
        assertEquals("CropActivity", host.describeTop())
        host.tap("action_finish")
        for (step in 1..20) if (host.describeTop() != "FaxDisposeAty") host.waitMs(500)
        // After the crop is finished and the ink step is back on top, the sticker view holds 2
        // stickers.
        assertEquals(2, (host.find("sticker_view") as StickerView).stickerCount)
    }

    @Test
    fun theRightTurnTurnsThePageAQuarterClockwise() {
        val host = cropStep()
        host.tap("image_dispose_rightRotate")
        // Checks only the view's rotation right after the tap, not the bitmap.
        assertEquals(90f, host.find("sourceImageView").rotation)
    }
}
