/*
 * Folds several alias parameters into one BaseViewModel.UiState: loading is true if any loading
 * flag is set, and success and error each take the first non-null alias in order.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.base.BaseViewModel

class NewFaxUiState<T>(
    isLoading: Boolean = false,
    isSuccess: T? = null,
    isError: String? = null,
    var progress: Int? = 0,
    // Other names the flows pass for the same values.
    isStart: Boolean = false, inProgress: Boolean = false, data: T? = null, success: T? = null,
    error: String? = null, errorMessage: String? = null
) : BaseViewModel.UiState<T>(isLoading || isStart || inProgress, false, isSuccess ?: data ?: success, isError ?: error ?: errorMessage)
