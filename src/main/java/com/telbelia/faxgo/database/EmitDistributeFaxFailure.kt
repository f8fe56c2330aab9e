/*
 * Reports a failed fax distribution to the collector as a plain false.
 */
package com.telbelia.faxgo.database

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.emitDistributeFaxFailure(throwable: Throwable){
    emit(false)
}
