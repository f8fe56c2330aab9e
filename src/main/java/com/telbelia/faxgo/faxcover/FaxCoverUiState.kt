/*
 * Adapts BaseViewModel.UiState: isSuccess wins over data, isError over errorMsg, and the second
 * argument is always false.
 */
package com.telbelia.faxgo.faxcover

import com.telbelia.faxgo.base.BaseViewModel

class FaxCoverUiState<T>(
    isLoading: Boolean = false,
    isSuccess: T? = null,
    isError: String? = null,
    data: T? = null, errorMsg: String? = null
) :
    BaseViewModel.UiState<T>(isLoading, false, isSuccess ?: data, isError ?: errorMsg)
