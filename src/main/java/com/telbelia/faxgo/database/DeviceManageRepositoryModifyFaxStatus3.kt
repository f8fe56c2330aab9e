package com.telbelia.faxgo.database

import kotlinx.coroutines.flow.FlowCollector

/**
 * Always emits false, so collectors read this outcome as an unsuccessful modification.
 */
private suspend fun FlowCollector<Boolean>.modifyFaxStatus3() {
    emit(false)
}
