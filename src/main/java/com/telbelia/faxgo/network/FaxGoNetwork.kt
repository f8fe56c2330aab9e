/*
 * Exposes the app's HTTP requests as suspend functions. Each wraps a Retrofit Call from one of
 * three services built by ServiceCreator and waits for it through the private await extension.
 * Account, device-sync and login calls go through accountService, and server registration goes
 * through messageService. Remote IP lookup, which BaseSocketService.connect uses as its last
 * fallback, goes through remoteIPService. Each function returns the response body or throws.
 */
package com.telbelia.faxgo.network

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object FaxGoNetwork {

    private val accountService = ServiceCreator.create(AccountService::class.java)
    private val messageService = ServiceCreator.messageCreate(MessageService::class.java)

    private val remoteIPService = ServiceCreator.remoteIPCreate(RemoteIPService::class.java)

    //获取验证码
    suspend fun getVerifyCode(map: HashMap<String, String>) = accountService.getVerifyCode(map).await()

    //校验验证码
    suspend fun verifyCode(map: HashMap<String, String>) = accountService.verifyCode(map).await()

    //重置密码
    suspend fun resetUserPassword(map: HashMap<String, String>) = accountService.resetUserPassword(map).await()

    //完善个人信息
    suspend fun updateUserInfo(map: HashMap<String, String>) = accountService.updateUserInfo(map).await()

    //登录
    suspend fun login(map: HashMap<String, String>) = accountService.login(map).await()

    suspend fun getRemoteIP(act: String, serverId: String) = remoteIPService.getRemoteIP(act, serverId).await()

    //注销账号
    suspend fun cancelAccount(map: HashMap<String, String>) = accountService.cancelAccount(map).await()

    //推送本地设备，与服务器进行同步
    suspend fun pushDevices(requestBody: RequestBody) = accountService.pushDevices(requestBody).await()

    //删除主机
    suspend fun deleteDevice(map: HashMap<String, String>) = accountService.deleteDevice(map).await()


    suspend fun pullDevices(map: HashMap<String, String>) = accountService.pullDevices(map).await()

    suspend fun registerServer(map: HashMap<String, String>) = messageService.registerServer(map).await()

    suspend fun unregisterServer(map: HashMap<String, String>) = messageService.unregisterServer(map).await()

    /**
     * Bridges Retrofit's callback to a coroutine: the call is enqueued asynchronously, and the
     * coroutine resumes once, with the body or with an exception. A response without a body, which
     * in Retrofit includes non-2xx responses, becomes a RuntimeException, so callers see neither
     * the status code nor the error body.
     */
    private suspend fun <T> Call<T>.await(): T {
        return suspendCoroutine {
            enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    if (body != null) it.resume(body) else it.resumeWithException(
                        RuntimeException("response body is null")
                    )
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    it.resumeWithException(t)
                }
            })
        }
    }
}
