/*
 * Checks that a camera shot leads straight into the fax editor. It opens NewFaxActivity, adds a
 * page by camera and takes a shot. It then expects FaxDisposeAty on top with a non-empty source
 * file and "Crop" and "Next" as its first two texts.
 */
package com.telbelia.faxgo.customcamera.ui

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.faxdispose.ui.FaxDisposeAty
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
        host.tap("bt_takePic")
        host.waitMs(1000)

        // The cast throws if the shot did not open the editor within the second waited.
        val editor = host.top() as FaxDisposeAty
        assertTrue(File(editor.faxPage.srcPath).length() > 0)
        // Only the first two texts in host.texts() order are compared.
        assertEquals(listOf("Crop", "Next"), host.texts().take(2))
    }
}
