/*
 * Keeps a local user table in step with server account calls and hands the results to the UI.
 * Plain DAO lookups are wrapped in LiveData builders that emit a single Result. Login,
 * registration, password reset and profile update are cold Flows that emit a loading LoginUiState
 * first and then one outcome. The network-backed flows encrypt the plain password with AESUtil
 * and, on server code 0, write the returned account into the local table keyed by phone number or
 * else email. Each flow runs upstream on Dispatchers.IO and turns any thrown exception into a
 * non-loading state carrying the exception message.
 */
package com.telbelia.faxgo.database

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.telbelia.faxgo.common.constant.ErrorCode
import com.telbelia.faxgo.common.utils.AESUtil
import com.telbelia.faxgo.database.dao.UserDao
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.login.ui.LoginUiState
import com.telbelia.faxgo.model.DataBean
import com.telbelia.faxgo.network.FaxGoNetwork

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class UserRepository(application: Application) {

    /**
     * The DAO is obtained once per repository instance, and every method below goes through it.
     */
    private val userDao: UserDao = AppDatabase.getDatabase(application).userDao()

    /**
     * The query is created at construction, and getAllUsers hands out this same LiveData, so all
     * observers share one source.
     */
    private val mUsers: LiveData<List<User>> = userDao.findAll()

    suspend fun deleteAll() {
        userDao.deleteAll()
    }

    /**
     * Runs on IO and emits exactly one Result: success holding null when no row matches, or a
     * failure wrapping any exception instead of throwing to the observer.
     */
    fun findUserByUsername(username: String): LiveData<Result<User?>> = liveData(Dispatchers.IO) {
        val result = try {
            Result.success(userDao.findUserByUsername(username))
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Follows the same single-emit pattern as findUserByUsername but uses the DAO's local-user
     * query.
     */
    fun findLocalUserByUsername(username: String): LiveData<Result<User?>> = liveData(Dispatchers.IO) {
        val result = try {
            Result.success(userDao.findLocalUserByUsername(username))
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }

    suspend fun deleteUser(user: User) {
        userDao.deleteUser(user)
    }

    /**
     * Inserts only when no row has the same username, and stores the AES form of the password.
     */
    fun insertLocalUser(user: User): Flow<LoginUiState<User>> {
        return flow {
            // A null username throws here, and the catch below turns that into an error state.
            val existUser = userDao.findUserByUsername(user.username!!)
            if (existUser != null) {
                emit(LoginUiState(false, errorMsg = "已经存在该用户..."))
            } else {
                //用户密码AES加密
                user.password = AESUtil.encryptAES(user.password)
                // The returned row id is copied into uid so the caller receives the persisted id.
                val uid = userDao.insertUser(user)
                user.uid = uid
                emit(LoginUiState(false, user))
            }
        }.onStart {
            // onStart emits before the upstream runs, so collectors see loading=true first.
            emit(LoginUiState(true))
        }.flowOn(Dispatchers.IO).catch { e ->
            emit(LoginUiState(false, errorMsg = e.message))
        }
    }

    fun getAllUsers(): LiveData<List<User>> {
        return mUsers
    }

    fun resetUserPassword(map: HashMap<String, String>): Flow<LoginUiState<User>> {
        return flow<LoginUiState<User>> {
            val result = FaxGoNetwork.resetUserPassword(map)
            //更新密码的时候，都需要将新密码AES加密处理
            val pwd = AESUtil.encryptAES(map["password"])
            if (result.code == 0) {
                //如果数据库存在，更新数据库，不存在添加数据库
                val data = result.data
                val number = data.number
                val email = data.email
                // Phone number wins as the local key. Example: number "" and email "a@b" upserts
                // by email. If both are empty, nothing is written and localUser stays null.
                val localUser = if (TextUtils.isEmpty(number)) {
                    if (TextUtils.isEmpty(email)) null else insertOrUpdateUser(email!!, pwd, result.data)
                } else {
                    insertOrUpdateUser(number!!, pwd, result.data)
                }
                localUser?.let {
                    emit(LoginUiState(false, it))
                } ?: kotlin.run {
                    // The server reported success but returned no phone or email, so
                    // SERVER_NOT_RESPONSE is emitted with an empty message.
                    emit(LoginUiState(false, errorMsg = "", errorCode = ErrorCode.SERVER_NOT_RESPONSE))
                }
            } else {
                // A non-zero server code and its message are forwarded unchanged.
                emit(LoginUiState(false, errorMsg = result.msg, errorCode = result.code))
            }
        }.onStart {
            emit(LoginUiState(true))
        }.flowOn(Dispatchers.IO).catch { e ->
            emit(LoginUiState(false, errorMsg = e.message))
        }
    }

    /**
     * Upserts by phone or email. An existing row gets only its password and username replaced. A
     * new row gets the username, password, phone and email, plus the generated uid.
     */
    private suspend fun insertOrUpdateUser(phoneOrEmail: String, encryptPwd: String, data: DataBean): User {
        //假设用户通过登录页面登陆成功，从网络请求中保存数据或更新数据
        var localUser = userDao.findUserByPhoneOrEmail(phoneOrEmail)
        if (localUser != null) {
            //如果本地有该用户，就将服务器返回用户信息更新到本地
            localUser.password = encryptPwd
            localUser.username = data.nickname
            userDao.updateUser(localUser)
        } else {
            localUser = User(
                username = data.nickname,
                password = encryptPwd,
                phone = data.number,
                email = data.email
            )
            val uid = userDao.insertUser(localUser)
            localUser.uid = uid
        }
        return localUser
    }

    suspend fun updateUser(user: User): Int {
        return userDao.updateUser(user)
    }

    fun updateUserInfo(user: User): Flow<LoginUiState<User>> {
        return flow {
            val map = HashMap<String, String>()
            map["type"] = user.loginType
            map["nickname"] = user.username.toString()
            // loginType "number" sends the phone, and any other type sends the email.
            if ("number" == user.loginType) {
                map["number"] = user.phone.toString()
            } else {
                map["email"] = user.email.toString()
            }
            map["password"] = user.password.toString()

            val response = FaxGoNetwork.updateUserInfo(map)

            // 无论成功还是失败，都把用户传入的密码重新 AES 加密
            val pwd = AESUtil.encryptAES(user.password)

            if (response.code == 0) {
                val userInfo = response.data
                val originUid = user.uid
                // A non-zero uid means the user already has a local row, which is updated in
                // place. Empty server values are stored as "".
                if (originUid != 0L) {
                    //登录的用户的一个账号登录
                    user.phone = if (TextUtils.isEmpty(userInfo.number)) "" else userInfo.number
                    user.email = if (TextUtils.isEmpty(userInfo.email)) "" else userInfo.email
                    user.cloudAccount = true
                    userDao.updateUser(user)
                    emit(LoginUiState(false, user))
                } else {
                    // 1. 构造本地用户对象
                    val localUser = User(
                        username = userInfo.nickname,
                        password = pwd,
                        phone = if (TextUtils.isEmpty(userInfo.number)) "" else userInfo.number,
                        email = if (TextUtils.isEmpty(userInfo.email)) "" else userInfo.email
                    )
                    // 2. 保存到本地数据库
                    val uid = userDao.insertUser(localUser)
                    localUser.uid = uid
                    // The flag is set on the object after the insert, just before it is returned
                    // to the UI.
                    localUser.cloudAccount = true
                    // 3. 返回给 UI 层
                    emit(LoginUiState(false, localUser))
                }
            } else {
                emit(LoginUiState(false, errorCode = response.code, errorMsg = response.msg))
            }
        }.onStart {
            emit(LoginUiState(true))
        }.flowOn(Dispatchers.IO).catch { e ->
            emit(LoginUiState(false, errorMsg = e.message))
        }
    }

    /**
     * Expects the keys "type", "username" and the plain "password". A missing key throws at the
     * cast and is reported through catch.
     */
    fun login(map: HashMap<String, String>): Flow<LoginUiState<User>> {
        return flow {
            val type = map["type"] as String
            val username = map["username"] as String
            val password = map["password"] as String
            val pwd = AESUtil.encryptAES(password)
            // 昵称是本地数据库才有，可以直接访问数据库
            if (type == "nickname") {
                // The match is on the encrypted password, so stored passwords must come from the
                // same AESUtil encryption.
                val localUser = userDao.findUserByUsernameAndPassword(username, pwd)
                if (localUser != null) {
                    // A local account counts as a cloud account when it has a phone or an email.
                    if (!TextUtils.isEmpty(localUser.phone) || !TextUtils.isEmpty(localUser.email)) {
                        localUser.cloudAccount = true
                    }
                    emit(LoginUiState(false, localUser))
                } else {
                    emit(LoginUiState(false, errorMsg = "用户不存在", errorCode = 1005))
                }
                // Nickname logins end here and never reach the network.
                return@flow
            }
            // 其他两种类型通过网络登录
            val response = FaxGoNetwork.login(map)
            if (response.code == 0) {
                val data = response.data
                val number = data.number
                val email = data.email

                // The same key rule as resetUserPassword, except that an empty number always falls
                // to email. A null email then throws and is emitted as an error.
                val user = if (TextUtils.isEmpty(number)) {
                    insertOrUpdateUser(email!!, pwd, data)
                } else {
                    insertOrUpdateUser(number!!, pwd, data)
                }
                // Set on the returned object after the upsert, so every successful network login
                // is flagged as a cloud account.
                user.cloudAccount = true
                emit(LoginUiState(false, user))
            } else {
                emit(LoginUiState(false, errorMsg = response.msg, errorCode = response.code))
            }
        }.onStart {
            emit(LoginUiState(true))
        }.flowOn(Dispatchers.IO).catch { e ->
            emit(LoginUiState(false, errorMsg = e.message))
        }
    }
}
