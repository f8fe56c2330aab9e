/*
 * Retrofit interface with two form-encoded POSTs that register or unregister with a server; each
 * sends the given map as form fields and parses an AccountResponse.
 */
package com.telbelia.faxgo.network

import com.telbelia.faxgo.model.AccountResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MessageService {
    @FormUrlEncoded
    @POST("observer/register")
    fun registerServer(@FieldMap map:Map<String,String>): Call<AccountResponse>

    @FormUrlEncoded
    @POST("observer/unregister")
    fun unregisterServer(@FieldMap map:Map<String,String>): Call<AccountResponse>
}
