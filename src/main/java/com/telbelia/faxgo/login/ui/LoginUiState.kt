package com.telbelia.faxgo.login.ui

import com.telbelia.faxgo.base.BaseViewModel

/**
 * 登录界面状态封装类
 */
class LoginUiState<T>(
    isLoading: Boolean = false, isSuccess: T? = null, isError: String? = null, val errorCode: Int = 0
) : BaseViewModel.UiState<T>(isLoading, false, isSuccess, isError)
