/*
 * Builds three Retrofit clients when the object is first used, each with its own base URL, and
 * hands out dynamic proxies of service interfaces from them: create uses the main client,
 * messageCreate the message client and remoteIPCreate the remote-IP client.
 */
package com.telbelia.faxgo.network

import com.google.gson.Gson
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * create()方法接收一个Service接口所对应的Class类型，然后我们就能使用这个动态代理对象了
 */
object ServiceCreator {
    private val BASE_URL = NetworkConstant.url("https://api.messaging.example:8888/")
    private val MESSAGE_BASE_URL = NetworkConstant.url("https://api.messaging.example:8000/")

    private val REMOTE_IP_BASE_URL = NetworkConstant.url("https://update.vendor.example/")

    /**
     * Lenient Gson accepts loosely formed JSON; both JSON clients share this one instance.
     */
    private val gson = GsonBuilder().setLenient().create()

    private val retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    private val retrofitMessage = Retrofit.Builder()
        .baseUrl(MESSAGE_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Scalars converter instead of Gson, so Call<String> services such as RemoteIPService get the
     * body text as is.
     */
    private val retrofitRemoteIP = Retrofit.Builder()
        .baseUrl(REMOTE_IP_BASE_URL)
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()

    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    fun <T> messageCreate(serviceClass: Class<T>): T = retrofitMessage.create(serviceClass)

    fun <T> remoteIPCreate(serviceClass: Class<T>): T = retrofitRemoteIP.create(serviceClass)

    /**
     * 由于在接口中的定义接口方法中定义了泛型，所以当外部调用时，传入的是什么类型就会返回什么类型
     * Kotlin语法更简洁
     */
    inline fun <reified T> create(): T = create(T::class.java)
}
