/*
 * Checks that choosing users on the distribute screen writes them into the fax's task file on the
 * StandIn side. Before the session starts, the data folder gets three users in users.properties
 * and one blank TIFF in the inbox folder. scanInbox then makes a task file for that TIFF, and the
 * test reads the task's id back to build the fax it passes in.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Intent
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn
import java.awt.image.BufferedImage
import java.nio.file.Files
import java.util.Properties
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class UserDistributeActivityTest {

    @Test
    fun aReceivedFaxReachesTheChosenUsers() {
        val data = Files.createTempDirectory("standin")
        Files.writeString(data.resolve("users.properties"), "users=bob,carol,dave\nperm.bob=8\nperm.carol=8\nperm.dave=8\n")
        Files.createDirectories(data.resolve("inbox"))
        ImageIO.write(BufferedImage(1728, 100, BufferedImage.TYPE_BYTE_BINARY), "tiff", data.resolve("inbox/a.tif").toFile())
        StandIn.start(data, StandIn.Options().verbose(false)).use { standIn ->
            standIn.scanInbox()
            Fixture.signIn("paul"); Fixture.bindDevice()
            // findFirst is enough because the single inbox TIFF gives the only file in tasks.
            val task = Files.list(data.resolve("tasks")).findFirst().get()
            val taskId = Properties().apply { Files.newBufferedReader(task).use { load(it) } }.getProperty("id").toInt()
            val fax = FaxesWithDeviceAndContact(serverId = standIn.serverId(), taskId = taskId)
            val host = Host()
            host.start(Intent(RuntimeEnvironment.getApplication(), UserDistributeActivity::class.java).putExtra("FAX", fax))
            host.waitMs(2000)
            host.tap("bob"); host.tap("dave")
            host.tap("image_send")
            host.waitMs(2000)
            val saved = Properties().apply { Files.newBufferedReader(task).use { load(it) } }
            // recvList must name exactly the two tapped users, bob and dave, leaving carol out.
            // With no activity left on top, the screen has also closed after sending.
            assertEquals("bob,dave", saved.getProperty("recvList"))
            assertEquals(null, host.top())
        }
    }
}
