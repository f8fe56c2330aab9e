/*
 * The object crosses a Parcel as a single Object array, one slot per constructor parameter in
 * declaration order. writeToParcel builds that array, and CREATOR reads it back and casts each
 * slot by its index to rebuild the object. isHeader, derived from headerName, lets the sectioned
 * list adapter tell header entries from fax rows.
 */
package com.telbelia.faxgo.database.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A fax as the lists show it (FaxDao_Impl's joined queries): the FAX row, its device (productID,
 * deviceName, ...), the contact whose number is the fax's phone (contactName, contactCompany,
 * contactId) and its file (filePath, fileContent of FAX_FILE). expand, headerName and eventTag
 * are screen state; an entry with a headerName is a section header of the sent list.
 */
data class FaxesWithDeviceAndContact(
    var id: Long = 0,
    var status: Int = 0,
    var pageTotal: Int = 0,
    var pageSended: Int = 0,
    var dialTotal: Int = 0,
    var priority: Int = 0,
    var serverId: String? = "",
    var receiver: String? = "",
    var file: String? = "",
    var deviceId: Int = 0,
    var userId: Int = 0,
    var deviceName: String? = "",
    var productID: String = "",
    var remark: String? = "",
    var time: String? = "",
    var sendTime: String? = "",
    var receiveTime: String? = "",
    var sendingPercentage: Int = 0,
    var sender: String? = "",
    var line: Int = 0,
    var speed: Int = 0,
    var spendTime: Int = 0,
    var delete: Boolean = false,
    var read: Boolean = false,
    var star: Boolean = false,
    var phone: String? = "",
    var taskId: Int = 0,
    var contactName: String? = "",
    var contactCompany: String? = "",
    var contactId: Long? = 0,
    var name: String? = "",
    var issue: String? = "",
    var faxFileId: Long? = 0,
    var downloadComplete: Boolean = false,
    var downloadFailed: Boolean = false,
    var downloadProgress: Int = 0,
    var uploadProgress: Int = 0,
    var sendingState: Int = 0,
    var serverName: String? = "",
    var localIP: String? = "",
    var remoteIP: String? = "",
    var devicePassword: String? = "",
    var filePath: String? = "",
    var fileContent: String? = "",
    var expand: Boolean = false,
    var headerName: String? = null,
    var eventTag: String? = ""
) : Parcelable, SectionEntity {

    // Any non-null headerName makes the entry a header, even an empty string. The default null
    // makes it a fax row.
    override val isHeader: Boolean
        get() = headerName != null

    // All 47 properties go into the array, slots 0 to 46. Parcel.writeArray tags each element with
    // its type, so boxed Long, Int and Boolean values and nulls come back as the same boxed types.
    // The order here must match the indexes in createFromParcel. A new property has to be added at
    // the same position in both places.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeArray(
        arrayOf(
            id, status, pageTotal, pageSended, dialTotal, priority, serverId, receiver, file,
            deviceId, userId, deviceName, productID, remark, time, sendTime, receiveTime,
            sendingPercentage, sender, line, speed, spendTime, delete, read, star, phone, taskId,
            contactName, contactCompany, contactId, name, issue, faxFileId, downloadComplete,
            downloadFailed, downloadProgress, uploadProgress, sendingState, serverName, localIP,
            remoteIP, devicePassword, filePath, fileContent, expand, headerName, eventTag
        )
    )

    // None of the properties holds a file descriptor, so no content flags are reported.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FaxesWithDeviceAndContact> {
            override fun createFromParcel(p: Parcel): FaxesWithDeviceAndContact {
                // The !! relies on writeToParcel always writing a non-null array. A slot whose
                // order or type no longer matches the writer fails here with a ClassCastException.
                val v = p.readArray(FaxesWithDeviceAndContact::class.java.classLoader)!!
                // Casts follow nullability. For example, v[29] (contactId) may be a written null
                // and stays null as Long?, while v[12] (productID) is cast to a non-null String.
                return FaxesWithDeviceAndContact(
                    v[0] as Long, v[1] as Int, v[2] as Int, v[3] as Int, v[4] as Int, v[5] as Int,
                    v[6] as String?, v[7] as String?, v[8] as String?, v[9] as Int, v[10] as Int,
                    v[11] as String?, v[12] as String, v[13] as String?, v[14] as String?,
                    v[15] as String?, v[16] as String?, v[17] as Int, v[18] as String?,
                    v[19] as Int, v[20] as Int, v[21] as Int, v[22] as Boolean, v[23] as Boolean,
                    v[24] as Boolean, v[25] as String?, v[26] as Int, v[27] as String?,
                    v[28] as String?, v[29] as Long?, v[30] as String?, v[31] as String?,
                    v[32] as Long?, v[33] as Boolean, v[34] as Boolean, v[35] as Int, v[36] as Int,
                    v[37] as Int, v[38] as String?, v[39] as String?, v[40] as String?,
                    v[41] as String?, v[42] as String?, v[43] as String?, v[44] as Boolean,
                    v[45] as String?, v[46] as String?
                )
            }

            // Required by Parcelable.Creator for typed array creation; the elements start out
            // null.
            override fun newArray(size: Int) = arrayOfNulls<FaxesWithDeviceAndContact>(size)
        }
    }
}
