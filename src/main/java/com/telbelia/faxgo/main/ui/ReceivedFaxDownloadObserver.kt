/*
 * Suspends the caller while a collector bound to the fragment consumes each download-state value.
 */
package com.telbelia.faxgo.main.ui

/**
 * 收集下载状态并刷新列表。
 */
suspend fun ReceivedFaxFragment.observeDownloadState() {
    viewModel.downloadState.collect(DownloadFaxStateCollector(this))
}
