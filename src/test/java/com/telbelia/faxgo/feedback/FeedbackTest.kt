package com.telbelia.faxgo.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.ui.activity.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun emptyFeedbackIsRefusedAndOneWithAnImageReachesTheCloudListAndDetail() {
        Fixture.standIn().use { standIn ->
            Fixture.signIn("fiona")
            val host = Host()
            val app = RuntimeEnvironment.getApplication()
            host.start(Intent(app, HelpActivity::class.java))
            host.tap("Questions and feedback")
            host.tap("fab_add_feedback")
            host.tap("Submit")
            // After the refusal the add screen stays open.
            assertEquals("Please enter the content", ShadowToast.getTextOfLatestToast())
            assertEquals(AddFeedbackActivity::class.java, host.top()!!.javaClass)

            host.type("edit_feedback_content", "The fax did not arrive")
            host.tap("image_feedback")
            host.tap("btn_pick_image")
            val picture = File(app.cacheDir, "picture.png")
            // A blank 20 by 20 PNG is enough to count as a picked picture.
            picture.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            val request = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
            shadowOf(host.top()).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            host.settle()
            // The counter text shows one picture attached.
            assertTrue(host.texts().contains("(1/4)"))
            host.tap("Submit")
            host.waitMs(2000)

            val stored = standIn.dataDir().resolve("cloud/feedback/1")
            // Properties files are ISO-8859-1 by Java convention. The English text is ASCII, so it
            // matches either way.
            assertTrue(String(Files.readAllBytes(stored.resolve("feedback.properties")), Charsets.ISO_8859_1).contains("The fax did not arrive"))
            assertEquals(FeedbackActivity::class.java, host.top()!!.javaClass)
            // Tapping the entry's text in the list opens its detail screen.
            host.tap("The fax did not arrive")
            host.waitMs(2000)
            assertEquals(FeedbackDetailActivity::class.java, host.top()!!.javaClass)
            assertTrue(host.texts().contains("The fax did not arrive"))
            // The detail screen lists exactly one image, the uploaded picture.
            assertEquals(1, (host.find("list_feedback_img") as RecyclerView).adapter!!.itemCount)
        }
    }
}
