/*
 * Bundles one CFaxItem with a list of Fax records and a list of FaxNumberContact records so they
 * pass through one Parcel together. Each nested object writes itself into the same parcel in turn,
 * and each list is preceded by its size. Reading must mirror this order: the item, then the fax
 * count and faxes, then the contact count and contacts.
 */
package com.telbelia.faxgo.bean

import android.os.Parcel
import android.os.Parcelable
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.ui.activity.bean.CFaxItem

class SendFaxResult(
    var cFaxItem: CFaxItem = CFaxItem(),
    var faxes: List<Fax> = ArrayList(),
    var contactList: List<FaxNumberContact> = ArrayList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nested objects write straight into this parcel with no type marker, so the reader must
        // call the matching CREATOR at each position.
        cFaxItem.writeToParcel(dest,flags)

        // The size comes before the records so the reader knows how many to rebuild; an empty list
        // writes 0 and reads back as no records.
        dest.writeInt(faxes.size)
        for (fax in faxes) {
            fax.writeToParcel(dest,flags)
        }
        dest.writeInt(contactList.size)
        for (contact in contactList) {
            contact.writeToParcel(dest,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SendFaxResult> {
        override fun createFromParcel(parcel: Parcel): SendFaxResult {
            val cFaxItem = CFaxItem.CREATOR.createFromParcel(parcel)
            val faxes = ArrayList<Fax>()
            // `0 until parcel.readInt()` reads the count once, before any fax is read; a count of
            // 2 rebuilds two Fax objects.
            for (i in 0 until parcel.readInt()) {
                faxes.add(Fax.CREATOR.createFromParcel(parcel))
            }
            val contacts = ArrayList<FaxNumberContact>()
            for (i in 0 until parcel.readInt()) {
                contacts.add(FaxNumberContact.CREATOR.createFromParcel(parcel))
            }
            return SendFaxResult(cFaxItem,faxes,contacts)
        }

        override fun newArray(size: Int): Array<SendFaxResult?> {
            return arrayOfNulls(size)
        }
    }

}
