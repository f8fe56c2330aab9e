/*
 * Sends a password reset through UserRepository and exposes its progress to the UI. Callers set
 * loginType and phoneOrEmail first, then call resetUserPassword, which builds a request map and
 * pushes it into a LiveData that switchMap turns into a repository stream observed through
 * resetPassword.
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

class ResetUserViewModel(application: Application) :
    AndroidViewModel(application) {

    private val userRepository: UserRepository = UserRepository(application)

    private val resetUserPasswordLiveData = MutableLiveData<HashMap<String, String>>()
    var loginType: String = ""
    var phoneOrEmail: String = ""

    /**
     * Each new request map replaces the previous repository stream, so observers only follow the
     * latest reset.
     */
    val resetPassword: LiveData<LoginUiState<User>> =
            Transformations.switchMap(resetUserPasswordLiveData) {
                userRepository.resetUserPassword(it).asLiveData()
            }


    fun resetUserPassword(password: String) {
        val map = HashMap<String,String>()
        map["type"] = loginType
        map["password"] = password
        // Any other loginType, including the empty default, sends the identifier under the "email"
        // key.
        if("number" == loginType) {
            map["number"] = phoneOrEmail
        } else{
            map["email"] = phoneOrEmail
        }
        resetUserPasswordLiveData.value = map
    }
}
