/*
 * Turns a username and password into a User and feeds it through switchMap to
 * UserRepository.insertLocalUser, exposing the insert's states as LiveData for the
 * create-local-account screen.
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

class CreateLocalViewModel(application: Application) : AndroidViewModel(application) {

    private val userRepository: UserRepository = UserRepository(application)

    /** 插入新用户 */
    private val userLiveData = MutableLiveData<User>()
    /**
     * Each new User replaces the previous insert's LiveData; the repository call starts only once
     * this has an active observer.
     */
    val insertUserIdLiveData: LiveData<LoginUiState<User>> = Transformations.switchMap(userLiveData) { user ->
        userRepository.insertLocalUser(user).asLiveData()
    }

    fun insert(username: String, password: String) {
        val user = User(
            username = username,
            password = password
        )
        userLiveData.value = user
    }
}
