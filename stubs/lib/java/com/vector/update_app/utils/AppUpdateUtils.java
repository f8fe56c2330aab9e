// Stand-in for update-app's AppUpdateUtils (com.vector.update_app), a replacement for the project's runs and tests.
package com.vector.update_app.utils;

import android.app.Activity;

import com.telbelia.faxgo.BuildConfig;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.bean.UpdateAppBean;
import com.vector.update_app.callback.UpdateCallback;
import com.vector.update_app.manager.HttpManager;
import com.vector.update_app.manager.OkGoUpdateHttpManager;

import org.json.JSONObject;

/**
 * Asks the update server for the newest version: GET {base}/app/latest answers
 * {"versionCode":N,"versionName":"..","apkUrl":"..","updateLog":"..","size":".."}. The base is
 * http://HOST:8888 when the system property "faxgo.host" is set, else https://update.vendor.example.
 */
public final class AppUpdateUtils {

    private AppUpdateUtils() {
    }

    static String latestUrl() {
        String host = System.getProperty("faxgo.host");
        return host != null && !host.isEmpty() ? "http://" + host + ":8888/app/latest"
                : "https://update.vendor.example/app/latest";
    }

    /**
     * Calls onBefore, then on the main thread hasNewApp when the server's versionCode is above
     * this build's, else noNewApp (also on any error), then onAfter. Call on the main thread.
     */
    public static void check(final Activity activity, final UpdateCallback callback) {
        callback.onBefore();
        new OkGoUpdateHttpManager(activity.getApplication()).asyncGet(latestUrl(), null, new HttpManager.ResponseCallback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean = null;
                try {
                    JSONObject o = new JSONObject(result);
                    bean = new UpdateAppBean(o.getInt("versionCode"), o.optString("versionName"), o.optString("apkUrl"),
                            o.optString("updateLog"), o.optString("size"));
                } catch (Exception ignored) {
                    // an unreadable answer counts as no update
                }
                if (bean != null && bean.getVersionCode() > BuildConfig.VERSION_CODE) {
                    callback.hasNewApp(bean, new UpdateAppManager(activity, bean));
                } else {
                    callback.noNewApp(null);
                }
                callback.onAfter();
            }

            @Override
            public void onError(String error) {
                callback.noNewApp(null);
                callback.onAfter();
            }
        });
    }

    /** Checks, and when a newer version exists shows the update dialog. */
    public static void update(Activity activity) {
        check(activity, new UpdateCallback() {
            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                updateAppManager.showDialogFragment();
            }

            @Override
            public void noNewApp(UpdateAppManager updateAppManager) {
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
