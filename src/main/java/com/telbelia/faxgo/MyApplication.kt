/*
 * Sets up process-wide services at app start and holds shared state in its companion object.
 * attachBaseContext runs first, installing MultiDex and applying the saved locale. onCreate then
 * starts analytics and push, crash recovery and crash reporting in every process, while
 * swipe-back, LoadSir page states and the logger are configured only in the main process. Push and
 * crash reporting start fully only once the stored "showPrivacyUserDialog" flag is true.
 */
package com.telbelia.faxgo

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

import androidx.multidex.MultiDex

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper

import com.telbelia.faxgo.callback.loadsir.EmptyCallback
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.callback.loadsir.TimeoutCallback
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.crash.core.Recovery
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.greendao.DaoSession
import com.telbelia.faxgo.helper.LocaleHelper
import com.telbelia.faxgo.helper.PushHelper
import com.telbelia.faxgo.login.ui.LoginActivity
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils

class MyApplication : Application() {

    companion object {
        lateinit var sContext: Context
        lateinit var application: Application

        // GreenDao database
        lateinit var daoSession: DaoSession

        /**
         * Assigned after a user is saved, for example by CompleteUserInfoActivity; reading it
         * before that throws UninitializedPropertyAccessException.
         */
        lateinit var CURRENT_USER: User
        var connected = false
        var mobile = false
        var wifi = false
        var enableWifi = false
        var enableMobile = false
    }

    override fun onCreate() {
        super.onCreate()
        sContext = applicationContext
        application = this

        // umeng analytics
        initUmengSDK()

        // error recovery
        initCrashRecovery()

        // Bugly crash report
        initCrashReport()

        // Views, LoadSir and logging are set up only in the main process; the three services above
        // run in every process that creates the application.
        if (UMUtils.isMainProgress(this)) {
            // swipe back
            BGASwipeBackHelper.init(this, null)

            // loadSir
            LoadSir.beginBuilder()
                .addCallback(LoadingCallback())
                .addCallback(TimeoutCallback())
                .addCallback(ErrorCallback())
                .addCallback(EmptyCallback())
                .setDefaultCallback(LoadingCallback::class.java)
                .commit()
            val strategy = PrettyFormatStrategy.newBuilder()
                .tag("FaxGo")
                .build()
            // Returning true from isLoggable logs every priority, whatever the build type.
            Logger.addLogAdapter(object : AndroidLogAdapter(strategy) {
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    return true
                }
            })
        }
    }

    private fun initUmengSDK() {
        UMConfigure.setLogEnabled(true)
        // preInit always runs, but the full init waits for the privacy flag, which reads as false
        // when it was never stored.
        PushHelper.preInit(this)
        if (!EncryptSPUtil.get("showPrivacyUserDialog", false)) return
        if (UMUtils.isMainProgress(this)) {
            // 开子线程初始化避免阻塞主线程
            Thread { PushHelper.init(applicationContext) }.start()
        } else {
            // 若为其他进程，直接初始化即可
            PushHelper.init(applicationContext)
        }
    }

    private fun initCrashReport() {
        // Uses the same privacy gate as push, so crash reporting does not start until the flag is
        // true.
        if (!EncryptSPUtil.get("showPrivacyUserDialog", false)) return
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true)
    }

    private fun initCrashRecovery() {
        Recovery.getInstance()
            // 0.debug mode
            .debug(true)
            // 1.set whether recover in background
            .recoverInBackground(false)
            // 2.set whether show stack info in error activity
            .recoverStack(true)
            // 3.the main page to return to
            .mainPage(LoginActivity::class.java)
            .recoverEnabled(true)
            // 4.set whether enable silent mode
            .silent(false, Recovery.SilentMode.RECOVER_ACTIVITY_STACK)
            // 5.activity to skip when recovering
            .skip(LoginActivity::class.java)
            .init(this)
    }

    /**
     * Scans the running processes for the entry whose pid matches this process and returns its
     * name, or an empty string when none matches.
     */
    private fun getProgressName(context: Context): String {
        val activityManager =
            context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (process in activityManager.runningAppProcesses) {
            if (process.pid == Process.myPid()) {
                return process.processName
            }
        }
        return ""
    }

    /**
     * Here starts the language switching
     */
    override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so MultiDex is installed before any classes from secondary dex
        // files are loaded.
        MultiDex.install(base)

        // Wraps the base context with the saved language and country so resources load in that
        // locale from the start.
        val savedLanguageCode = LocaleHelper.getLanguage(base)
        val savedCountryCode = LocaleHelper.getLanguageCountry(base)
        super.attachBaseContext(LocaleHelper.onAttach(base, savedCountryCode, savedLanguageCode))
    }
}
