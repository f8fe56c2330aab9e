package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.base.BaseViewModel

class NewFaxUiState<T>(
    isLoading: Boolean = false,
    isSuccess: T? = null,
    isError: String? = null,
    var progress: Int? = 0
) : BaseViewModel.UiState<T>(isLoading, false, isSuccess, isError)
