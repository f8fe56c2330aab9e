/*
 * Extends the base UiState for uploads: success fills isSuccess when that is null, and a non-null
 * failure replaces the error payload.
 */
package com.telbelia.faxgo.main

import com.telbelia.faxgo.base.BaseViewModel

class UploadFaxUiState<T>(
    isLoading: Boolean = false,
    isSuccess: T? = null,
    isError: String? = null,
    errorCode: Int = 0,
    var error: T? = null,
    var progress: T? = null,
    success: T? = null, failure: T? = null
) : BaseViewModel.UiState<T>(isLoading = isLoading, isSuccess = isSuccess ?: success, isError = isError) {
    init { if (failure != null) error = failure }
}
