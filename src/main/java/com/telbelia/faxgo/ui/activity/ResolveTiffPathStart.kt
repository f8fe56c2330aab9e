/*
 * Emits a state flagged isStart, with no data passed, ahead of the decoded TIFF pages.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.bean.FaxPage
import kotlinx.coroutines.flow.FlowCollector

class ResolveTiffPathStart() {

    suspend operator fun invoke(collector: FlowCollector<NewFaxUiState<List<FaxPage>>>) {
        collector.emit(NewFaxUiState(isStart = true))
    }
}
