/*
 * Decodes one fixed-size, little-endian fax task record into a CFaxItem. The single function reads
 * fields strictly in sequence from a ByteBuffer, so the record layout is defined entirely by the
 * order and width of the reads. Text fields are fixed-width UTF-16LE blocks whose NUL padding is
 * stripped before storing. Only a subset of the decoded fields is copied onto the result, with the
 * date fields gathered into a SystemTime.
 */
package com.telbelia.faxgo.extension

import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import com.telbelia.faxgo.ui.activity.bean.SystemTime
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.text.Charsets

/**
 * The reads consume exactly 1024 bytes: 32 bytes of leading ints, 128 for the two text blocks,
 * then fixed widths through the final 80-byte reserve. An array shorter than that makes a read
 * throw BufferUnderflowException, and any bytes past 1024 are ignored.
 */
fun ByteArray.toCFaxItem(): CFaxItem {
    val byteBuffer = ByteBuffer.wrap(this)
    // Multi-byte values are little-endian, so the bytes 01 00 00 00 read as the int 1, not
    // 16777216.
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
    val unknowNum1 = byteBuffer.int
    val taskId = byteBuffer.int
    val fileId = byteBuffer.int
    val cloudFlag = byteBuffer.int
    val sendFlag = byteBuffer.int
    val serverId = byteBuffer.int
    val status = byteBuffer.int
    val priority = byteBuffer.int

    val cidBuffer = ByteArray(64)
    byteBuffer.get(cidBuffer)
    // 64 bytes decode to 32 UTF-16 code units; unused trailing units come out as NUL characters,
    // which are removed when the value is copied to the item.
    var cid = String(cidBuffer, Charsets.UTF_16LE)

    val phoneBuffer = ByteArray(64)
    byteBuffer.get(phoneBuffer)
    val phone = String(phoneBuffer, Charsets.UTF_16LE)

    val pageTotal = byteBuffer.int
    val pageSended = byteBuffer.int
    val dialTotal = byteBuffer.int
    val dialRetryTime = byteBuffer.int
    val year = byteBuffer.short
    val month = byteBuffer.short
    val week = byteBuffer.short
    val day = byteBuffer.short
    val hour = byteBuffer.short
    val minute = byteBuffer.short
    val second = byteBuffer.short
    val mS = byteBuffer.short

    val receiveFlag = byteBuffer.short
    val receiveReadFlag = byteBuffer.short
    val flag = byteBuffer.short
    val userIndex = byteBuffer.short
    val year1 = byteBuffer.short
    val month1 = byteBuffer.short
    val day1 = byteBuffer.short
    val hour1 = byteBuffer.short

    val fontId = byteBuffer.int

    // Bytes from here through the email block are read only to advance the position, so that later
    // fields stay aligned with the layout.
    val fontName = ByteArray(128)
    byteBuffer.get(fontName)

    val faxStyle = ByteArray(64)
    byteBuffer.get(faxStyle)

    val receiverArray = ByteArray(64)
    byteBuffer.get(receiverArray)
    var receiver = String(receiverArray, Charsets.UTF_16LE)
    receiver = receiver.trim()

    val senderArray = ByteArray(64)
    byteBuffer.get(senderArray)
    var sender = String(senderArray, Charsets.UTF_16LE)
    sender = sender.trim()

    val emailArray = ByteArray(64)
    byteBuffer.get(emailArray)

    val remarkArray = ByteArray(256)
    byteBuffer.get(remarkArray)
    var remark = String(remarkArray, Charsets.UTF_16LE)
    remark = remark.trim()

    val sendingPercentage = byteBuffer.int
    val sendingState = byteBuffer.int
    val sendingBaudrate = byteBuffer.int
    val sendingRetry = byteBuffer.short
    val sendingCurrent = byteBuffer.short
    val sendingTotal = byteBuffer.short
    val sendingPage = byteBuffer.short

    val sendingTotalPage = byteBuffer.short
    val sendingErrorPage = byteBuffer.short
    val blankLinePage = byteBuffer.short
    val remote1 = byteBuffer.short
    val remote2 = byteBuffer.short
    val remote3 = byteBuffer.short
    val remote4 = byteBuffer.short
    val remote5 = byteBuffer.short
    val remote6 = byteBuffer.short
    val remote7 = byteBuffer.short
    val remote8 = byteBuffer.short
    val remote9 = byteBuffer.short

    val remoteA = byteBuffer.short
    val remoteB = byteBuffer.short
    val remoteC = byteBuffer.short
    val remoteD = byteBuffer.short
    val remoteE = byteBuffer.short
    val remoteF = byteBuffer.short
    // two more reserved shorts
    byteBuffer.short
    byteBuffer.short

    val totalTime = byteBuffer.int
    val sendTime = byteBuffer.int
    val spendTime = byteBuffer.int
    val billAmount = byteBuffer.int
    val billSend = byteBuffer.int
    val billReceive = byteBuffer.int

    val status1 = byteBuffer.int

    val appendToEnd = byteBuffer.int

    // The 80-byte reserve ends the record at offset 1024.
    val reserve = ByteArray(80)
    byteBuffer.get(reserve)

    val faxItem = CFaxItem()
    faxItem.serverId = serverId
    faxItem.taskId = taskId
    faxItem.fileId = fileId
    faxItem.status = status
    faxItem.priority = priority

    faxItem.dialTotal = dialTotal
    faxItem.dialRetryTime = dialRetryTime
    faxItem.pageTotal = pageTotal
    faxItem.pageSended = pageSended
    faxItem.sendingPercentage = sendingPercentage
    faxItem.sendingState = sendingState
    faxItem.sendingBaudrate = sendingBaudrate

    // The line number comes from the last int before the reserve block.
    faxItem.lineNum = appendToEnd
    faxItem.status = status
    faxItem.sendingBaudrate = sendingBaudrate
    faxItem.spendTime = spendTime

    // replace removes the NUL padding, which trim alone does not strip because NUL is not
    // whitespace.
    faxItem.senderStr = sender.replace("\u0000", "")
    faxItem.receiverStr = receiver.replace("\u0000", "")
    faxItem.cidStr = cid.replace("\u0000", "")
    faxItem.phoneStr = phone.replace("\u0000", "")
    // Only year through second are copied; the week and millisecond shorts read earlier are not
    // set here.
    faxItem.dateTime = SystemTime().apply {
        this.year = year
        this.month = month
        this.day = day
        this.hour = hour
        this.minute = minute
        this.second = second
    }

    faxItem.remarkStr = remark.replace("\u0000", "")
    return faxItem
}
