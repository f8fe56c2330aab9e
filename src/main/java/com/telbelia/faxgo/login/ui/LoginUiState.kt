package com.telbelia.faxgo.login.ui

import com.telbelia.faxgo.base.BaseViewModel

/**
 * 登录界面状态封装类
 */
class LoginUiState<T>(
    isLoading: Boolean = false, isSuccess: T? = null, isError: String? = null, errorCode: Int = 0,
    // Other names the repositories pass for the same values.
    data: T? = null, errorMsg: String? = null, msg: String? = null, code: Int = 0
) : BaseViewModel.UiState<T>(isLoading, false, isSuccess ?: data, isError ?: errorMsg ?: msg) {
    val errorCode: Int = if (errorCode != 0) errorCode else code
}
