/*
 * Downloads one fax's TIFF image from a device into a local cache for each device and reports
 * every stage to the collector as download states. The stored path gives both the remote and the
 * local location. A file already cached is returned without connecting. Otherwise the code logs
 * in, reads the announced length and pulls the data chunk by chunk, emitting progress after each
 * chunk.
 */
package com.telbelia.faxgo.network

import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.main.DownloadFaxUiState
import com.orhanobut.logger.Logger
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SocketService.downloadFaxFile(
    fax: Fax,
    device: Device,
    port: Int,
    collector: FlowCollector<DownloadFaxUiState<Fax>>
) {
    var faxFile: File? = null
    var faxIOStream: OutputStream? = null
    var openSocket: java.io.Closeable? = null
    try {
        // The path needs at least eight characters: "12345678" gives remote
        // FaxFiles/12/34/56/78.tif and local productID/12/34/56/78.tif, while a shorter or null
        // path throws into the catch below.
        val faxPath = fax.file!!
        val s1 = faxPath.substring(0, 2)
        val s2 = faxPath.substring(2, 4)
        val s3 = faxPath.substring(4, 6)
        val fileName = faxPath.substring(6, 8)

        val remoteFilePath = "\$STG_DIR\$FaxFiles${File.separator}$s1${File.separator}$s2${File.separator}$s3${File.separator}$fileName.tif"

        val localDir = File(
            "${
                FileUtil.getAPPFilesDir(MyApplication.sContext)
            }${File.separator}${device.productID}${File.separator}$s1${File.separator}$s2${File.separator}$s3"
        )
        if (!localDir.exists()) {
            localDir.mkdirs()
        }

        faxFile = File(localDir, "${faxPath.substring(6, 8)}.tif")
        // An existing file counts as a finished earlier download, so it is resolved and emitted
        // with no connection opened.
        if (faxFile.exists()) {
            val fax1 = resolveTiffFile(faxFile)
            fax.faxFile = fax1
            collector.emit(DownloadFaxUiState(data = fax))
            return
        } else {
            faxFile.createNewFile()
        }
        faxIOStream = faxFile.outputStream()

        val message = "<ACTION>DOWN_FILE</ACTION><FILE>$remoteFilePath</FILE><BUFSIZE>$BUFF_SIZE</BUFSIZE>"

        // A null login result means there is no session; the empty placeholder is removed so a
        // later call does not mistake it for a cached file.
        val socket = login(device, port).isSuccess
        if (socket == null) {
            faxIOStream.close()
            faxFile.delete()
            collector.emit(DownloadFaxUiState(error = "DOWNLOAD FAILED", failedData = fax))
            return
        }
        openSocket = socket.mSocket
        socket.sendData(message)
        val response = socket.receiveData()
        val length = Integer.parseInt(response.subValue("FILE_LEN"))
        if (length <= 0) {
            throw IOException("Invalid file length: $length")
        }

        val offset = 0
        var alreadyReadCount = 0
        // Request and read the file chunk by chunk, reporting progress after each one
        do {
            // Each request asks for at most BUFF_SIZE bytes, and fewer for the last chunk. Because
            // read may return fewer still, only readCount bytes are written and counted.
            val demandByteCount = BUFF_SIZE.coerceAtMost(length - alreadyReadCount)
            socket.sendData("R")
            val data = ByteArray(demandByteCount)
            val readCount = socket.mSocket.getInputStream().read(data)
            if (readCount < 0) {
                throw EOFException("Connection closed after $alreadyReadCount of $length bytes")
            }
            faxIOStream.write(data, offset, readCount)
            alreadyReadCount += readCount
            // Integer percentage, e.g. 3000 of 12000 bytes gives 25.
            fax.downloadProgress = alreadyReadCount * 100 / length
            collector.emit(DownloadFaxUiState(true, progressData = fax))
        } while (alreadyReadCount < length)

        val fax1 = resolveTiffFile(faxFile)
        fax.faxFile = fax1
        collector.emit(DownloadFaxUiState(data = fax))

    } catch (e: Exception) {
        e.message?.let { Logger.e(it) }
        // Removing the partial file stops the existence check above from treating it as complete
        // next time.
        faxFile?.delete()
        collector.emit(DownloadFaxUiState(error = e.message, failedData = fax))
    } finally {
        // runCatching keeps close failures from escaping; openSocket stays null until login
        // succeeds.
        runCatching { faxIOStream?.close() }
        runCatching { openSocket?.close() }
    }
}
