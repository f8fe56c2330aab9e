/*
 * Retrofit GET on the base path with act and svrid query parameters, returning the raw body as a
 * string.
 */
package com.telbelia.faxgo.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteIPService {
    @GET("/")
    fun getRemoteIP(@Query("act")act:String,@Query("svrid")serverId:String): Call<String>
}
