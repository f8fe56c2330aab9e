/*
 * Emits the fixed string FAILED into the collecting String flow.
 */
package com.telbelia.faxgo.database

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.syncDeviceFailed() {
    emit("FAILED")
}
