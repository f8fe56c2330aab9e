// Plain stand-in for the Umeng common service SDK's UMUtils (com.umeng.commonsdk.utils), a replacement for the project's runs and tests.
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;

public class UMUtils {

    private UMUtils() {
    }

    /** True when this process is named after the package, or when its name cannot be told. */
    public static boolean isMainProgress(Context context) {
        String name = Application.getProcessName();
        return name == null || name.isEmpty() || name.equals(context.getPackageName());
    }
}
