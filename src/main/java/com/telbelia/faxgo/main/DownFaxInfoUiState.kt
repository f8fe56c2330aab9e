/*
 * Adapts the base UiState for fax-info downloads: loading and data become isLoading and isSuccess,
 * and message becomes the mutable progress text.
 */
package com.telbelia.faxgo.main

import com.telbelia.faxgo.base.BaseViewModel

class DownFaxInfoUiState<T>(
    loading: Boolean = false,
    message: String? = null,
    isError: String? = null,
    errorCode: Int = 0,
    data: T? = null
) : BaseViewModel.UiState<T>(isLoading = loading, isSuccess = data, isError = isError) {
    var progress: String? = message
}
