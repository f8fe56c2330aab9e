/*
 * Builds the Retrofit client for the HTTP API: each getDefault call creates a fresh OkHttpClient
 * and Retrofit instance, with RxJava 2 call adapters and Gson conversion, and returns a new
 * ApiService proxy.
 */
package com.telbelia.faxgo.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建网络请求的Service
 */
public class Api {

    private static ApiService apiService;

    private static Api api;

    /**
     * 获取Api网络请求执行类
     */
    public static ApiService getDefault() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // The static field is overwritten on every call, so it only holds the latest proxy.
        apiService = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://api.vendor.example:8888/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
        return apiService;
    }
}
