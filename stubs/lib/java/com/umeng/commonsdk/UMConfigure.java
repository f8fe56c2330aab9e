// Plain stand-in for the Umeng common service SDK (com.umeng.commonsdk), a replacement for the project's runs and tests: nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Keeps the settings the app passes; the SDK's reporting is not rebuilt. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean logEnabled;
    private static volatile String appKey;
    private static volatile String channel;
    private static volatile boolean initialized;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        if (logEnabled) Log.i("UMConfigure", "preInit " + appKey + " / " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        initialized = true;
        if (logEnabled) Log.i("UMConfigure", "init " + appKey + " / " + channel + " type " + deviceType);
    }
}
