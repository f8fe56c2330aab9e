/*
 * Runs a page-list flow on the IO dispatcher and posts each state it emits to the grid LiveData;
 * both the start step and the body are objects invoked with the flow's collector.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.bean.FaxPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Results are handed over with postValue, so this may be collected on any thread; if several
 * states are posted before the main thread runs, observers see only the latest.
 */
internal suspend fun NewFaxViewModel.resolveTiffPathFlow(tiffPath: String) {
    flow<NewFaxUiState<List<FaxPage>>> { ResolveTiffPathCollector(tiffPath, this@resolveTiffPathFlow)(this) }
        .onStart { ResolveTiffPathStart()(this) }
        .flowOn(Dispatchers.IO)
        .collectLatest { result ->
            _addToGridFromFile.postValue(result)
        }
}
