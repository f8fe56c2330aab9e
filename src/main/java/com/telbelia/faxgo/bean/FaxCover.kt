/*
 * Holds a mutable fax cover sheet, with thirteen text fields and five checkbox flags, that can be
 * passed between Android components in a Parcel. writeToParcel writes the fields in declaration
 * order, strings first and then flags as ints. The nested Creator reads them back in that same
 * order into the positional constructor. The companion's CREATOR field is what the platform looks
 * up to rebuild the object.
 */
package com.telbelia.faxgo.bean

import android.os.Parcel
import android.os.Parcelable

data class FaxCover(
    var recipient: String = "",
    var number: String = "",
    var from: String = "",
    var date: String = "",
    var totalPage: String = "",
    var cc: String = "",
    var subject: String = "",
    var comment: String = "",
    var company: String = "",
    var address: String = "",
    var senderFax: String = "",
    var phone: String = "",
    var email: String = "",
    var urgent: Boolean = false,
    var forReview: Boolean = false,
    var pleaseComment: Boolean = false,
    var pleaseReply: Boolean = false,
    var pleaseRecycle: Boolean =false
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(recipient)
            writeString(number)
            writeString(from)
            writeString(date)
            writeString(totalPage)
            writeString(cc)
            writeString(subject)
            writeString(comment)
            writeString(company)
            writeString(address)
            writeString(senderFax)
            writeString(phone)
            writeString(email)
            // Each flag is written as 1 for true and 0 for false. The reader treats any nonzero
            // int as true.
            writeInt(if (urgent) 1 else 0)
            writeInt(if (forReview) 1 else 0)
            writeInt(if (pleaseComment) 1 else 0)
            writeInt(if (pleaseReply) 1 else 0)
            writeInt(if (pleaseRecycle) 1 else 0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FaxCover> {
        override fun createFromParcel(parcel: Parcel): FaxCover {
            // The arguments are positional, so they must match the write order exactly. A null
            // string read here throws a NullPointerException because of the !! operator.
            return FaxCover(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FaxCover?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaxCover> = Creator()
    }
}
