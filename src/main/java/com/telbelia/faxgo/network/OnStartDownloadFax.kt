/*
 * Clears the fax's failure flag and sets its progress to zero, then emits an in-progress state, so
 * each download attempt starts fresh.
 */
package com.telbelia.faxgo.network

import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.main.DownloadFaxUiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun onStartDownloadFax(
    fax: Fax,
    collector: FlowCollector<DownloadFaxUiState<Fax>>
) {
    fax.downloadFailed = false
    fax.downloadProgress = 0
    collector.emit(DownloadFaxUiState(true, progressData = fax))
}
