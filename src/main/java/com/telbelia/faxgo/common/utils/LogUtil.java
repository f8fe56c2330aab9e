/*
 * Thin wrapper over android.util.Log in which every method checks one static switch before
 * logging, so all output sent through it can be silenced at once.
 */
package com.telbelia.faxgo.common.utils;

import android.util.Log;

/**
 * 功能描述 log打印工具类(在生成环境下请设置为false，就不会打印log日志)
 */
public class LogUtil {

    /** log标签tag */
    private static final String TAG = "way";

    /** 是否打印log,false: 不打印、true: 打印  */
    private static boolean isDebug = true;

    /** 防止default默认产生一个公共的构造方法*/
    private LogUtil() {

        // Throwing here also blocks creation through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * One-argument overloads log under the fixed tag "way"; the two-argument overloads use the
     * caller's tag.
     */
    public static void i(String msg) {

        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {

        if (isDebug)
            Log.d(TAG, msg);

    }

    public static void e(String msg) {

        if (isDebug)
            Log.e(TAG, msg);

    }

    public static void v(String msg) {

        if (isDebug)
            Log.v(TAG, msg);
    }

    public static void i(String tag, String msg) {

        if(isDebug)
            Log.i(tag, msg);

    }

    public static void d(String tag, String msg) {

        if(isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {

        if(isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {

        if(isDebug)
            Log.v(tag, msg);
    }
}
