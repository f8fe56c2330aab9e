/*
 * Holds one fax number with its owner, description, defined flag and contact id, and copies it to
 * and from an Android Parcel. writeToParcel and Creator.createFromParcel handle the six fields in
 * the same fixed order.
 */
package com.telbelia.faxgo.contacts.dao

import android.os.Parcel
import android.os.Parcelable

data class FaxNumber(
        var id: Long = 0L,
        var number: String = "",
        var belonger: String = "",
        var description: String = "",
        var isDefined: Boolean = false,
        var contactsId: Long = 0L
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaxNumber> = Creator()
    }

    class Creator : Parcelable.Creator<FaxNumber> {
        override fun createFromParcel(parcel: Parcel) = FaxNumber(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<FaxNumber>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(number)
        writeString(belonger)
        writeString(description)
        // The flag travels as an Int: true becomes 1 and false 0, and the reader treats any
        // non-zero value as true.
        writeInt(if (isDefined) 1 else 0)
        writeLong(contactsId)
    }

    override fun describeContents() = 0
}
