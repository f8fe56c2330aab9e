/*
 * Declares Retrofit endpoints for device records. deleteDevice and pullDevices send the map as
 * form-encoded fields, while pushDevices posts a prebuilt body under a JSON content-type header.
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

interface DeviceService {

    @FormUrlEncoded
    @POST("devices/deleteDevice")
    fun deleteDevice(@FieldMap map: Map<String, String>): Call<AccountResponse>

    @FormUrlEncoded
    @POST("devices")
    fun pullDevices(@FieldMap map: Map<String, String>): Call<DeviceResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("devices/synchronize")
    fun pushDevices(@Body requestBody: RequestBody): Call<AccountResponse>

}
