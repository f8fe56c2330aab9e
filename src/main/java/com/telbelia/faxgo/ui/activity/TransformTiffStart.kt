/*
 * Emits a UI state with inProgress set to true.
 */
package com.telbelia.faxgo.ui.activity

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NewFaxUiState<*>>.emitTransformTiffStart() {
    emit(NewFaxUiState<Any>(inProgress = true))
}
