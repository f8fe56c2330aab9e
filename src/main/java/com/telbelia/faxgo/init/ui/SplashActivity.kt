/*
 * Decides where the app goes at start. initViews shows the version, subscribes to the login
 * result, and then takes one of two paths. If consent is already stored, it asks the view model to
 * log in straight away. Otherwise it shows the consent dialog first: agreeing stores consent,
 * starts push and crash reporting and asks for the login, while refusing closes the activity. Only
 * the login observer picks the next screen, and it finishes the splash either way.
 */
package com.telbelia.faxgo.init.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.tencent.bugly.crashreport.CrashReport
import com.telbelia.faxgo.BuildConfig
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.databinding.ActivitySplashBinding
import com.telbelia.faxgo.helper.PushHelper
import com.telbelia.faxgo.login.ui.LoginActivity
import com.telbelia.faxgo.ui.activity.PrivacyActivity

/**
 * The launcher: on first run asks for consent to the privacy terms, then opens the main screen
 * for a stored session or the login screen.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    private val viewModel: SplashViewModel by viewModels()

    override fun getViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun isSupportSwipeBack(): Boolean = false

    override fun initViews() {
        binding.textSplashVersionCode.text = "v" + BuildConfig.VERSION_NAME
        // This observer is registered before either branch calls viewModel.login(), so the result
        // of that call is seen here; a null user means there is no stored session.
        viewModel.login.observe(this) { user ->
            if (user != null) {
                // The user is kept app-wide in MyApplication before the main screen starts.
                MyApplication.CURRENT_USER = user
                startIntent(MainActivity::class.java)
            } else {
                startIntent(LoginActivity::class.java)
            }
            finish()
        }
        // The flag reads false by default, so on first run the dialog appears; only the agree
        // button below writes true.
        if (EncryptSPUtil[ConstantValue.SHOW_PRIVACY_AND_USER, false] as Boolean) {
            viewModel.login()
        } else {
            showPrivacyDialog()
        }
    }

    private fun showPrivacyDialog() {
        val message = TextView(this).apply {
            setPadding(64, 32, 64, 0)
            text = SpannableStringBuilder(getString(R.string.privacy_dialog_message)).append(" ")
                .appendLink(R.string.privacy_policy, "file:///android_asset/privacy.html")
                .append(" ").appendLink(R.string.privacy_user_agreement, "file:///android_asset/agreement.html")
            // Without LinkMovementMethod the ClickableSpans in the text would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it, and the user
        // must agree or refuse.
        AlertDialog.Builder(this)
            .setTitle(R.string.privacy_dialog_title)
            .setView(message)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_agree) { _, _ ->
                EncryptSPUtil.put(ConstantValue.SHOW_PRIVACY_AND_USER, true)
                // Push setup runs on its own thread, so the login request below does not wait for
                // it.
                Thread { PushHelper.init(applicationContext) }.start()
                CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
                viewModel.login()
            }
            .setNegativeButton(R.string.privacy_refuse) { _, _ -> finish() }
            .show()
    }

    /**
     * Appends the title and marks just that range as a link: with 40 characters already present
     * and a 14-character title, the span covers 40 to 54; EXCLUSIVE_EXCLUSIVE keeps the following
     * space out of the link.
     */
    private fun SpannableStringBuilder.appendLink(title: Int, url: String): SpannableStringBuilder {
        val start = length
        append(getString(title))
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(PrivacyActivity::class.java, Bundle().apply {
                    putString("URL", url)
                    putString("TITLE", getString(title))
                })
            }
        }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
