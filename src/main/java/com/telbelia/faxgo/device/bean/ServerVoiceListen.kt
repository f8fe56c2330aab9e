/*
 * Voice recording record passed between components as a Parcelable. Its natural order is newest
 * first by the createTime string. Data-class equality uses all four fields, so two entries with
 * the same createTime can compare as 0 yet be unequal.
 */
package com.telbelia.faxgo.device.bean

import android.os.Parcel
import android.os.Parcelable

data class ServerVoiceListen(
    var fileName: String = "",
    var duration: Long = 0,
    var createTime: String = "",
    var filePath: String = ""
) : Parcelable, Comparable<ServerVoiceListen> {

    // Newest first
    override fun compareTo(other: ServerVoiceListen): Int {
        // The arguments are reversed, so "b" sorts before "a".
        return other.createTime.compareTo(createTime)
    }

    // Written by hand (no parcelize plugin in the build): the fields in constructor order.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeLong(duration)
        parcel.writeString(createTime)
        parcel.writeString(filePath)
    }

    companion object CREATOR : Parcelable.Creator<ServerVoiceListen> {
        /**
         * Reads must follow the write order exactly: string, long, string, string. A null string
         * read back becomes empty.
         */
        override fun createFromParcel(parcel: Parcel) =
            ServerVoiceListen(parcel.readString() ?: "", parcel.readLong(), parcel.readString() ?: "", parcel.readString() ?: "")

        /**
         * The array's slots start null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ServerVoiceListen>(size)
    }
}
