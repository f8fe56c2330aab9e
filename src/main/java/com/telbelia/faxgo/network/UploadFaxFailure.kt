/*
 * Emits a UploadFaxUiState that holds only the given fax as its failure.
 */
package com.telbelia.faxgo.network

import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.main.UploadFaxUiState

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UploadFaxUiState<Fax>>.emitUploadFaxFailure(
    fax: Fax
) {
    emit(UploadFaxUiState(failure = fax))
}
