/*
 * Decides at startup which stored user, if any, should count as signed in. login() collects the
 * flow built by loginTo() in the view-model scope and posts each emitted value to the login
 * LiveData. loginTo checks an encrypted preference flag, loads the saved user, and signs that user
 * in again by email or by phone number through FaxGoNetwork. It emits the user on success and null
 * in every other case, with any exception also turned into null.
 */
package com.telbelia.faxgo.init.ui

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.common.utils.AESUtil
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.login.bean.User as LoginUser
import com.telbelia.faxgo.network.FaxGoNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SplashViewModel(application: Application) : BaseViewModel(application) {

    /**
     * A null value means no signed-in user: the flag is unset, the stored object is unusable, the
     * server refused the login, or an error occurred.
     */
    private val _login: MutableLiveData<User?> = MutableLiveData<User?>()

    val login : LiveData<User?> = _login

    fun login() {
        viewModelScope.launch {
            loginTo().collectLatest {
                _login.postValue(it)
            }
        }
    }

    private fun loginTo(): Flow<User?> = flow{
        // A missing flag reads as false, so a fresh install takes the 3-second wait and ends with
        // null.
        val isLogin = EncryptSPUtil["isLogin", false] as Boolean
        if(isLogin){
            val objectAny = EncryptSPUtil.getObject("USER")
            // A stored user may still be of the legacy login bean type; convert it to the database entity
            val user = if (objectAny is User) {
                val userDb = objectAny as User
                userDb
            } else if (objectAny is LoginUser) {
                val oldUser = objectAny as LoginUser
                User(
                    oldUser.id, oldUser.username, oldUser.password,
                    oldUser.imageUrl, oldUser.extensionNumber, oldUser.permission,
                    oldUser.cloudId, oldUser.phoneNumber, oldUser.email,
                    oldUser.asyncTime, oldUser.login
                )
            } else {
                null
            }
            if(user == null){
                emit(null)
            } else {
                val map = HashMap<String, String>()
                // The stored password is AES-encrypted and is decrypted here before being sent.
                map["password"] = AESUtil.decryptAES(user.password).toString()
                // Email takes priority over phone, and the "type" entry tells the server which
                // identifier field is filled in.
                if (!TextUtils.isEmpty(user.email)) {
                    map["email"] = user.email.toString()
                    map["type"] = "email"
                    val response = FaxGoNetwork.login(map)
                    // Only a response code of 0 counts as success, and only then is cloudAccount
                    // set to true.
                    if (response.code == 0) {
                        user.cloudAccount = true
                        emit(user)
                    } else {
                        emit(null)
                    }
                } else if (!TextUtils.isEmpty(user.phone)) {
                    map["number"] = user.phone.toString()
                    map["type"] = "number"
                    val response = FaxGoNetwork.login(map)
                    if (response.code == 0) {
                        user.cloudAccount = true
                        emit(user)
                    } else {
                        emit(null)
                    }
                } else {
                    // A user with neither an email nor a phone number is returned without any
                    // network call, after the same wait used when nobody is logged in.
                    delay(3000)
                    emit(user)
                }
            }
        } else {
            delay(3000)
            emit(null)
        }
    }.flowOn(Dispatchers.IO).catch {
        emit(null)
    }

}
