package com.telbelia.faxgo.device.ui

import android.media.MediaPlayer
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.utils.FileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ServerVoiceListenActivityTest {

    /** The device's voice row listens on the line; stopping keeps what the stand-in sent as a WAV, listed and played in the detail screen. */
    @Test
    fun aListeningSessionIsSavedListedAndPlayed() {
        Fixture.standIn().use { standIn ->
            Fixture.signIn()
            val device = Fixture.bindDevice()
            val host = Host()
            host.start(deviceIntent(DeviceDetailActivity::class.java, device))
            host.tap("layout_voice_log")
            host.tap("action_listen")
            // Recordings live in the app files folder for this device's productID and the VOICELOG
            // folder type.
            val folder = FileUtil.getAPPFilesDir(RuntimeEnvironment.getApplication(), device.productID, FolderType.VOICELOG.toString())
            val pcm = File(folder, "Listen.pcm")
            // Up to 200 polls of 20 ms, about 4 seconds in all, until the raw file holds 22050
            // bytes. Once it does, the remaining steps do not wait.
            for (step in 1..200) if (pcm.length() < 22050) host.waitMs(20)
            // The wave view is on screen while listening.
            assertTrue(host.find("wavesfv") != null)
            host.tap("action_listen")
            val log = standIn.dataDir().resolve("stg/log").toFile()
            val ended = Regex("voice listen ended, (\\d+) bytes sent")
            for (step in 1..20) if (log.listFiles()!!.none { ended.containsMatchIn(it.readText()) }) host.waitMs(100)
            // firstNotNullOf throws if no log file has the line, failing the test. Group 1 is the
            // logged byte count.
            val sent = log.listFiles()!!.firstNotNullOf { ended.find(it.readText()) }.groupValues[1].toLong()
            // all that was sent, but for a last datagram still on its way when the app hung up
            val kept = File(folder, "Listen.wav").length() - 44
            // The 44 subtracted above is the standard WAV header, so kept counts only sample
            // bytes. For example, sent 30000 with kept 29500 passes. Kept 30000 with sent 29999
            // fails, because the difference may not be negative.
            assertTrue("sent $sent, kept $kept", kept >= 22050 && sent - kept in 0L..2048L)

            host.back()
            host.tap("layout_voice_log")
            var player: MediaPlayer? = null
            // The listener runs for each MediaPlayer created, so player ends up holding the last
            // one made.
            ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
            // a German phone writes decimals with a comma; the detail screen still opens and draws
            val locale = Locale.getDefault()
            // finally restores the previous default locale even if the tap throws, so later tests
            // do not run under German formatting.
            Locale.setDefault(Locale.GERMANY)
            try {
                host.tap("text_filename")
                host.waitMs(200)
            } finally {
                Locale.setDefault(locale)
            }
            assertEquals(VoiceListenDetailActivity::class.java, host.top()!!.javaClass)
            // The list row shows the name without its extension, and the duration text ends in
            // /00:01.
            assertTrue(host.texts().containsAll(listOf("Listen", "/00:01")))
            host.tap("action_play_or_pause")
            assertTrue(player!!.isPlaying)

            host.tap("text_filename")
            // Renames the recording to Kept through the input dialog.
            host.answer("Kept")
            host.tap("action_delete_voice")
            host.tap("button1")
            // The delete after the rename must remove the renamed file.
            assertFalse(File(folder, "Kept.wav").exists())
        }
    }
}
