/*
 * Turns a WAV recording into a list of per-interval level meters for a playback screen. Setting
 * framesPerSecondLiveData triggers a switchMap that, on the IO dispatcher, reads the file named by
 * filePathLiveData and drops its header. It then passes the raw bytes to getVolumesWithData, which
 * splits them into segments and has getAudioMeter build one AudioMeter per segment. The list is
 * emitted through audioMeterLiveData, so each new frame rate recomputes from the file.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.telbelia.faxgo.device.bean.AudioMeter
import kotlinx.coroutines.Dispatchers
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

class VoiceListenDetailViewModel(application: Application) : AndroidViewModel(application) {
    var timePerPixel: Double = 0.0
    val playingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val filePathLiveData: MutableLiveData<String> = MutableLiveData()
    val framesPerSecondLiveData: MutableLiveData<Int> = MutableLiveData()
    val audioMeterLiveData: LiveData<List<AudioMeter>>
    var currentTime: String = ""

    init {
        // Starts as not playing, so observers get false rather than no value.
        playingLiveData.value = false
        audioMeterLiveData = Transformations.switchMap(framesPerSecondLiveData) { framesPerSecond ->
            liveData(Dispatchers.IO) {
                // Read only when the block runs, so a path must already be set before a frame rate
                // arrives; a null path throws here.
                val file = File(filePathLiveData.value!!)
                val outputStream = ByteArrayOutputStream()

                val fileInputStream = FileInputStream(file)
                val bufferedInputStream = BufferedInputStream(fileInputStream)

                // Skip the 44-byte WAV header
                val header = ByteArray(44)
                bufferedInputStream.read(header)

                var bufferSize = 2000
                val buffer = ByteArray(bufferSize)

                var readCount: Int
                // Copies the rest of the file into memory in 2000-byte chunks until read returns
                // -1.
                while (bufferedInputStream.read(buffer, 0, buffer.size).also { readCount = it } > -1) {
                    outputStream.write(buffer, 0, readCount)
                }
                bufferedInputStream.close()
                val dataPortion = outputStream.toByteArray()
                // Sample rate, channel count and bit depth are fixed values here, not taken from
                // the skipped header.
                val audioMeters = getVolumesWithData(
                    dataPortion,
                    11025,
                    1,
                    16,
                    framesPerSecond
                )
                emit(audioMeters)
            }
        }
    }

    /**
     * Splits mono PCM bytes into framesPerSecond segments per whole second and returns one meter
     * per segment. Empty data, more than one channel, a sample size other than 1 or 2 bytes, or
     * under one second of audio give an empty list.
     */
    fun getVolumesWithData(
        audioData: ByteArray, sampleRate: Int,
        channelsPerFrame: Int, bitsPerChannel: Int, framesPerSecond: Int
    ): List<AudioMeter> {
        val audioMeters = mutableListOf<AudioMeter>()
        if (audioData.isEmpty() || channelsPerFrame != 1) {
            return audioMeters
        }
        val bytesPerFrame = bitsPerChannel / 8
        if (bytesPerFrame > 2 || bytesPerFrame <= 0) {
            return audioMeters
        }
        // For example, 44100 bytes at 11025 Hz, mono, 2 bytes per sample is 44100 / 22050 = 2
        // seconds, so at 10 fps count is 20. Integer division drops a partial second from the
        // count.
        var count = (audioData.size / (sampleRate * channelsPerFrame * bytesPerFrame)) * framesPerSecond
        if (count <= 0) {
            return audioMeters
        }
        val segmentLength: Double = (audioData.size / count).toDouble()
        var beginIndex = 0
        for (i in 0 until count) {
            // In that example segmentLength is 2205.0, so segment 0 ends at 2205 - 2 = 2203,
            // rounded down to 2202 to start on a sample; the next segment begins at 2204.
            var endIndex = ((i + 1) * segmentLength).toInt() - bytesPerFrame
            // The last segment runs to the final sample, so trailing bytes left by rounding are
            // still covered.
            if (count - i == 1) {
                endIndex = audioData.size - bytesPerFrame
            }
            if (endIndex % bytesPerFrame != 0) {
                endIndex -= endIndex % bytesPerFrame
            }
            audioMeters.add(getAudioMeter(audioData, beginIndex, endIndex, bytesPerFrame))
            beginIndex = endIndex + bytesPerFrame
        }
        return audioMeters
    }

    private fun getAudioMeter(
        audioData: ByteArray,
        beginIndex: Int,
        endIndex: Int,
        bytePerChannel: Int
    ): AudioMeter {
        val audioMeter = AudioMeter(-32768, 32767)
        for (i in beginIndex..endIndex step bytePerChannel) {
            // Little-endian sample: high byte shifted plus low byte
            var num2 = ((audioData[i + 1].toInt() and 0xFF) shl 8) + (audioData[i].toInt() and 0xFF)

            // A set top bit in the high byte marks a negative 16-bit value: bytes 0x00, 0xFF give
            // 65280, minus 65536 is -256.
            if ((audioData[i + 1].toInt() and 0xFF) shr 7 == 1) {
                num2 -= 65536
            }
            if (num2 < audioMeter.minValue) {
                audioMeter.minValue = num2
            }
            if (num2 > audioMeter.maxValue) {
                audioMeter.maxValue = num2
            }
        }
        return audioMeter
    }
}
