package com.telbelia.faxgo.customcamera.ui

import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.Camera
import android.view.SurfaceView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.faxdispose.ui.FaxDisposeAty
import com.telbelia.faxgo.faxdispose.ui.allViews
import com.telbelia.faxgo.faxdispose.ui.photoOfPaper
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera
import java.io.File

/** The camera's shadow, whose sensor sees a sheet of paper. */
@Implements(Camera::class)
class PaperCamera : ShadowCamera() {
    @RealObject lateinit var camera: Camera

    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        jpeg?.onPictureTaken(photoOfPaper(File.createTempFile("shot", ".jpg")).readBytes(), camera)
    }
}

/** The camera screen's preview surface comes up, as the display does it. */
fun previewUp(host: Host) {
    val preview = allViews(host.topWindow()).filterIsInstance<SurfaceView>().first()
    val holder = shadowOf(preview).fakeSurfaceHolder
    holder.callbacks.toList().forEach {
        it.surfaceCreated(holder)
        it.surfaceChanged(holder, PixelFormat.RGBA_8888, preview.width, preview.height)
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PaperCamera::class])
@RunWith(RobolectricTestRunner::class)
class CameraAtyTest {

    @Test
    fun aShotGoesOnToTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        Fixture.signIn()
        val host = Host()
        host.start(Intent(app, NewFaxActivity::class.java))
        host.tap("add_fax_page")
        host.tap("btn_take_photo")
        assertEquals("CameraAty", host.describeTop())
        previewUp(host)
        host.tap("bt_takePic")
        host.waitMs(1000)

        val editor = host.top() as FaxDisposeAty
        assertTrue(File(editor.faxPage.srcPath).length() > 0)
        assertEquals(listOf("Crop", "Next"), host.texts().take(2))
    }
}
