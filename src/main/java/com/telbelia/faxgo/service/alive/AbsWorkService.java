package com.telbelia.faxgo.service.alive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.telbelia.faxgo.MyApplication;

/**
 * 常驻工作服务：每次启动时先问子类是否该停止，否则在工作未运行时开始工作；
 * 并用定时闹钟周期性地重新拉起服务，直到 cancelJobAlarmSub() 取消它。
 */
public abstract class AbsWorkService extends Service {

    private static final int ALARM_REQUEST_CODE = 6100;
    private static final long WAKE_UP_INTERVAL = 6 * 60 * 1000L;
    private static Class<? extends AbsWorkService> sServiceClass;

    /** true: stop the work and the service (and its wake-up alarm). */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    /** The task was removed or the service destroyed; the alarm brings it back. */
    public abstract void onServiceKilled(Intent rootIntent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sServiceClass = getClass();
        if (Boolean.TRUE.equals(shouldStopService(intent, flags, startId))) {
            stopWork(intent, flags, startId);
            cancelJobAlarmSub();
            stopSelf();
            return START_NOT_STICKY;
        }
        sServiceClass = getClass();
        if (!Boolean.TRUE.equals(isWorkRunning(intent, flags, startId))) {
            startWork(intent, flags, startId);
        }
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + WAKE_UP_INTERVAL,
                    WAKE_UP_INTERVAL, wakeUpIntent(this, sServiceClass));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }

    @Override
    public void onDestroy() {
        onServiceKilled(null);
    }

    /** Cancels the periodic wake-up of the last started work service. */
    public static void cancelJobAlarmSub() {
        if (sServiceClass == null) return;
        Context context = MyApplication.sContext;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) am.cancel(wakeUpIntent(context, sServiceClass));
    }

    private static PendingIntent wakeUpIntent(Context context, Class<? extends AbsWorkService> cls) {
        return PendingIntent.getService(context, ALARM_REQUEST_CODE, new Intent(context, cls),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
