/*
 * Emits the plain string "FAILED" for any failure and ignores the throwable.
 */
package com.telbelia.faxgo.database

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.pushDeviceCatch(e: Throwable) {
    emit("FAILED")
}
