package com.telbelia.faxgo.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The app's ViewModels: an AndroidViewModel with a main-thread launcher and the UiState that
 * screens observe.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    /**
     * A screen state. The flags are read both as properties (`state.isLoading`) and as calls
     * (`state.isLoading()`), so each has a function beside its property.
     */
    open class UiState<T>(
        @get:JvmName("loading") val isLoading: Boolean = false,
        val isRefresh: Boolean = false,
        @get:JvmName("success") val isSuccess: T? = null,
        @get:JvmName("error") val isError: String? = null
    ) {
        fun isLoading(): Boolean = isLoading
        fun isSuccess(): T? = isSuccess
        fun isError(): String? = isError
    }
}
