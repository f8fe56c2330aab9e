package com.telbelia.faxgo.device.bean

import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.bean.ServerLogProgress

/**
 * errorCode is taken here; the second UiState argument is always false.
 */
class DeviceUiState<T>(
    isLoading: Boolean = false,
    isSuccess: T? = null,
    isError: String? = null,
    errorCode: Int = 0,
    val progress: ServerLogProgress? = null
) : BaseViewModel.UiState<T>(isLoading, false, isSuccess, isError)
