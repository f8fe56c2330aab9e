/*
 * Carries download status through the base UiState, accepting alternate argument names: data backs
 * isSuccess, error backs isError, and init copies failedData and progressData into downloadError
 * and progress.
 */
package com.telbelia.faxgo.main

import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.database.entity.Fax

class DownloadFaxUiState<T>(
    isLoading: Boolean = false,
    isSuccess: T? = null,
    isError: String? = null,
    errorCode: Int = 0,
    var downloadError: T? = null,
    var progress: Fax? = null,
    data: T? = null, error: String? = null, failedData: T? = null, progressData: Fax? = null
) : BaseViewModel.UiState<T>(isLoading = isLoading, isSuccess = isSuccess ?: data, isError = isError ?: error) {
    /**
     * The alternate arguments override only when non-null, so a null failedData keeps any
     * downloadError passed directly.
     */
    init {
        if (failedData != null) downloadError = failedData
        if (progressData != null) progress = progressData
    }
}
