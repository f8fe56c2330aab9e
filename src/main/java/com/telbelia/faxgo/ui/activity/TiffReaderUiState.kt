/*
 * Maps alternative argument names onto BaseViewModel.UiState, fixing its second flag to false.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.base.BaseViewModel

/**
 * First non-null wins: isSuccess, paths, data; then isError, errorMsg, error.
 */
class TiffReaderUiState<Result>(
    isLoading: Boolean = false,
    isSuccess: Result? = null,
    isError: String? = null,
    paths: Result? = null, data: Result? = null, errorMsg: String? = null, error: String? = null
) : BaseViewModel.UiState<Result>(isLoading, false, isSuccess ?: paths ?: data, isError ?: errorMsg ?: error)
