/*
 * Adapts BaseViewModel.UiState for adding a device, always passing false as its second flag and
 * using isError ahead of error.
 */
package com.telbelia.faxgo.device.ui

import com.telbelia.faxgo.base.BaseViewModel

class AddDeviceUiState<T>(isLoading: Boolean = false, data: T? = null, isError: String? = null, error: String? = null) :
    BaseViewModel.UiState<T>(isLoading, false, data, isError ?: error)
