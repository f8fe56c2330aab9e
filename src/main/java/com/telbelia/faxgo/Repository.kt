/*
 * Wraps FaxGoNetwork calls for requesting and checking codes, cancelling an account and updating
 * the profile, and keeps local device, fax and user rows in step with the server's answers. A
 * single shared instance comes from getInstance and holds three local repositories built from the
 * same Application. Each Flow method emits a loading state first, then one result state. The
 * request and local writes run on Dispatchers.IO, and a thrown exception becomes a state carrying
 * SERVER_NOT_RESPONSE. updateUserInfo returns LiveData instead, carrying Unit or a Result failure.
 */
package com.telbelia.faxgo

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.telbelia.faxgo.common.constant.ErrorCode
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.UserRepository
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.login.ui.LoginUiState
import com.telbelia.faxgo.model.DataBean
import com.telbelia.faxgo.network.ApiException
import com.telbelia.faxgo.network.FaxGoNetwork
import com.orhanobut.logger.Logger
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class Repository(application: Application) {

    companion object {
        @Volatile
        private var INSTANCE: Repository? = null

        fun getInstance(application: Application): Repository {
            // The first read skips the lock once an instance exists; the second read inside the
            // lock stops two threads that both saw null from each building one, and the Volatile
            // field makes the finished write visible to other threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Repository(application).also { INSTANCE = it }
            }
        }
    }

    private val deviceRepository = DeviceRepository(application)

    private val userRepository = UserRepository(application)

    private val faxRepository = FaxRepository(application)

    fun getVerifyCode(map: HashMap<String, String>): Flow<LoginUiState<DataBean>> {
        return flow {
            // If this call throws, nothing is emitted here and control passes to the catch block
            // below, which sits after flowOn so it sees failures raised on the IO thread.
            val response = FaxGoNetwork.getVerifyCode(map)
            Logger.d(response)
            // Code 0 means success and carries data; any other code, for example 1, yields a state
            // holding the server's msg and code and no data.
            val result = if (response.code == 0) {
                LoginUiState<DataBean>(data = response.data)
            } else {
                LoginUiState<DataBean>(msg = response.msg, code = response.code)
            }
            emit(result)
        }.onStart {
            // The loading state reaches the collector before the request starts, so the UI can
            // show progress.
            emit(LoginUiState(isLoading = true))
        }.flowOn(Dispatchers.IO)
            .catch {
                // 1014 marks a failure thrown while running the request
                emit(LoginUiState(msg = it.message, code = ErrorCode.SERVER_NOT_RESPONSE))
            }
    }

    fun cancelAccount(user: User, map: HashMap<String, String>): Flow<LoginUiState<String>> {
        return flow {
            val response = FaxGoNetwork.cancelAccount(map)
            Logger.d(response)
            // On a server rejection the local data is left untouched and the flow ends.
            if (response.code != 0) {
                emit(LoginUiState(msg = response.msg, code = response.code))
                return@flow
            }
            // Devices, then faxes, then the user row are removed for this uid; if any local step
            // throws, the catch still reports SERVER_NOT_RESPONSE although the server has already
            // accepted the cancellation.
            val devices = deviceRepository.queryAll(user.uid)
            deviceRepository.bulkDeleteDevice(devices)
            val faxes = faxRepository.queryDeleteFaxList(user.uid)
            faxRepository.deleteFax(faxes)
            userRepository.deleteUser(user)
            emit(LoginUiState(data = "SUCCESS"))
        }.onStart {
            emit(LoginUiState(isLoading = true))
        }.flowOn(Dispatchers.IO)
            .catch {
                emit(LoginUiState(msg = it.message, code = ErrorCode.SERVER_NOT_RESPONSE))
            }
    }


    fun verifyCode(map: HashMap<String, String>): Flow<LoginUiState<DataBean>> {
        return flow {
            val response = FaxGoNetwork.verifyCode(map)
            val result = if (response.code == 0) {
                LoginUiState<DataBean>(data = response.data)
            } else {
                LoginUiState<DataBean>(msg = response.msg, code = response.code)
            }
            emit(result)
        }.onStart {
            emit(LoginUiState(isLoading = true))
        }.flowOn(Dispatchers.IO)
            .catch {
                emit(LoginUiState(msg = it.message, code = ErrorCode.SERVER_NOT_RESPONSE))
            }
    }

    fun verifyAndCompleteUserInfo(
        user: User, verifyMap: HashMap<String, String>,
        completeMap: HashMap<String, String>
    ): Flow<LoginUiState<User>> {
        return flow {
            // The profile update runs only when the code check returns 0, so a wrong code changes
            // nothing on the server or locally.
            val response = FaxGoNetwork.verifyCode(verifyMap)
            if (response.code != 0) {
                emit(LoginUiState(msg = response.msg, code = response.code))
                return@flow
            }
            val cloudResponse = FaxGoNetwork.updateUserInfo(completeMap)
            if (cloudResponse.code != 0) {
                emit(LoginUiState(msg = cloudResponse.msg, code = cloudResponse.code))
                return@flow
            }
            // A non-empty number in the reply is stored as the phone; otherwise, for example with
            // an empty number, the reply's email is stored instead.
            if (!TextUtils.isEmpty(cloudResponse.data.number)) {
                user.phone = cloudResponse.data.number
                userRepository.updateUser(user)
            } else {
                user.email = cloudResponse.data.email
                userRepository.updateUser(user)
            }
            user.cloudAccount = true
            emit(LoginUiState(data = user))
        }.onStart {
            emit(LoginUiState(isLoading = true))
        }.flowOn(Dispatchers.IO)
            .catch {
                emit(LoginUiState(msg = it.message, code = ErrorCode.SERVER_NOT_RESPONSE))
            }
    }


    /**
     * The block runs on IO once the LiveData gains an active observer and emits one value.
     */
    fun updateUserInfo(map: HashMap<String, String>): LiveData<Any> = liveData(Dispatchers.IO) {
        // On success the built user is not passed on; Unit is emitted instead
        val result: Any = try {
            val response = FaxGoNetwork.updateUserInfo(map)
            if (response.code == 0) {
                val data = response.data
                User(
                    username = data.nickname,
                    password = data.password,
                    phone = data.number,
                    email = data.email
                )
                Unit
            } else {
                // A nonzero server code is wrapped with the fixed message "error", so the server's
                // msg is not passed on.
                Result.failure<Any>(ApiException(response.code, "error"))
            }
        } catch (e: Exception) {
            // Any exception, network ones included, also becomes a Result failure, so observers
            // tell success from failure by checking for Unit.
            Result.failure<Any>(e)
        }
        emit(result)
    }

}
