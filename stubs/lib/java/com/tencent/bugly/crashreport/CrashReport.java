// Plain stand-in for the Bugly crash-reporting service SDK (com.tencent.bugly.crashreport), a replacement for the project's runs and tests: it reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/** Records that crash reporting was started and with which app id; no report leaves the device. */
public class CrashReport {

    private static volatile String appId;
    private static volatile boolean debug;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        Log.i("CrashReport", "initCrashReport appId=" + appId + " debug=" + isDebug + " (stand-in, nothing is sent)");
    }
}
