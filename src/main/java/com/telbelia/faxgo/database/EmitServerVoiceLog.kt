/*
 * Walks a directory tree, turns each regular .wav file into a listen entry, sorts the entries
 * newest first and emits the list once.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.ServerVoiceListen

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<ServerVoiceListen>>.emitServerVoiceLog(path: String) {
    val listenList = mutableListOf<ServerVoiceListen>()
    File(path).walk()
        .filter(isFileFilter)
        .filter(isWavFileFilter)
        .map(fileToServerVoiceListen)
        .forEach { listenList.add(it) }
    if (listenList.size > 1) {
        listenList.sortWith(serverVoiceListenByCreateTimeDesc)
    }
    // If nothing matches, an empty list is still emitted.
    emit(listenList)
}
