/*
 * Holds the login screen's state. It builds a login request map either from a previously chosen
 * saved user or from the typed username, runs the repository's login flow, and republishes each
 * emitted state through uiState. It also exposes the saved user list and a username lookup driven
 * by findUserLiveData through switchMap. Deleting a saved user also removes that user's devices
 * and faxes.
 */
package com.telbelia.faxgo.login.ui

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.common.utils.RegularUtils
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.UserRepository
import com.telbelia.faxgo.database.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    private val userRepository: UserRepository = UserRepository(application)

    private val deviceRepository: DeviceRepository = DeviceRepository(application)

    private val faxRepository: FaxRepository = FaxRepository(application)

    val encryptUsername: String = EncryptSPUtil.get("encryptusername", "")

    var findUserLiveData = MutableLiveData<String>()

    private val _uiState = MutableLiveData<LoginUiState<User>>()
    val uiState: LiveData<LoginUiState<User>> = _uiState

    private val _users = userRepository.getAllUsers()

    val users: LiveData<List<User>>
        get() = _users

    var loginUser: User? = null

    /**
     * Each new value set on findUserLiveData swaps in a fresh lookup LiveData from the repository,
     * so observers see only the latest query's result. No lookup runs until findUser is observed.
     */
    val findUser: LiveData<Result<User?>> = Transformations.switchMap(findUserLiveData) { query ->
        userRepository.findUserByUsername(query)
    }

    fun login(username: String, password: String) {
        val userMap = HashMap<String, String>()
        // When loginUser is set, its stored phone takes priority over its email, and with neither
        // the type is "nickname". The typed username is classified only when loginUser is null;
        // for example, a mobile-like string gives type "number" with number=username.
        val userType: String = loginUser?.run {
            if (TextUtils.isEmpty(phone)) {
                if (!TextUtils.isEmpty(email)) {
                    userMap["email"] = email!!
                    "email"
                } else {
                    "nickname"
                }
            } else {
                userMap["number"] = phone!!
                "number"
            }
        } ?: (if (RegularUtils.isMobile(username)) {
            userMap["number"] = username
            "number"
        } else {
            if (RegularUtils.isEmail(username)) {
                userMap["email"] = username
                "email"
            } else {
                "nickname"
            }
        })
        // These three keys are always set, so for phone or email logins the identifier appears
        // twice in the map.
        userMap["username"] = username
        userMap["type"] = userType
        userMap["password"] = password

        viewModelScope.launch {
            userRepository.login(userMap).collect {
                // postValue lets emissions from any thread reach observers, but emissions that
                // arrive close together may coalesce so that only the last is delivered.
                _uiState.postValue(it)
            }
        }
    }

    fun deleteUser(user: User) {
        viewModelScope.launch(Dispatchers.IO) {
            // Devices and faxes tied to user.uid are removed before the user row itself. These
            // steps run one after another on the IO dispatcher.
            val devices = deviceRepository.queryAll(user.uid)
            deviceRepository.bulkDeleteDevice(devices)
            val faxes = faxRepository.queryDeleteFaxList(user.uid)
            faxRepository.deleteFax(faxes)
            userRepository.deleteUser(user)
        }
    }

    fun findUserByUsername(username: String) {
        findUserLiveData.value = username
    }

}
