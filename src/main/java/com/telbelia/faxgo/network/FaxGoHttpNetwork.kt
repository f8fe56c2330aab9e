package com.telbelia.faxgo.network

import com.telbelia.faxgo.database.emitServerVoiceLog
import com.telbelia.faxgo.device.bean.ServerVoiceListen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

object FaxGoHttpNetwork {

    /**
     * The voice recordings already saved under path: its .wav files, newest first
     * (database/EmitServerVoiceLog.kt). Nothing is fetched over the network.
     */
    suspend fun getVoiceListen(path: String): List<ServerVoiceListen> =
        flow { emitServerVoiceLog(path) }.first()
}
