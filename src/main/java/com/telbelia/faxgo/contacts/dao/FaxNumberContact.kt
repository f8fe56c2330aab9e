/*
 * Room entity for a fax number, indexed on number, that can also be passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order. Equality ignores id and uses only number and belongGroup, so sets hold one entry
 * per pair.
 */
package com.telbelia.faxgo.contacts.dao

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index("number")])
data class FaxNumberContact(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var number: String = "",
    var belonger: String? = "",
    var description: String? = "",
    @ColumnInfo(defaultValue = "0") var isDefined: Boolean = false,
    var contactsId: Long = 0,
    var company: String? = "",
    @ColumnInfo(defaultValue = "") var detail: String = "",
    @ColumnInfo(defaultValue = "0") var belongGroup: Boolean = false,
    @ColumnInfo(defaultValue = "0") var groupId: Long = 0,
    @Ignore var check: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // id可能为空，先写入是否存在的标记
        val idValue = id
        // A presence flag comes first, so the reader knows whether to read a long: a null id
        // writes only 0, while an id of 5 writes 1 and then 5.
        if (idValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(idValue)
        }
        writeString(number)
        writeString(belonger)
        writeString(description)
        // Booleans are written as 1 or 0 and read back as != 0.
        writeInt((if (isDefined) 1 else 0).toInt())
        writeLong(contactsId)
        writeString(company)
        writeString(detail)
        writeInt((if (belongGroup) 1 else 0).toInt())
        writeLong(groupId)
        writeInt((if (check) 1 else 0).toInt())
    }

    //判断相等，如果number和belongGroup相同，则认为2个FaxNumberContact实例相等
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        // Instances with number "123" and belongGroup false are equal even if their ids differ, so
        // a set keeps only the first one added.
        if (other is FaxNumberContact) {
            //id可能为空，所以number相同和belong相同就够了
            return number == other.number && belongGroup == other.belongGroup
        }

        return false
    }

    // 与equals保持一致，只使用number和belongGroup
    override fun hashCode(): Int {
        return 31 * number.hashCode() + belongGroup.hashCode()
    }

    override fun toString(): String {
        return "FaxNumberContact(id=$id, number=$number, belonger=$belonger, description=$description, isDefined=$isDefined, contactsId=$contactsId, company=$company, detail=$detail, belongGroup=$belongGroup, groupId=$groupId, check=$check)"
    }

    class Creator : Parcelable.Creator<FaxNumberContact> {
        override fun createFromParcel(parcel: Parcel): FaxNumberContact {
            return FaxNumberContact(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FaxNumberContact?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaxNumberContact> = Creator()
    }
}
