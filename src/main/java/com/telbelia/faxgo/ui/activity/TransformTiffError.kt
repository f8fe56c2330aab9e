/*
 * Emits a UI state whose only content is the throwable's message as the error.
 */
package com.telbelia.faxgo.ui.activity

import kotlinx.coroutines.flow.FlowCollector

    suspend fun FlowCollector<NewFaxUiState<*>>.emitTransformTiffError(e: Throwable) {
        emit(NewFaxUiState<Any>(error = e.message))
    }
