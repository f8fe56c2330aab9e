/*
 * Holds the basic contact fields with no numbers, groups or fax number list, and passes them
 * through an Android Parcel. The write order and the read order must stay the same.
 */
package com.telbelia.faxgo.contacts.dao

import android.os.Parcel
import android.os.Parcelable

data class FaxContacts(
    var id: Long = 0,
    var familyName: String = "",
    var name: String = "",
    var company: String = "",
    var sortKey: String = "",
    var remarks: String = "",
    var isAsterisk: Boolean = false,
    var displayName: String = "",
    var userId: Long = 0,

    ): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the nine values in declaration order. Adding a field means adding it at the matching
     * position in createFromParcel as well.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(familyName)
        parcel.writeString(name)
        parcel.writeString(company)
        parcel.writeString(sortKey)
        parcel.writeString(remarks)
        parcel.writeInt(if (isAsterisk) 1 else 0)  // 将布尔值转为整数写入
        parcel.writeString(displayName)
        parcel.writeLong(userId)

    }
    companion object CREATOR : Parcelable.Creator<FaxContacts> {
        override fun createFromParcel(parcel: Parcel): FaxContacts {
            // Reads the values in the order writeToParcel wrote them. Each readString()!! throws
            // NullPointerException if a null string is read.
            return FaxContacts(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,  // 从整数转为布尔
                parcel.readString()!!,
                parcel.readLong(),

                )
        }
        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<FaxContacts?> {
            return arrayOfNulls(size)
        }
    }
}
