/*
 * Static helpers that send the app's HTTP requests in three styles. Blocking HttpURLConnection GET
 * and POST calls run on the caller's thread. Asynchronous posts go through a new
 * OkGoUpdateHttpManager and pass the response string or error message on to an HttpCallback.
 * RxJava chains start from Api.getDefault(), pass through ResponseTransformer.handleResult() and
 * the scheduler transformer, and end at a ProgressObserver or an inline Observer. Most account and
 * device methods build the same form map: a "type" key plus the identifier, stored under "number"
 * or "email" depending on that type. No state is shared between calls, since each method builds
 * its own connection, manager or observable.
 */
package com.telbelia.faxgo.common.utils;

import android.app.Application;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.bean.FeedbackDetail;
import com.telbelia.faxgo.bean.FeedbackResult;
import com.telbelia.faxgo.bean.NetWorkResponse;
import com.telbelia.faxgo.bean.ResultJsonBean;
import com.telbelia.faxgo.bean.UserDeviceEntity;
import com.telbelia.faxgo.callback.HttpCallback;
import com.telbelia.faxgo.contacts.dao.UploadContact;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.device.bean.DeviceEntity;
import com.telbelia.faxgo.network.Api;
import com.telbelia.faxgo.network.ProgressObserver;
import com.telbelia.faxgo.network.ResponseTransformer;
import com.telbelia.faxgo.network.SchedulerProvider;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.vector.update_app.manager.HttpManager;
import com.vector.update_app.manager.OkGoUpdateHttpManager;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtil {

    /**
     * Performs a blocking GET on the calling thread, so it must not run on the main thread. The
     * result reaches the caller only through the callback. Any exception goes to onError as
     * e.toString(): a malformed address, the 8 second connect timeout, or an HTTP error status
     * that makes getInputStream throw. If httpCallback is null, the outcome is simply discarded.
     */
    public static void setHttpRequest(final String address, final HttpCallback httpCallback) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(8000);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            InputStream in = connection.getInputStream();
            //下面读取输入流
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            // readLine strips line terminators and the loop appends lines with no separator, so a
            // body of "a\nb" reaches onFinish as "ab".
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            if (httpCallback != null)
                httpCallback.onFinish(response.toString());

        } catch (Exception e) {
            if (httpCallback != null)
                httpCallback.onError(e.toString());

        } finally {
            // Runs on success and on failure. The connection is released first, then the reader;
            // an IOException from closing is only printed, so it never reaches the callback.
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Blocking GET that returns the body instead of using a callback, with 2 second connect and
     * read timeouts. Every exception is caught and ignored, so control falls to the final return.
     * The caller therefore gets "" both for a failed request and for an empty response body.
     */
    public static String httpGetSync(final String address) {

        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            InputStream in = connection.getInputStream();
            //下面读取输入流
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            // Lines are joined without separators, as in setHttpRequest.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            return response.toString();

        } catch (Exception e) {

        } finally {
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the try block threw before its own return.
        return "";
    }


    /**
     * Blocking form POST of deviceToken, startTime and the fixed platform "Android" to the address
     * produced by NetworkConstant.url. It returns nothing: a 200 response body is only logged, and
     * an IOException is printed and logged.
     */
    public static void setPostRequest(String deviceToken, String startTime) {

        HttpURLConnection connection = null;
        try {
            URL url = new URL(com.telbelia.faxgo.common.constant.NetworkConstant.url("http://10.16.6.9:3000/insertDevice"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            //文本参数
            String content = "deviceToken=" + URLEncoder.encode(deviceToken, "UTF-8");
            // Each value is URL-encoded as UTF-8 so that characters like "&" or "=" inside a value
            // cannot split fields; for example "a b&c" is sent as "a+b%26c".
            content += "&" + "startTime" + "=" + URLEncoder.encode(startTime, "UTF-8");
            content += "&" + "platform" + "=" + URLEncoder.encode("Android", "UTF-8") ;

            // writeBytes keeps only the low byte of each char, which is enough here because
            // URLEncoder output is plain ASCII.
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            // The stream is closed in a finally block, so it is released even if writing throws,
            // before the response code is read.
            try {
                dos.writeBytes(content);
                dos.flush();
            } finally {
                dos.close();
            }

            //获得响应状态
            int resultCode = connection.getResponseCode();
            // The body is read only for status 200; any other status leaves the method without
            // reading or logging anything.
            if (HttpURLConnection.HTTP_OK == resultCode) {
                StringBuffer sb = new StringBuffer();
                String readLine;
                // No charset is given, so the reader decodes with the platform default charset.
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                try {
                    while ((readLine = responseReader.readLine()) != null) {
                        sb.append(readLine);
                    }
                } finally {
                    responseReader.close();
                }
                Logger.d(sb.toString());
            }

        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(e);
        } finally {
            // The connection is released both after success and after a caught IOException.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Asynchronous form POST of paramsMap to url. MyApplication.sContext must hold the Application
     * instance because of the cast. Both outcomes are passed straight to httpCallback, which must
     * be non-null since it is called without a check.
     */
    public static void httpPostRequest(String url, Map<String, String> paramsMap, final HttpCallback httpCallback) {
        OkGoUpdateHttpManager manager = new OkGoUpdateHttpManager((Application) MyApplication.sContext);
        manager.asyncPost(url, paramsMap, new HttpManager.ResponseCallback() {
            @Override
            public void onResponse(String result) {
                httpCallback.onFinish(result);
            }

            @Override
            public void onError(String errorMsg) {
                httpCallback.onError(errorMsg);
            }
        });
    }


    /**
     * Sends the verification code. If sType is neither "number" nor "email", no identifier key is
     * added and only type and code are posted.
     */
    public static void httpPostVerifyCode(String sType, String number, String code, ProgressObserver<ResultJsonBean.DataBean> subscriber){
        Map<String, String> params = new HashMap<>();
        params.put("type", sType);
        params.put("code", code);
        if ("number".equals(sType)){
            params.put("number", number);
        }else if ("email".equals(sType)){
            params.put("email", number);
        }
        // handleResult is applied before the scheduler transformer, and the subscriber receives
        // the ResultJsonBean.DataBean that it yields.
        Api.getDefault().verifyCode(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Posts nickname and password together with the same type and identifier keys used by the
     * verify call.
     */
    public static void httpPostUpdateUserInfo(String sType, String number, String name, String passWord, ProgressObserver<ResultJsonBean.DataBean> subscriber){
        Map<String, String> params = new HashMap<>();
        params.put("type", sType);
        params.put("nickname", name);
        params.put("password", passWord);
        if ("number".equals(sType)){
            params.put("number", number);
        }else if ("email".equals(sType)){
            params.put("email", number);
        }
        Api.getDefault().completeUserInfo(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Requests a verification code. The int prefix is sent as text under "countryCode", so 44
     * becomes "44", next to the separate country value.
     */
    public static void httpPostGetVerifyCode(String sType, String number, String country, int prefix, ProgressObserver<ResultJsonBean> subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("type", sType);
        params.put("country", country);
        params.put("countryCode", String.valueOf(prefix));
        if ("number".equals(sType)){
            params.put("number", number);
        }else if ("email".equals(sType)){
            params.put("email", number);
        }
        Api.getDefault().getVerifyCode(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Posts the new password under "password" with the usual type and identifier keys.
     */
    public static void httpPostResetPassword(String sType, String number, String password, ProgressObserver<ResultJsonBean.DataBean> subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("type", sType);
        params.put("password", password);
        if ("number".equals(sType)){
            params.put("number", number);
        }else if ("email".equals(sType)){
            params.put("email", number);
        }
        Api.getDefault().resetPassword(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subscriber);

    }

    /**
     * Login with the same identifier rule; the password key is added after the identifier, which
     * has no effect on a HashMap.
     */
    public static void httpPostLogin(String sType, String number, String password, ProgressObserver<ResultJsonBean.DataBean> subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("type", sType);
        if ("number".equals(sType)){
            params.put("number", number);
        }else if ("email".equals(sType)){
            params.put("email", number);
        }
        params.put("password", password);
        Api.getDefault().login(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subscriber);

    }

    /**
     * Callback variant of the device pull that posts the type and identifier form to a
     * caller-supplied url.
     */
    public static void httpPostPullDevices(String url, String sType, String number, HttpCallback httpCallback){
        OkGoUpdateHttpManager manager = new OkGoUpdateHttpManager((Application) MyApplication.sContext);
        Map<String, String> params = new HashMap<>();
        params.put("type", sType);
        if ("number".equals(sType)){
            params.put("number", number);
        }else if ("email".equals(sType)){
            params.put("email", number);
        }
        manager.asyncPost(url, params, new HttpManager.ResponseCallback() {
            @Override
            public void onResponse(String result) {
                httpCallback.onFinish(result);
            }

            @Override
            public void onError(String errorMsg) {
                httpCallback.onError(errorMsg);
            }
        });
    }

    /**
     * Rx variant of the device pull; the unwrapped result is delivered to the subscriber as a List
     * of Device.
     */
    public static void httpPostPullDevices2(String sType, String number, ProgressObserver<List<Device>> subscriber){
        Map<String, String> params = new HashMap<>();
        params.put("type", sType);
        if ("number".equals(sType)){
            params.put("number", number);
        }else if ("email".equals(sType)){
            params.put("email", number);
        }
        Api.getDefault().pullDevices(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Fire-and-forget device delete; the product id goes under the key "productID" with a capital
     * ID.
     */
    public static void httpPostDeleteDevice(String sType, String number, String productId){
        Map<String, String> params = new HashMap<>();
        params.put("type", sType);
        if ("number".equals(sType)){
            params.put("number", number);
        }else if ("email".equals(sType)){
            params.put("email", number);
        }
        params.put("productID", productId);
        // The Disposable from onSubscribe is not kept, so callers cannot cancel the request.
        // Success is only logged, and onError does nothing, so failures are not reported.
        Api.getDefault().deleteDevice(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<ResultJsonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultJsonBean resultJsonBean) {
                        Logger.d("删除成功");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Serializes the entity to JSON with Gson and posts it as the request body, passing the
     * outcome to httpCallback.
     */
    public static void httpPostJSONPushDevices(String url, DeviceEntity entity, HttpCallback httpCallback){
        OkGoUpdateHttpManager manager = new OkGoUpdateHttpManager((Application) MyApplication.sContext);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(entity);
        manager.asyncPostJson(url, jsonStr, new HttpManager.ResponseCallback() {
            @Override
            public void onResponse(String result) {
                httpCallback.onFinish(result);
            }

            @Override
            public void onError(String errorMsg) {
                httpCallback.onError(errorMsg);
            }
        });
    }

    /**
     * Builds an OkHttp RequestBody typed application/json from the Gson output and sends it
     * through the Rx API.
     */
    public static void httpPostJSONPushDevices2(DeviceEntity entity){
        Gson gson = new Gson();
        String jsonStr = gson.toJson(entity);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        // Every observer callback is empty, so neither the result nor an error is seen by any
        // caller.
        Api.getDefault().pushDevices(body)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<ResultJsonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultJsonBean resultJsonBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same JSON POST pattern as httpPostJSONPushDevices, applied to a UserDeviceEntity; the params
     * map is created but never sent.
     */
    public static void httpPostJSONUserDevices(String url, UserDeviceEntity entity, HttpCallback httpCallback) {
        OkGoUpdateHttpManager manager = new OkGoUpdateHttpManager((Application) MyApplication.sContext);
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(entity);
        manager.asyncPostJson(url, jsonStr, new HttpManager.ResponseCallback() {
            @Override
            public void onResponse(String result) {
                httpCallback.onFinish(result);
            }

            @Override
            public void onError(String errorMsg) {
                httpCallback.onError(errorMsg);
            }
        });
    }

    /**
     * Registers the device token with the server as a form POST; the response is only logged and
     * errors are ignored.
     */
    public static void registerDeviceToServer(String deviceToken, String serverId, String extensionNumber, String userName, int permission, String country, String platform, String userId){
        OkGoUpdateHttpManager manager = new OkGoUpdateHttpManager((Application) MyApplication.sContext);
        Map<String, String> params = new HashMap<>();
        params.put("deviceToken",deviceToken);
        params.put("serverId",serverId);
        params.put("userExtensionNumber",extensionNumber);
        params.put("userName",userName);
        // The value-2 bit of permission becomes the "public" flag: permission 6 (binary 110) gives
        // "true", and 5 (binary 101) gives "false".
        if ((permission & 2) == 2){
            params.put("public","true");
        }else{
            params.put("public","false");
        }
        // The full permission value is also sent as a decimal string, alongside the derived flag.
        params.put("permission",String.valueOf(permission));
        params.put("country",country);
        params.put("platform",platform);
        // Timestamp is the call time in epoch milliseconds.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // devMode and multiDevice are always sent as "false", whatever the other arguments are.
        params.put("devMode", "false");
        params.put("multiDevice", "false");
        manager.asyncPost(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://api.service.example:8000/observer/register"), params, new HttpManager.ResponseCallback() {
            @Override
            public void onResponse(String result) {
                Logger.d(result);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Undoes registration by posting the same deviceToken, serverId and platform keys that
     * registerDeviceToServer sends.
     */
    public static void unRegisterDevice(String deviceToken, String serverId, String platform){
        OkGoUpdateHttpManager manager = new OkGoUpdateHttpManager((Application) MyApplication.sContext);
        Map<String, String> params = new HashMap<>();
        params.put("deviceToken",deviceToken);
        params.put("serverId",serverId);
        params.put("platform",platform);
        manager.asyncPost(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://api.service.example:8000/observer/unregister"), params, new HttpManager.ResponseCallback() {
            @Override
            public void onResponse(String result) {
                Logger.d(result);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Callback variant of feedback upload: content and contact go as form fields and files are
     * attached through the manager's uploadFile.
     */
    public static void submitFeedback(String content, String contact, List<File> files, HttpCallback httpCallback){
        OkGoUpdateHttpManager manager = new OkGoUpdateHttpManager((Application) MyApplication.sContext);
        Map<String, String> params = new HashMap<>();
        params.put("content",content);
        params.put("contact",contact);

        manager.uploadFile(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://api.service.example:8888/feedback/uploadFeedback"), params, files, new HttpManager.ResponseCallback() {
            @Override
            public void onResponse(String result) {
                httpCallback.onFinish(result);
            }

            @Override
            public void onError(String errorMsg) {
                httpCallback.onError(errorMsg);
            }
        });
    }

    /**
     * Rx variant of feedback upload. files must be non-null; an empty list sends only the two text
     * parts.
     */
    public static void submitFeedback2(String content, String contact, List<File> files, ProgressObserver<FeedbackResult.DataBean> subscriber){
        //创建RequestBody，存放multipart的类型

        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Each file's bytes are wrapped in a part typed multipart/form-data.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every image part uses the same form name "feedbackImg" with the file's own name, so
            // three files become three "feedbackImg" parts.
            MultipartBody.Part requestFile2 = MultipartBody.Part.createFormData("feedbackImg", file.getName(), requestFile);
            parts.add(requestFile2);
        }
        // content and contact travel as separate text/plain parts ahead of the image parts.
        Api.getDefault().submitFeedback(
                RequestBody.create(MediaType.parse("text/plain"), content),
                RequestBody.create(MediaType.parse("text/plain"), contact),
                parts
        )
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subscriber);
    }

    //查看留言详情
    public static void findFeedback(int feedbackId, ProgressObserver<FeedbackDetail> subscriber){
        // The id is sent as a decimal string under "fid", so 17 becomes "17".
        Map<String, String> params = new HashMap<>();
        params.put("fid", String.valueOf(feedbackId));
        Api.getDefault().findFeedback(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subscriber);
    }


    //同步电话簿
    public static void synchronizeContact(String uploadContactURL, UploadContact uploadData, HttpCallback httpCallback) {
        // Serializes the UploadContact with Gson and posts it as JSON to the given URL; the params
        // map is created but never sent.
        OkGoUpdateHttpManager manager = new OkGoUpdateHttpManager((Application) MyApplication.sContext);
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(uploadData);
        manager.asyncPostJson(uploadContactURL, jsonStr, new HttpManager.ResponseCallback() {
            @Override
            public void onResponse(String result) {
                httpCallback.onFinish(result);
            }

            @Override
            public void onError(String errorMsg) {
                httpCallback.onError(errorMsg);
            }
        });
    }

    //用一个接口实现验证和更新用户信息
    public static void httpPostVerifyCodeAndUpdateUserInfo(String sType, String code, String name, String passWord, String number, ProgressObserver<ResultJsonBean.DataBean> subscriber){
        // Both maps are filled before any request is made: params1 carries the verification fields
        // and params2 the profile fields, with the same identifier rule in each.
        Map<String, String> params1 = new HashMap<>();
        params1.put("type", sType);
        params1.put("code", code);
        if ("number".equals(sType)){
            params1.put("number", number);
        }else if ("email".equals(sType)){
            params1.put("email", number);
        }

        Map<String, String> params2 = new HashMap<>();
        params2.put("type", sType);
        params2.put("nickname", name);
        params2.put("password", passWord);
        if ("number".equals(sType)){
            params2.put("number", number);
        }else if ("email".equals(sType)){
            params2.put("email", number);
        }

        // Chains two requests. flatMap runs only for a value emitted by the first handleResult,
        // and it ignores that dataBean to issue completeUserInfo. The second handleResult unwraps
        // the NetWorkResponse from that second call. Schedulers are applied once, after both
        // steps, so the whole chain shares them, and the subscriber sees a single result or the
        // first error.
        Api.getDefault().verifyCode(params1)
                .compose(ResponseTransformer.handleResult())
                .flatMap(new Function<ResultJsonBean.DataBean, ObservableSource<NetWorkResponse<ResultJsonBean.DataBean>>>() {
                    @Override
                    public ObservableSource<NetWorkResponse<ResultJsonBean.DataBean>> apply(ResultJsonBean.DataBean dataBean) throws Exception {
                        return Api.getDefault().completeUserInfo(params2);
                    }
                })
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subscriber);
    }

}
