/*
 * Holds a fax task record and serializes it two ways: a little-endian byte image from toByteArray,
 * and an Android Parcel through writeToParcel and CREATOR. The byte image carries the numbers, the
 * five SystemTime values, the ShortArray properties and resv, but not the five display strings.
 * The Parcel carries every constructor parameter but no ShortArray property. Both forms depend on
 * a fixed write order, and compareTo sorts items newest-first.
 */
package com.telbelia.faxgo.ui.activity.bean

import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Parameters follow the order writeToParcel writes and createFromParcel reads, because
 * createFromParcel passes its reads positionally; adding or moving one means changing both methods
 * together.
 */
class CFaxItem(
        var remove: Int = 0,
        var taskId: Int = 0,//任务id
        var fileId: Int = 0,//文件id
        var isDelete: Int = 0,//是否删除
        var id: Int = 0,//文件号
        var serverId: Int = 0, //所属服务器ID
        var status: Int = 0,// 文件状态
        var priority: Int = 2, //优先级
        var pageTotal: Int = 0,//总的页数
        var pageSended: Int = 0, //成功的页数
        var dialTotal: Int = 3,//拨号次数
        var dialAlready: Int = 0, //已拨号的次数
        var dateTime: SystemTime = SystemTime(), //传真的日期时间
        var dateTimePlan: SystemTime = SystemTime(), //计划的日期时间
        var remarkId: Int = 0,// 备注的ID
        var sendingPercentage: Int = 0, //发送百分比
        var sendingState: Int = 0,//当前发送状态
        var sendingBaudrate: Int = 0, //当前发送波特率
        var dateTimeStop: SystemTime = SystemTime(), //停止发送的日期时间
        var timeLimitStart: SystemTime = SystemTime(),//限制时段开始
        var timeLimitEnd: SystemTime = SystemTime(),//限制时段结束
        var dialRetryTime: Int = 0,//重拨间隔时间，用于重拨
        var faxQuality: Int = 1,     //传真质量
        var spendTime: Int = 0, //发送文件消耗时间
        var disableSvrHeader: Int = 0, //禁用传真头
        var taskGroup: Int = 0, //属于第几组任务
        var disableDialPrefix: Int = 0, //是否禁用拨号前缀
        var isPublicFax: Int = 0,//是否为公用传真
        var lineNum: Int = 0,  //使用的线路号
        var resv: CharArray = CharArray(80),      //保留字段（80个Char类型）
        //额外扩展
        var senderStr: String = "",   //发送端显示文本
        var receiverStr: String = "", //接收端显示文本
        var cidStr: String = "",      //主叫号码显示文本
        var phoneStr: String = "",    //被叫号码显示文本
        var remarkStr: String = ""    //备注显示文本
) : Parcelable, Comparable<CFaxItem> {

    // The ShortArray properties sit outside the constructor, so they are not parcelled, and an
    // item rebuilt by createFromParcel gets new zero-filled arrays. In toByteArray each 32-element
    // array takes 64 bytes.
    var cid: ShortArray = ShortArray(32) //主叫号码，本端号码
    var phone: ShortArray = ShortArray(32) //被叫号码，拨叫号码
    // It is twice its neighbours' length, so it takes 128 bytes in the byte image.
    var issue: ShortArray = ShortArray(64) //发送主题
    var fileName: ShortArray = ShortArray(32) //文件名
    var receiver: ShortArray = ShortArray(32) //接收者
    var sender: ShortArray = ShortArray(32) //发送者
    var reviewer: ShortArray = ShortArray(32) //审核者
    var remark: ShortArray = ShortArray(32) //备注

    // With default array sizes the writes fill 912 bytes: 24 Ints (96), 288 Shorts (576), five
    // 16-byte dates (80) and 80 resv chars (160). The remaining 112 bytes of the buffer stay zero.
    fun toByteArray(): ByteArray {
        val buffer = ByteBuffer.allocate(1024)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        // This order mixes arrays and dates among the Ints and differs from the declaration order;
        // every later field's byte offset depends on it.
        buffer.putInt(remove)
                .putInt(taskId)
                .putInt(fileId)
                .putInt(isDelete)
                .putInt(id)
                .putInt(serverId)
                .putInt(status)
                .putInt(priority)
                .putShortArray(cid)
                .putShortArray(phone)
                .putInt(pageTotal)
                .putInt(pageSended)
                .putInt(dialTotal)
                .putInt(dialAlready)
                .putDate(dateTime)
                .putDate(dateTimePlan)
                .putInt(remarkId)
                .putShortArray(issue)
                .putShortArray(fileName)
                .putShortArray(receiver)
                .putShortArray(sender)
                .putShortArray(reviewer)
                .putShortArray(remark)
                .putInt(sendingPercentage)
                .putInt(sendingState)
                .putInt(sendingBaudrate)
                .putDate(dateTimeStop)
                .putDate(timeLimitStart)
                .putDate(timeLimitEnd)
                .putInt(dialRetryTime)
                .putInt(faxQuality)
                .putInt(spendTime)
                .putInt(disableSvrHeader)
                .putInt(taskGroup)
                .putInt(disableDialPrefix)
                .putInt(isPublicFax)
                .putInt(lineNum)
                .putCharArray(resv)
        // array() returns the whole 1024-byte backing array whatever the buffer position. If
        // longer arrays are assigned and the total passes 1024 bytes, a put throws
        // BufferOverflowException first.
        return buffer.array()
    }

    // Each element is written as two bytes in buffer order, and an empty array writes nothing.
    // Returning the same buffer keeps the chain in toByteArray going.
    private fun ByteBuffer.putShortArray(shortArray: ShortArray): ByteBuffer {
        shortArray.forEach {
            this.putShort(it)
        }
        return this
    }

    // putChar stores two bytes per Char, so the default resv takes 160 bytes.
    private fun ByteBuffer.putCharArray(charArray: CharArray): ByteBuffer {
        charArray.forEach {
            this.putChar(it)
        }
        return this
    }

    // Each date is always 8 Shorts (16 bytes), in the order year, month, dayOfWeek, day, hour,
    // minute, second, milliseconds.
    private fun ByteBuffer.putDate(systemTime: SystemTime): ByteBuffer {
        this.putShort(systemTime.year)
        this.putShort(systemTime.month)
        this.putShort(systemTime.dayOfWeek)
        this.putShort(systemTime.day)
        this.putShort(systemTime.hour)
        this.putShort(systemTime.minute)
        this.putShort(systemTime.second)
        this.putShort(systemTime.milliseconds)
        return this
    }

    // 按日期时间倒序排列
    override fun compareTo(other: CFaxItem): Int {
        // Swapping the operands reverses localTime's natural order, so the item whose dateTime
        // compares greatest sorts first. Equal times give 0.
        return other.dateTime.localTime.compareTo(this.dateTime.localTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(remove)
        parcel.writeInt(taskId)
        parcel.writeInt(fileId)
        parcel.writeInt(isDelete)
        parcel.writeInt(id)
        parcel.writeInt(serverId)
        parcel.writeInt(status)
        parcel.writeInt(priority)
        parcel.writeInt(pageTotal)
        parcel.writeInt(pageSended)
        parcel.writeInt(dialTotal)
        parcel.writeInt(dialAlready)
        // Each SystemTime writes itself inline, so its read in createFromParcel must sit at the
        // same place, after dialAlready here.
        dateTime.writeToParcel(parcel, flags)
        dateTimePlan.writeToParcel(parcel, flags)
        parcel.writeInt(remarkId)
        parcel.writeInt(sendingPercentage)
        parcel.writeInt(sendingState)
        parcel.writeInt(sendingBaudrate)
        dateTimeStop.writeToParcel(parcel, flags)
        timeLimitStart.writeToParcel(parcel, flags)
        timeLimitEnd.writeToParcel(parcel, flags)
        parcel.writeInt(dialRetryTime)
        parcel.writeInt(faxQuality)
        parcel.writeInt(spendTime)
        parcel.writeInt(disableSvrHeader)
        parcel.writeInt(taskGroup)
        parcel.writeInt(disableDialPrefix)
        parcel.writeInt(isPublicFax)
        parcel.writeInt(lineNum)
        // writeCharArray stores the length too, so createCharArray restores resv at its written
        // size, which need not be 80.
        parcel.writeCharArray(resv)
        parcel.writeString(senderStr)
        parcel.writeString(receiverStr)
        parcel.writeString(cidStr)
        parcel.writeString(phoneStr)
        parcel.writeString(remarkStr)
    }

    companion object CREATOR : Parcelable.Creator<CFaxItem> {
        /**
         * Arguments are evaluated left to right, which mirrors the writeToParcel order. Each !!
         * throws NullPointerException if the Parcel holds null at that spot, but writeToParcel
         * here writes only non-null values.
         */
        override fun createFromParcel(parcel: Parcel): CFaxItem {
            return CFaxItem(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    SystemTime.CREATOR.createFromParcel(parcel),
                    SystemTime.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    SystemTime.CREATOR.createFromParcel(parcel),
                    SystemTime.CREATOR.createFromParcel(parcel),
                    SystemTime.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createCharArray()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<CFaxItem?> {
            return arrayOfNulls(size)
        }
    }
}
