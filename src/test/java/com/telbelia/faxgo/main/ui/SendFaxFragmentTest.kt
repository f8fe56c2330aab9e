package com.telbelia.faxgo.main.ui

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.bean.FaxStruct
import com.telbelia.faxgo.bean.SendFaxResult
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.FaxFileRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxFile
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SendFaxFragmentTest {

    @Test
    fun aFaxHandedOverByTheComposerIsUploadedAndMovesToSent() {
        Fixture.standIn().use {
            Fixture.signIn("SendFaxFragmentTest")
            val device = Fixture.bindDevice()
            val host = Host()
            Boxes.main(host)
            // What NewFaxActivity's TransformTiffFlow stores and hands over.
            val dir = Files.createTempDirectory("fax").toFile()
            val tiff = Boxes.tiff(File(dir, "a.tiff"), 1)
            val faxPath = File(dir, "a.fax").path
            FaxStruct(faxPath).setTiffPath(tiff.path).saveFax(faxPath)
            val fax = runBlocking {
                val fileId = FaxFileRepository(Boxes.app).insertFaxFile(FaxFile(filePath = faxPath, totalPage = 1))
                Fax(faxFileId = fileId.toInt(), pageTotal = 1, time = TimeUtils.getToday(), sendTime = TimeUtils.getToday(), status = 4,
                    phone = "5551234", receiver = "Bob", userId = device.userId!!.toInt(), deviceId = device.id.toInt(),
                    serverId = device.productID, sender = device.deviceName).also {
                    it.id = FaxRepository(Boxes.app).insertFax(listOf(it))[0]
                }
            }
            EventBus.getDefault().post(SendFaxResult(faxes = listOf(fax)))
            host.waitMs(1000)
            assertTrue(host.texts().contains("In progress…"))
            host.waitMs(9000)
            assertEquals(2, Boxes.status(fax.id))
        }
    }
}
