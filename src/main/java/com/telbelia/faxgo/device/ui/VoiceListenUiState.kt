package com.telbelia.faxgo.device.ui

import com.telbelia.faxgo.base.BaseViewModel

/**
 * The second UiState flag is always false for this state. isListening is its own mutable flag.
 */
class VoiceListenUiState<T>(
    isLoading: Boolean = false,
    var isListening: Boolean = false,
    isSuccess: T? = null,
    isError: String? = null,
    successData: T? = null, errMsg: String? = null
) : BaseViewModel.UiState<T>(isLoading, false ,isSuccess ?: successData, isError ?: errMsg) {
    // successData is what ServerVoiceViewModel emits once the line streams: the screen shows it as listening
    init { if (successData != null) isListening = true }
}
