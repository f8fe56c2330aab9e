/*
 * Decodes a TIFF fax file into pages, runs each one through the view model and emits them as one
 * state.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.bean.FaxStruct
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解析 Tiff 文件
 */
class ResolveTiffPathCollector(private val tiffPath: String, private val model: NewFaxViewModel) {

    suspend operator fun invoke(collector: FlowCollector<NewFaxUiState<List<FaxPage>>>) {
        val faxPageList = FaxStruct.decodeFax(tiffPath).faxPages
        // Pages with a null or empty srcPath are dropped before disposeBinPath runs.
        val list = faxPageList.filter { !it.srcPath.isNullOrEmpty() }
            .map { model.disposeBinPath(it) }
        collector.emit(NewFaxUiState(data = list))
    }
}
