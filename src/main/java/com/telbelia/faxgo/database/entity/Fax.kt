/*
 * Fax is a Kotlin data class that travels as a Parcelable. values() flattens every field into one
 * array, with the optional faxFile spread over five trailing slots, and CREATOR reads that array
 * back by index. Both sides therefore depend on the same order. The companion also builds a Fax
 * from a FaxesWithDeviceAndContact entry and copies an existing Fax.
 */
package com.telbelia.faxgo.database.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A received or sent fax: row of the FAX table (columns in AppDatabase_Impl, read and written by
 * FaxDao_Impl). productID, taskGroup and faxFile are not stored: the server a fax came from, the
 * task group of an upload and the file a download produced.
 */
data class Fax(
    var id: Long = 0,
    var status: Int = 0,
    var pageTotal: Int = 0,
    var pageSended: Int = 0,
    var dialTotal: Int = 0,
    var priority: Int = 0,
    var receiveTime: String? = "",
    var sendTime: String? = "",
    var serverId: String? = "",
    var remark: String? = "",
    var time: String? = "",
    var read: Boolean = false,
    var phone: String = "",
    var sendingPercentage: Int = 0,
    var name: String? = "",
    var taskId: Int = 0,
    var issue: String? = "",
    var receiver: String? = "",
    var sender: String? = "",
    var isDelete: Boolean = false,
    var star: Boolean = false,
    var line: Int = 0,
    var spendTime: Int = 0,
    var speed: Int = 0,
    var userId: Int = 0,
    var deviceId: Int = 0,
    var faxFileId: Int = 0,
    var file: String? = "",
    var downloadComplete: Boolean = false,
    var downloadFailed: Boolean = false,
    var downloadProgress: Int = 0,
    var uploadProgress: Int = 0,
    var sendingState: Int = 0,
    var productID: String = "",
    var taskGroup: Int = 0,
    var faxFile: FaxFile? = null
) : Parcelable {

    /**
     * The parcel layout has 40 slots. Slots 0 to 34 hold the constructor fields in declaration
     * order, and slots 35 to 39 hold faxFile's id, fileName, filePath, fileContent and totalPage.
     * A null faxFile writes five nulls. Adding or moving a field means changing this array and the
     * casts in createFromParcel together.
     */
    private fun values() = arrayOf(
        id, status, pageTotal, pageSended, dialTotal, priority, receiveTime, sendTime, serverId,
        remark, time, read, phone, sendingPercentage, name, taskId, issue, receiver, sender,
        isDelete, star, line, spendTime, speed, userId, deviceId, faxFileId, file,
        downloadComplete, downloadFailed, downloadProgress, uploadProgress, sendingState,
        productID, taskGroup, faxFile?.id, faxFile?.fileName, faxFile?.filePath,
        faxFile?.fileContent, faxFile?.totalPage
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeArray(values())

    /**
     * 0 because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Fax> {
            override fun createFromParcel(p: Parcel): Fax {
                val v = p.readArray(Fax::class.java.classLoader)!!
                // Each slot is cast back to the type it was written with. A null in slot 35 means
                // no faxFile; otherwise FaxFile is rebuilt from slots 35 to 39.
                return Fax(
                    v[0] as Long, v[1] as Int, v[2] as Int, v[3] as Int, v[4] as Int, v[5] as Int,
                    v[6] as String?, v[7] as String?, v[8] as String?, v[9] as String?,
                    v[10] as String?, v[11] as Boolean, v[12] as String, v[13] as Int,
                    v[14] as String?, v[15] as Int, v[16] as String?, v[17] as String?,
                    v[18] as String?, v[19] as Boolean, v[20] as Boolean, v[21] as Int,
                    v[22] as Int, v[23] as Int, v[24] as Int, v[25] as Int, v[26] as Int,
                    v[27] as String?, v[28] as Boolean, v[29] as Boolean, v[30] as Int,
                    v[31] as Int, v[32] as Int, v[33] as String, v[34] as Int,
                    (v[35] as Long?)?.let {
                        FaxFile(it, v[36] as String?, v[37] as String?, v[38] as String?, v[39] as Int)
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Fax>(size)
        }

        /** The FAX row of a list entry (its device and contact parts are dropped). */
        fun toFax(f: FaxesWithDeviceAndContact) = Fax(
            f.id, f.status, f.pageTotal, f.pageSended, f.dialTotal, f.priority, f.receiveTime,
            f.sendTime, f.serverId, f.remark, f.time, f.read, f.phone ?: "", f.sendingPercentage,
            f.name, f.taskId, f.issue, f.receiver, f.sender, f.delete, f.star, f.line, f.spendTime,
            f.speed, f.userId, f.deviceId, (f.faxFileId ?: 0).toInt(), f.file, f.downloadComplete,
            f.downloadFailed, f.downloadProgress, f.uploadProgress, f.sendingState, f.productID
        )

        /** A copy, so the caller's fax stays as it is. */
        fun toFax(f: Fax) = f.copy()
    }
}
