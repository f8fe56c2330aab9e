/*
 * Carries a device record together with a fax count, and lets Android pass it between components
 * as a Parcel. writeToParcel flattens the properties in constructor order, and
 * CREATOR.createFromParcel rebuilds an instance by reading them back in that same order, so the
 * two must stay aligned field for field. Booleans travel as ints, and the nullable userId is
 * preceded by a presence flag.
 */
package com.telbelia.faxgo.database.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so the class can be built with no arguments; createFromParcel
 * passes values by position, so reordering these parameters changes which value each read fills.
 */
data class DeviceWithFaxesCount(
    var id: Long = 0,
    var localIP: String? = "",
    var remoteIP: String? = "",
    var productID: String? = "",
    var serverName: String? = "",
    var selected: Boolean = false,
    var startUp: Boolean = false,
    var taskID: String? = "",
    var downloadTaskID: Int = 0,
    var deviceName: String? = "",
    var devicePassword: String? = "",
    var permission: Int = 0,
    var extNumber: String? = "",
    var asyncStatus: Int = 0,
    var modified: Long = 0,
    var tempServerID: String? = "",
    var existDB: Boolean = false,
    var dateTime: String? = "",
    var deleteTag: Boolean = false,
    var connectStatus: Int = 0,
    var userId: Long? = 0,
    var count: Int = 0
) : Parcelable {

    // Equal when the fax count and server name match and the other device is selected
    override fun equals(other: Any?): Boolean {
        return other != null && other is DeviceWithFaxesCount && this.count == other.count && this.serverName == other.serverName && other.selected
    }

    /**
     * Each write here has a matching read at the same position in createFromParcel, so a new field
     * must be inserted at the same spot in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(localIP)
        parcel.writeString(remoteIP)
        parcel.writeString(productID)
        parcel.writeString(serverName)
        // Stored as 1 or 0 and rebuilt with readInt() != 0.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (startUp) 1 else 0)
        parcel.writeString(taskID)
        parcel.writeInt(downloadTaskID)
        parcel.writeString(deviceName)
        parcel.writeString(devicePassword)
        parcel.writeInt(permission)
        parcel.writeString(extNumber)
        parcel.writeInt(asyncStatus)
        parcel.writeLong(modified)
        parcel.writeString(tempServerID)
        parcel.writeInt(if (existDB) 1 else 0)
        parcel.writeString(dateTime)
        parcel.writeInt(if (deleteTag) 1 else 0)
        parcel.writeInt(connectStatus)
        // Nullable userId: presence flag followed by the value
        val userId = this.userId
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceWithFaxesCount> {
        override fun createFromParcel(parcel: Parcel): DeviceWithFaxesCount {
            return DeviceWithFaxesCount(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DeviceWithFaxesCount?> {
            return arrayOfNulls(size)
        }
    }
}
