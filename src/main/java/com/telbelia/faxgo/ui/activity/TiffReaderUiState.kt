package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.base.BaseViewModel

/**
 * Like UiState, but the second constructor flag is always false.
 */
class TiffReaderUiState<Result>(
    isLoading: Boolean = false,
    isSuccess: Result? = null,
    isError: String? = null
) : BaseViewModel.UiState<Result>(isLoading, false, isSuccess, isError)
