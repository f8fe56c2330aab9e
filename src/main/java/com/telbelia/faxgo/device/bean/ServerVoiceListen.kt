package com.telbelia.faxgo.device.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServerVoiceListen(
    var fileName: String = "",
    var duration: Long = 0,
    var createTime: String = "",
    var filePath: String = ""
) : Parcelable, Comparable<ServerVoiceListen> {

    // Newest first
    override fun compareTo(other: ServerVoiceListen): Int {
        // createTime is compared as text, so its format must sort chronologically.
        return other.createTime.compareTo(createTime)
    }
}
