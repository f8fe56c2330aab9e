package com.telbelia.faxgo.crash.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.telbelia.faxgo.common.utils.CleanUtils;
import com.telbelia.faxgo.crash.exception.RecoveryException;
import com.telbelia.faxgo.crash.tools.RecoveryLog;
import com.telbelia.faxgo.helper.ConnectErrorHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Crash handler: logs every uncaught exception to the error file, then (when enabled) reopens the app
 * through RecoveryActivity, or silently through RecoveryService, and ends the crashed process.
 */
public class Recovery {

    public enum SilentMode { RESTART, RECOVER_ACTIVITY_STACK, RECOVER_TOP_ACTIVITY, RESTART_AND_CLEAR }

    static final String EXTRA_CRASH = "recovery_crash_info";
    static final String EXTRA_STACK = "recovery_stack";
    static final String EXTRA_MODE = "recovery_silent_mode";
    private static final int NEW_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private static volatile Recovery sInstance;

    private boolean mDebug, mRecoverInBackground, mRecoverStack = true, mRecoverEnabled = true, mSilent;
    private SilentMode mSilentMode = SilentMode.RECOVER_ACTIVITY_STACK;
    private Class<? extends Activity> mMainPage;
    private final List<Class<? extends Activity>> mSkip = new ArrayList<>();
    /** Live activities, oldest first; guarded by itself. */
    private final List<Activity> mActivities = new ArrayList<>();
    private int mStarted;
    private Application mApp;
    private Thread.UncaughtExceptionHandler mPrevious;
    private final Thread.UncaughtExceptionHandler mHandler = this::onCrash;

    private Recovery() {
    }

    public static Recovery getInstance() {
        if (sInstance == null) {
            synchronized (Recovery.class) {
                if (sInstance == null) sInstance = new Recovery();
            }
        }
        return sInstance;
    }

    public Recovery debug(boolean debug) { mDebug = debug; return this; }

    /** Whether to recover also when the app crashes with none of its activities started. */
    public Recovery recoverInBackground(boolean b) { mRecoverInBackground = b; return this; }

    /** Whether RecoveryActivity shows the exception details. */
    public Recovery recoverStack(boolean b) { mRecoverStack = b; return this; }

    public Recovery mainPage(Class<? extends Activity> page) { mMainPage = page; return this; }

    public Recovery recoverEnabled(boolean b) { mRecoverEnabled = b; return this; }

    /** Silent: no recovery screen; RecoveryService reopens the app in the given mode. */
    public Recovery silent(boolean silent, SilentMode mode) {
        mSilent = silent;
        if (mode != null) mSilentMode = mode;
        return this;
    }

    /** Activities left out of the recovered stack. */
    @SafeVarargs
    public final Recovery skip(Class<? extends Activity>... classes) {
        mSkip.addAll(Arrays.asList(classes));
        return this;
    }

    /** Installs the crash handler (once; the previous one gets the crashes not recovered) and the stack tracking. */
    public void init(Context context) {
        if (context == null || !(context.getApplicationContext() instanceof Application))
            throw new RecoveryException("Recovery needs the application context");
        Application app = (Application) context.getApplicationContext();
        if (app == mApp) return;
        mApp = app;
        synchronized (mActivities) {
            mActivities.clear();
            mStarted = 0;
        }
        app.registerActivityLifecycleCallbacks(new Tracker());
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != mHandler) {
            mPrevious = current;
            Thread.setDefaultUncaughtExceptionHandler(mHandler);
        }
    }

    public boolean isDebug() { return mDebug; }

    public boolean isRecoverStack() { return mRecoverStack; }

    public Class<? extends Activity> getMainPage() { return mMainPage; }

    private void onCrash(Thread thread, Throwable e) {
        boolean recovered = false;
        try {
            RecoveryLog.e("Uncaught exception in " + thread.getName() + ": " + e);
            ConnectErrorHandler.getInstance().saveExceptionToFile(mApp, thread, e);
            recovered = recover(e);
        } catch (Throwable t) {
            RecoveryLog.e("Recovery failed: " + t);
        }
        if (!recovered && mPrevious != null) mPrevious.uncaughtException(thread, e);
        else killProcess();
    }

    /** Starts the recovery screen or service; false when recovery is off or does not apply. */
    private boolean recover(Throwable e) {
        if (!mRecoverEnabled) return false;
        ArrayList<Intent> stack = new ArrayList<>();
        synchronized (mActivities) {
            if (mStarted == 0 && !mRecoverInBackground) return false;
            for (Activity a : mActivities) {
                // a crash of the recovery screen itself is not recovered again
                if (a instanceof RecoveryActivity) return false;
                if (a.isFinishing() || mSkip.contains(a.getClass())) continue;
                stack.add(new Intent(a.getIntent()).setComponent(a.getComponentName()).setFlags(0));
            }
        }
        if (mSilent) {
            mApp.startService(new Intent(mApp, RecoveryService.class)
                    .putExtra(EXTRA_MODE, mSilentMode).putParcelableArrayListExtra(EXTRA_STACK, stack));
        } else {
            mApp.startActivity(new Intent(mApp, RecoveryActivity.class).addFlags(NEW_TASK)
                    .putExtra(EXTRA_CRASH, new CrashInfo(e)).putParcelableArrayListExtra(EXTRA_STACK, stack));
        }
        RecoveryLog.e("Recovery started, " + stack.size() + " activities saved");
        return true;
    }

    /**
     * Ends the crashed process as Android's own handler does. Skipped under Robolectric, whose process
     * is the test runner (its Build.FINGERPRINT is "robolectric").
     */
    public static void killProcess() {
        if ("robolectric".equals(Build.FINGERPRINT)) return;
        Process.killProcess(Process.myPid());
        System.exit(10);
    }

    /** Opens the main page (or the launcher activity) in a new task. */
    static void restart(Context context) {
        Class<? extends Activity> main = getInstance().mMainPage;
        Intent intent = main != null ? new Intent(context, main)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) context.startActivity(intent.addFlags(NEW_TASK));
    }

    /** Reopens the saved stack (or only its top) in a new task; restarts when nothing was saved. */
    static void recoverStack(Context context, List<Intent> stack, boolean topOnly) {
        if (stack == null || stack.isEmpty()) {
            restart(context);
            return;
        }
        List<Intent> list = topOnly ? stack.subList(stack.size() - 1, stack.size()) : stack;
        Intent[] intents = new Intent[list.size()];
        for (int i = 0; i < intents.length; i++) intents[i] = new Intent(list.get(i));
        intents[0].addFlags(NEW_TASK);
        context.startActivities(intents);
    }

    /** Deletes the app's files, caches, shared preferences and databases. */
    static void clearData(Context context) {
        CleanUtils.cleanCache();
        CleanUtils.cleanFiles();
        CleanUtils.cleanSP();
        for (String db : context.databaseList()) context.deleteDatabase(db);
    }

    private class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (mActivities) { mActivities.add(activity); }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (mActivities) { mStarted++; }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (mActivities) { mStarted = Math.max(0, mStarted - 1); }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (mActivities) { mActivities.remove(activity); }
        }
    }
}
