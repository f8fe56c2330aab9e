/*
 * Runs the file-import flow, which emits a start state and then the processed pages, and posts
 * each collected state to the view model.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.bean.FaxPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class AddToGridFromFileBlock(private val filePath: List<String>, private val model: NewFaxViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) = flow<NewFaxUiState<List<FaxPage>>> {
        AddToGridFromFileCollector(filePath, model).invoke(this)
    }.onStart {
        // 开始时先发出 loading 状态
        AddToGridFromFileStart().invoke(this)
    }.collectLatest {
        AddToGridFromFileCollectLatest(model).invoke(it)
    }
}
