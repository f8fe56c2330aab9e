package com.telbelia.faxgo.database.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A fax server: row of the DEVICE table (columns bound in DeviceDao_Impl), and the Gson form of a
 * device in the cloud device lists. The last five fields are not stored in the table.
 * deleteTag is nullable because a cloud entry without it is skipped by the sync.
 */
data class Device(
    var id: Long = 0,
    var localIP: String? = "",
    var remoteIP: String? = "",
    var productID: String = "",
    var serverName: String? = "",
    var selected: Boolean = false,
    var startUp: Boolean = false,
    var taskID: String = "",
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
    var deleteTag: Boolean? = false,
    var connectStatus: Int = 0,
    var userId: Long? = 0,
    var internetPort: Int = 3001,
    var connectPort: Int = 0,
    var remoteIP2: String? = "",
    var lineStatus: String? = "",
    var md5Encrypt: Boolean = false,
    var recommend: Boolean = false
) : Parcelable {

    // One device per server ID (upper or lower case), as in the cloud lists and device.bean.Device.
    // Gson may leave productID null, hence the null-safe hashCode.
    override fun equals(other: Any?) = other is Device && productID.equals(other.productID, true)

    override fun hashCode() = (productID as String?)?.uppercase().hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeArray(
            arrayOf(
                id, localIP, remoteIP, productID, serverName, selected, startUp, taskID,
                downloadTaskID, deviceName, devicePassword, permission, extNumber, asyncStatus,
                modified, tempServerID, existDB, dateTime, deleteTag, connectStatus, userId,
                internetPort, connectPort, remoteIP2, lineStatus, md5Encrypt, recommend
            )
        )
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Device> {
            override fun createFromParcel(p: Parcel): Device {
                val v = p.readArray(Device::class.java.classLoader)!!
                return Device(
                    v[0] as Long, v[1] as String?, v[2] as String?, (v[3] as String?) ?: "", v[4] as String?,
                    v[5] as Boolean, v[6] as Boolean, (v[7] as String?) ?: "", v[8] as Int, v[9] as String?,
                    v[10] as String?, v[11] as Int, v[12] as String?, v[13] as Int, v[14] as Long,
                    v[15] as String?, v[16] as Boolean, v[17] as String?, v[18] as Boolean?,
                    v[19] as Int, v[20] as Long?, v[21] as Int, v[22] as Int, v[23] as String?,
                    v[24] as String?, v[25] as Boolean, v[26] as Boolean
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Device>(size)
        }

        /** The stored device of a list entry that also carries a fax count. */
        fun toDevice(d: DeviceWithFaxesCount) = Device(
            d.id, d.localIP, d.remoteIP, d.productID ?: "", d.serverName, d.selected, d.startUp,
            d.taskID ?: "", d.downloadTaskID, d.deviceName, d.devicePassword, d.permission,
            d.extNumber, d.asyncStatus, d.modified, d.tempServerID, d.existDB, d.dateTime,
            d.deleteTag, d.connectStatus, d.userId
        )
    }
}
