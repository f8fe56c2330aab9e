/*
 * Orders listen entries by createTime descending by swapping the operands, so null createTimes
 * sort last.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.device.bean.ServerVoiceListen

val serverVoiceListenByCreateTimeDesc =
    Comparator<ServerVoiceListen> { o1, o2 ->
        compareValues(
            o2.createTime,
            o1.createTime,
        )
    }
