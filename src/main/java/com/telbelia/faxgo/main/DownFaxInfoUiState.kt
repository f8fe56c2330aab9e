package com.telbelia.faxgo.main

import com.telbelia.faxgo.base.BaseViewModel

/**
 * UiState that also carries a text progress value next to loading, success and error.
 */
class DownFaxInfoUiState<T>(
    isLoading: Boolean = false,
    isSuccess: T? = null,
    isError: String? = null,
    errorCode: Int = 0,
    var progress: String? = null
) : BaseViewModel.UiState<T>(isLoading = isLoading, isSuccess = isSuccess, isError = isError)
