/*
 * Shows Android toasts in two ways. The show* methods build and show a fresh toast on the calling
 * thread when the static isShow flag is true. The showMessage methods hand the work to the main
 * thread and reuse one cached toast, changing its text and duration. That cached toast is shared
 * by every showMessage call and is only touched inside runnables on the main looper, under synObj.
 */
package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Global switch checked only by show, showShort and showLong; showMessage ignores it.
     */
    public static boolean isShow = true;
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast = null;
    private static Object synObj = new Object();

    /**
     * Throwing here stops instantiation even through reflection; all members are static.
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(Context context, CharSequence message) {
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int message) {
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int message) {
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, CharSequence message, int duration) {
        if (isShow)
            Toast.makeText(context, message, duration).show();
    }

    public static void show(Context context, int message, int duration) {
        if (isShow)
            Toast.makeText(context, message, duration).show();
    }

    public static void showMessage(final Context context, final String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final Context context, final int msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final Context context, final String msg, final int len) {
        // The background thread only posts to the main-looper handler, so the toast is created and
        // updated on the main thread. Reusing the toast means a second message replaces the text
        // of the one on screen instead of queuing behind it.
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        synchronized (synObj) {
                            if (toast != null) {
                                toast.setText(msg);
                                toast.setDuration(len);
                            } else {
                                // Built from the application context, so the static toast does not
                                // keep the caller's context reachable.
                                toast = Toast.makeText(context.getApplicationContext(), msg, len);
                            }

                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }

    public static void showMessage(final Context context, final int msg, final int len) {
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        synchronized (synObj) {
                            if (toast != null) {
                                toast.setText(msg);
                                toast.setDuration(len);
                            } else {
                                toast = Toast.makeText(context.getApplicationContext(), msg, len);
                            }

                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }
}
