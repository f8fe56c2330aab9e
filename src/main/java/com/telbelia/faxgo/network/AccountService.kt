/*
 * Declares Retrofit POST endpoints for account and device operations, with paths resolved against
 * the Retrofit instance's base URL. Each method only builds a Call, and nothing is sent until the
 * caller executes or enqueues it. All methods but one send the map's entries as url-encoded form
 * fields. pushDevices instead sends a prebuilt body.
 */
package com.telbelia.faxgo.network

import com.telbelia.faxgo.model.AccountResponse
import com.telbelia.faxgo.model.DeviceResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface AccountService {

    /**
     * Each map entry becomes one form field with the same name and value.
     */
    @POST("users/login")
    @FormUrlEncoded
    fun login(@FieldMap map: Map<String, String>): Call<AccountResponse>


    /**
     * This is the only endpoint whose reply is a DeviceResponse carrying a device list.
     */
    @POST("devices")
    @FormUrlEncoded
    fun pullDevices(@FieldMap map: Map<String, String>): Call<DeviceResponse>

    /**
     * Not form-encoded: the caller builds the RequestBody, and the annotated header marks it as
     * JSON in UTF-8.
     */
    @POST("devices/synchronize")
    @Headers("Content-Type:application/json;charset=UTF-8")
    fun pushDevices(@Body request : RequestBody) : Call<AccountResponse>

    @POST("devices/deleteDevice")
    @FormUrlEncoded
    fun deleteDevice(@FieldMap map: Map<String, String>): Call<AccountResponse>

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("users/getVerificationCode")
    fun getVerifyCode(@FieldMap map: Map<String, String>): Call<AccountResponse>

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("users/verifyCode")
    fun verifyCode(@FieldMap map: Map<String, String>): Call<AccountResponse>

    /**
     * 完成信息
     */
    @FormUrlEncoded
    @POST("users/completeUserInfo")
    fun updateUserInfo(@FieldMap map: Map<String, String>): Call<AccountResponse>

    /**
     * Like the other form endpoints, this call returns the shared AccountResponse shape.
     */
    @FormUrlEncoded
    @POST("users/resetPassword")
    fun resetUserPassword(@FieldMap map: Map<String, String>): Call<AccountResponse>

    /**
     * 注销用户
     */
    @FormUrlEncoded
    @POST("users/cancelAccount")
    fun cancelAccount(@FieldMap map: Map<String, String>): Call<AccountResponse>

}
