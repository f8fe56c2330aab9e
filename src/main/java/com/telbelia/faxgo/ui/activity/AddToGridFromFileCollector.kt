/*
 * Turns file paths into fax pages with preprocessed images and emits them all as one state.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.common.utils.ImageUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 核心处理块：用于生成缩略图
 */
class AddToGridFromFileCollector(private val filePath: List<String>, private val model: NewFaxViewModel) {

    /**
     * Empty paths are skipped, and one file may expand into several page paths. Each page's
     * binSrcPath starts out equal to its new binaryPath.
     */
    suspend operator fun invoke(collector: FlowCollector<NewFaxUiState<List<FaxPage>>>) {

        // 1、处理文件→每页一条，2、生成缩略图并填充到同一条
        val faxPages = filePath.filter { it.isNotEmpty() }
            .flatMap { model.disposeDocumentType(it) }
            .map { path -> FaxPage(path).apply { binaryPath = ImageUtil.preproccessImage(path, model.mSendImageFolder);binSrcPath = binaryPath } }

        collector.emit(NewFaxUiState(data = faxPages))
    }
}
