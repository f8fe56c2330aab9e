/*
 * Holds the options for sending a fax and copies them through an Android Parcel by hand: priority,
 * quality, dial retry count and interval, header and prefix toggles, and two pairs of time
 * strings. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * because a Parcel holds no field names.
 */
package com.telbelia.faxgo.bean

import android.os.Parcel
import android.os.Parcelable

data class SendFaxConfig(
    var priority: Int = 2,    // 优先级
    var quality: Int = 1,     // 精度
    var maxDialogTotal: Int = 5,    // 拨号重试次数
    var dialogRetryTime: Int = 0,    // 拨号间隔
    var disableSvrHeader: Boolean = false,    // 禁用SVR页眉(信头)
    var disableDialPrefix: Boolean = false,    // 禁用拨号前缀
    var timeStartSend: String = "", // 发送时间
    var timeEndSend: String = "", // 过期时间
    var limitStartSendTime: String = "", // 发送时间
    var limitEndSendTime: String = "", // 过期时间
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(priority)
        dest.writeInt(quality)
        dest.writeInt(maxDialogTotal)
        dest.writeInt(dialogRetryTime)
        // Booleans travel as ints: true is written as 1 and false as 0, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (disableSvrHeader) 1 else 0)
        dest.writeInt(if (disableDialPrefix) 1 else 0)
        // All four strings are non-null fields, so the `!!` reads in createFromParcel succeed for
        // any parcel written here.
        dest.writeString(timeStartSend)
        dest.writeString(timeEndSend)
        dest.writeString(limitStartSendTime)
        dest.writeString(limitEndSendTime)
    }

    companion object CREATOR : Parcelable.Creator<SendFaxConfig> {
        override fun createFromParcel(parcel: Parcel): SendFaxConfig {
            // The positional arguments follow the constructor's field order, which is the same as
            // the write order above, so each value returns to its own field.
            val sendFaxConfig = SendFaxConfig(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            return sendFaxConfig
        }

        override fun newArray(size: Int): Array<SendFaxConfig?> {
            return arrayOfNulls(size)
        }
    }

}
