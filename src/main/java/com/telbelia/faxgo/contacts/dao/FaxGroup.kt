/*
 * Holds a user's named group of fax number contacts and copies it to and from an Android Parcel.
 * writeToParcel writes the two ids, the name, a count and then each contact.
 * Creator.createFromParcel reads them back in exactly that order, so both sides must change
 * together.
 */
package com.telbelia.faxgo.contacts.dao

import android.os.Parcel
import android.os.Parcelable

data class FaxGroup(
    var id: Long = 0L,
    var userId: Long = 0L,
    var groupName: String = "",
    var faxNumberList: ArrayList<FaxNumberContact> = arrayListOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaxGroup> = Creator()
    }

    class Creator : Parcelable.Creator<FaxGroup> {
        override fun createFromParcel(parcel: Parcel) = FaxGroup(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            // The list size is read once and used both as capacity and element count
            parcel.readInt().let { size ->
                ArrayList<FaxNumberContact>(size).apply {
                    repeat(size) {
                        // Each contact reads its own fields from the shared parcel, so contacts
                        // come back in written order.
                        add(FaxNumberContact.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<FaxGroup>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeLong(userId)
        writeString(groupName)
        // The count tells the reader how many contacts follow; an empty list writes 0 and reads
        // back empty.
        writeInt(faxNumberList.size)

        faxNumberList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0
}
