// Stand-in for update-app's OkGoUpdateHttpManager (com.vector.update_app), a replacement for the project's runs and tests.
package com.vector.update_app.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** HttpManager over OkHttp; answers are handed to the callback on the main thread. */
public class OkGoUpdateHttpManager implements HttpManager {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** Multipart name of each uploaded file. */
    public static final String FILE_PART = "feedbackImg";

    private final Handler main = new Handler(Looper.getMainLooper());

    public OkGoUpdateHttpManager(Application application) {
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, ResponseCallback callback) {
        send(callback, () -> {
            HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
            if (params != null) for (Map.Entry<String, String> e : params.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
            return new Request.Builder().url(b.build()).get();
        });
    }

    /** Posts the parameters as a form. */
    @Override
    public void asyncPost(String url, Map<String, String> params, ResponseCallback callback) {
        send(callback, () -> {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) form.add(e.getKey(), e.getValue());
                }
            }
            return new Request.Builder().url(url).post(form.build());
        });
    }

    public void asyncPostJson(String url, String json, ResponseCallback callback) {
        send(callback, () -> new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "" : json)));
    }

    /** One multipart request: the parameters as fields, each file as a FILE_PART part. */
    public void uploadFile(String url, Map<String, String> params, List<File> files, ResponseCallback callback) {
        send(callback, () -> {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) body.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            if (files != null) {
                for (File f : files) {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    body.addFormDataPart(FILE_PART, f.getName(),
                            RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), f));
                }
            }
            return new Request.Builder().url(url).post(body.build());
        });
    }

    private interface RequestMaker {
        Request.Builder make();
    }

    /** A request that cannot be built (bad URL, empty multipart) is reported through onError. */
    private void send(final ResponseCallback callback, RequestMaker maker) {
        final Request request;
        try {
            request = maker.make().build();
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(e.toString()));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body != null ? body.string() : "";
                } catch (IOException e) {
                    main.post(() -> callback.onError(e.toString()));
                    return;
                }
                if (response.isSuccessful()) {
                    main.post(() -> callback.onResponse(text));
                } else {
                    main.post(() -> callback.onError("HTTP " + response.code() + " " + response.message() + ": " + text));
                }
            }
        });
    }
}
