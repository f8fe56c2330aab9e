/*
 * Sends user updates and username lookups through the repository and exposes their results as
 * LiveData. A User set on updateUserLiveData starts an update whose UI states appear in
 * updateUser, and a username set on findUserLiveData starts a local lookup shown in findUser. Set
 * loginType and phoneOrEmail before calling updateUserInfo, because it copies them into the user.
 */
package com.telbelia.faxgo.account.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import com.telbelia.faxgo.database.UserRepository
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.login.ui.LoginUiState

class CompleteUserViewModel(application: Application) : AndroidViewModel(application) {
    private val userRepository: UserRepository = UserRepository(application)
    private var updateUserLiveData: MutableLiveData<User> = MutableLiveData()
    /**
     * Each new user switches to a fresh repository stream, so observers only see states from the
     * latest update.
     */
    val updateUser: LiveData<LoginUiState<User>> = Transformations.switchMap(updateUserLiveData) { query ->
        userRepository.updateUserInfo(query).asLiveData()
    }

    private val findUserLiveData = MutableLiveData<String>()
    val findUser: LiveData<Result<User?>> = Transformations.switchMap(findUserLiveData) { query ->
        userRepository.findLocalUserByUsername(query)
    }

    var isShowDialog = false
    var loginType = ""
    var phoneOrEmail = ""
    var findLocalUser :User ?=null

    fun updateUserInfo(user: User) {
        user.loginType = loginType
        // Only the exact value "number" stores phoneOrEmail as the phone. Any other loginType,
        // including an empty one, stores it as the email.
        if ("number" == loginType)
            user.phone = phoneOrEmail
        else
            user.email = phoneOrEmail
        // This uses setValue, so the call must happen on the main thread.
        updateUserLiveData.value = user
    }

    fun findUsername(username: String) {
        findUserLiveData.value = username
    }
}
