/*
 * Uploads one fax to a device over a socket and reports progress as UploadFaxUiState values on the
 * collector. After login it sends a SENDFAX command whose FILELEN counts the cFaxItem header bytes
 * plus, when the task group is 0 or less, the TIFF file. The device then drives the transfer: each
 * "R" reply asks for the next chunk of at most BUFF_SIZE bytes, header first and file after. Any
 * other reply ends the upload with a success carrying the device's task id, or with a failure.
 */
package com.telbelia.faxgo.network

import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.main.UploadFaxUiState
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import com.orhanobut.logger.Logger

import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UploadFaxUiState<Fax>>.uploadFaxFlow(
    fax: Fax,
    cFaxItem: CFaxItem,
    tiffPath: String,
    service: SocketService,
    device: Device,
    port: Int
) {

    Logger.d("taskGroup:" + fax.taskGroup)
    val buffer = cFaxItem.toByteArray()
    val file = File(tiffPath)
    val fis = FileInputStream(file)
    try {
    var fileLen: Long = 0
    var fileLenSended: Long = 0
    val taskGroup = fax.taskGroup

    // A null socket means login failed, so the upload ends with a failure before anything is sent,
    // and the finally block still closes the file.
    val sockBase: SocketBaseKt? = service.login(device, port).isSuccess
    if (sockBase == null) {
        emit(UploadFaxUiState(failure = fax))
        return
    }

    val out = DataOutputStream(sockBase.mSocket.getOutputStream())

    // Task groups only send the header; the file itself is already on the device
    if (taskGroup > 0) {
        fileLen = buffer.size.toLong()
        sockBase.sendData(
            "<ACTION>SENDFAX</ACTION><FILELEN>" +
                  fileLen + "</FILELEN><TASK_GROUP>"
                  + taskGroup + "</TASK_GROUP><HEADERSIZE>"
                  + buffer.size + "</HEADERSIZE><BUFSIZE>"
                  + service.BUFF_SIZE + "</BUFSIZE>"
        )
    } else {
        fileLen = file.length() + buffer.size
        sockBase.sendData(
            "<ACTION>SENDFAX</ACTION><FILELEN>" +
                  fileLen + "</FILELEN><HEADERSIZE>"
                  + buffer.size + "</HEADERSIZE><BUFSIZE>"
                  + service.BUFF_SIZE + "</BUFSIZE>"
        )
    }


    // Runs one step past the last byte, so the loop still waits for the device's final feedback;
    // once every byte is sent, further "R" replies are ignored.
    while (fileLenSended <= fileLen) {
        val recvData: String = sockBase.receiveData()
        if ("R" == recvData) {

            if (fileLenSended < fileLen) {
                var len: Int = if ((fileLen - fileLenSended) / service.BUFF_SIZE >= 1) {
                    service.BUFF_SIZE
                } else {
                    (fileLen - fileLenSended).toInt()
                }
                val sendBuff = ByteArray(len)
                var fisLen = 0
                // The header goes first: it is copied to the start of the chunk, and fisLen counts
                // its bytes so the file fills the rest. With a BUFF_SIZE of 1000, a 100-byte
                // header and a 2500-byte file, the chunks are 100+900, 1000 and 600 bytes, and
                // progress reads 38, 76 and 100.
                if (fileLenSended < buffer.size) {
                    System.arraycopy(buffer, 0, sendBuff, 0, buffer.size)
                    fisLen = (buffer.size - fileLenSended).toInt()
                    if (fisLen > service.BUFF_SIZE) {
                        fisLen = service.BUFF_SIZE
                    }
                }
                len = len - fisLen
                var read = 0
                if (len > 0) {
                    read = fis.read(sendBuff, fisLen, len)
                } else {
                    len = 0
                }
                out.write(sendBuff, 0, read + fisLen)
                out.flush()
                fileLenSended += (fisLen + len).toLong()
                fax.uploadProgress = (fileLenSended * 100 / fileLen).toInt()
                emit(UploadFaxUiState(isLoading = true, progress = fax))
            }
        } else {
            val result: String = subValue(recvData, "FEEDBACK")
            if ("RECV_OK" == result) {
                val taskId: String = subValue(recvData, "TASKID")
                Logger.d("taskId:" + taskId + ",forward:" + subValue(recvData, "INTER_FORWARD"))
                // toInt throws if TASKID is not a number.
                fax.taskId = taskId.toInt()
                emit(UploadFaxUiState(success = fax))
            } else {
                emit(UploadFaxUiState(failure = fax))
            }
            break
        }
    }
    } finally {
        fis.close()
    }
}
