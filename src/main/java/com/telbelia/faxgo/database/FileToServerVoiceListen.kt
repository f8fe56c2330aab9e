/*
 * Maps a file to a listen entry holding its base name, formatted modification time and absolute
 * path.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.device.bean.ServerVoiceListen

import java.io.File

val fileToServerVoiceListen: (File) -> ServerVoiceListen = {
    ServerVoiceListen().apply {
        val fileName = it.nameWithoutExtension
        val creatTime = TimeUtils.milliseconds2String(it.lastModified())
        // Integer division truncates, so a 441000-byte file gives 20 and anything under 22050
        // bytes gives 0.
        duration = it.length() / 22050
        createTime = creatTime
        filePath = it.absolutePath
        this.fileName = fileName
    }
}
