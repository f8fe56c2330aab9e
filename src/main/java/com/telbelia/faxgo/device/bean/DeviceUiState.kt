/*
 * Maps the several argument names the flows use onto the base UiState constructor.
 */
package com.telbelia.faxgo.device.bean

import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.bean.ServerLogProgress

/**
 * Loading is true if either flag is set. Data is the first non-null of data, success or messages.
 * Error text is the first non-null of isError, error, errorMsg or message. The second base
 * argument is always false, and code is not passed to the base.
 */
class DeviceUiState<T>(
    isLoading: Boolean = false,
    data: T? = null,
    isError: String? = null,
    code: Int = 0,
    val progress: ServerLogProgress? = null,
    // Other names the flows pass for the same values.
    loading: Boolean = false, success: T? = null, messages: T? = null,
    error: String? = null, errorMsg: String? = null, message: String? = null
) : BaseViewModel.UiState<T>(isLoading || loading, false, data ?: success ?: messages, isError ?: error ?: errorMsg ?: message)
