/*
 * Emits a state flagged isStart, with no data passed, to signal loading before any pages arrive.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.bean.FaxPage
import kotlinx.coroutines.flow.FlowCollector

class AddToGridFromFileStart() {

    suspend operator fun invoke(collector: FlowCollector<NewFaxUiState<List<FaxPage>>>) {
        collector.emit(NewFaxUiState(isStart = true))
    }
}
