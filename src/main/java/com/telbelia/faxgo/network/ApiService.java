/*
 * Declares the HTTP endpoints as a Retrofit interface whose proxy comes from Api.getDefault. Every
 * call is a POST that returns an RxJava Observable of NetWorkResponse, which
 * ResponseTransformer.handleResult unwraps into its data or an ApiException. Paths are resolved
 * against the base URL set in Api, so they carry no leading slash.
 */
package com.telbelia.faxgo.network;

import com.telbelia.faxgo.bean.FeedbackDetail;
import com.telbelia.faxgo.bean.FeedbackResult;
import com.telbelia.faxgo.bean.NetWorkResponse;
import com.telbelia.faxgo.bean.ResultJsonBean;
import com.telbelia.faxgo.device.bean.Device;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Most calls send their arguments as form fields taken from a map whose keys become the field
 * names. submitFeedback instead sends a multipart body with content and contact text parts plus
 * any number of image parts. pushDevices posts a caller-built RequestBody under an explicit UTF-8
 * JSON content type. Nothing is sent until the returned Observable is subscribed.
 */
public interface ApiService {

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("users/getVerificationCode")
    Observable<NetWorkResponse<ResultJsonBean>> getVerifyCode(@FieldMap Map<String, String> map);

    /**
     * 重置登录密码
     */
    @FormUrlEncoded
    @POST("users/resetPassword")
    Observable<NetWorkResponse<ResultJsonBean.DataBean>> resetPassword(@FieldMap Map<String, String> map);

    /**
     * 验证验证码
     */
    @FormUrlEncoded
    @POST("users/verifyCode")
    Observable<NetWorkResponse<ResultJsonBean.DataBean>> verifyCode(@FieldMap Map<String, String> map);

    /**
     * 完善个人信息
     */
    @FormUrlEncoded
    @POST("users/completeUserInfo")
    Observable<NetWorkResponse<ResultJsonBean.DataBean>> completeUserInfo(@FieldMap Map<String, String> map);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("users/login")
    Observable<NetWorkResponse<ResultJsonBean.DataBean>> login(@FieldMap Map<String, String> map);

    /**
     * 提交反馈
     */
    @Multipart
    @POST("feedback/uploadFeedback")
    Observable<NetWorkResponse<FeedbackResult.DataBean>> submitFeedback(@Part("content") RequestBody content,
                                                                        @Part("contact") RequestBody contact,
                                                                        @Part List<MultipartBody.Part> image);

    /**
     * 获取反馈
     */
    @FormUrlEncoded
    @POST("feedback/findFeedback")
    Observable<NetWorkResponse<FeedbackDetail>> findFeedback(@FieldMap Map<String, String> map);

    /**
     * 获取设备列表
     */
    @FormUrlEncoded
    @POST("devices")
    Observable<NetWorkResponse<List<Device>>> pullDevices(@FieldMap Map<String, String> map);

    /**
     * 同步设备信息
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("devices/synchronize")
    Observable<NetWorkResponse<ResultJsonBean>> pushDevices(@Body RequestBody requestBody);

    /**
     * 删除设备
     */
    @FormUrlEncoded
    @POST("devices/deleteDevice")
    Observable<NetWorkResponse<ResultJsonBean>> deleteDevice(@FieldMap Map<String, String> param);

}
