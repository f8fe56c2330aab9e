/*
 * Holds one contact together with its fax numbers so it can travel through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order,
 * because a Parcel has no field names. The fax number list is written as a count followed by each
 * entry, and each entry is handled by FaxNumber's own writeToParcel and CREATOR.
 */
package com.telbelia.faxgo.contacts.dao

import android.os.Parcel
import android.os.Parcelable

data class FaxContactNumber(
    var id: Long = 0,
    var familyName: String = "",
    var name: String = "",
    var company: String = "",
    var sortKey: String = "",
    var remarks: String = "",
    var isAsterisk: Boolean = false,
    var displayName: String = "",
    var userId: Long = 0,
    var numbers: String? = "",
    var groups: String? = "",
    var ids: String? = "",
    var descriptions: String? = "",
    var faxNumberList: MutableList<FaxNumber> = mutableListOf(),
    var belongGroup: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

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
        parcel.writeString(numbers)
        parcel.writeString(groups)
        parcel.writeString(ids)
        parcel.writeString(descriptions)
        // The size comes first so the reader knows how many entries to read. For example, with two
        // numbers the parcel holds 2 and then two FaxNumber records.
        parcel.writeInt(faxNumberList.size) // 写入 List 大小
        faxNumberList.forEach { it.writeToParcel(parcel, flags) } // 逐个写入 FaxNumber
        // belongGroup is written after the whole list, so the reader reaches it only after it has
        // read every list entry.
        parcel.writeInt(
            if (belongGroup) {
                1
            } else {
                0
            }
        )
    }
    companion object CREATOR : Parcelable.Creator<FaxContactNumber> {
        override fun createFromParcel(parcel: Parcel): FaxContactNumber {
            // The arguments are positional and follow the write order. Each readString()!! throws
            // NullPointerException if a null string is read, while the four nullable fields take
            // null as it is.
            return FaxContactNumber(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,  // 从整数转为布尔
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { size -> MutableList(size) { FaxNumber.CREATOR.createFromParcel(parcel) } }, // 读取 FaxNumber 列表
                parcel.readInt() != 0
            )
        }
        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<FaxContactNumber?> {
            return arrayOfNulls(size)
        }
    }
}
