/*
 * Applies per-fax download updates to the matching row of the received-fax list. Each branch finds
 * the first adapter item whose id equals the update's id, changes it in place and then hands it
 * back through setData at that index. When no row matches, nothing changes. The three branches are
 * separate checks, so one value can touch a row up to three times.
 */
package com.telbelia.faxgo.main.ui

import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.main.DownloadFaxUiState

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadFaxStateCollector(
    private val f: ReceivedFaxFragment
) : FlowCollector<DownloadFaxUiState<Fax>> {
    override suspend fun emit(value: DownloadFaxUiState<Fax>) {
        if (value.isLoading) {
            val faxFile = value.progress!!
            for ((index, item) in f.receivedFaxAdapter.data.withIndex()) {
                if (item.id == faxFile.id) {
                    // Clearing the flag lets a row that failed before show progress again.
                    item.downloadFailed = false
                    item.downloadProgress = faxFile.downloadProgress
                    f.receivedFaxAdapter.setData(index, item)
                    break
                }
            }
        }

        value.isSuccess?.let {
            for ((index, item) in f.receivedFaxAdapter.data.withIndex()) {
                if (item.id == it.id) {
                    // A null faxFile leaves both fileContent and filePath null on the row.
                    item.fileContent = it.faxFile?.fileContent
                    item.filePath = it.faxFile?.filePath
                    // The stored id is widened to Long.
                    item.faxFileId = it.faxFileId.toLong()
                    f.receivedFaxAdapter.setData(index, item)
                    break
                }
            }
        }

        value.downloadError?.let { faxesWithDeviceAndContact ->
            for ((index, item) in f.receivedFaxAdapter.data.withIndex()) {
                if (item.id == faxesWithDeviceAndContact.id) {
                    item.downloadFailed = true
                    f.receivedFaxAdapter.setData(index, item)
                    break
                }
            }
        }
    }
}
