/*
 * Settings screen where the user changes the app language, checks for an update, wipes local data,
 * opens the log viewer or opens account cancellation. initViews wires every row to onClick, fills
 * the language label from the LANGUAGE_STRING preference and subscribes to viewModel.clearData. A
 * language picked in SelectLanguageFragment comes back through onDialogPositiveClick, which sets
 * the locale and passes control to resetLanguageText to save the label and restart MainActivity.
 * Data wiping runs from a confirmation dialog to viewModel.clearData(), whose observer then swaps
 * the screens for LoginActivity.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.ActivityCollector
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.SPUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivitySettingBinding
import com.telbelia.faxgo.helper.LocaleHelper
import com.telbelia.faxgo.login.ui.LoginActivity
import com.telbelia.faxgo.ui.fragment.SelectLanguageFragment
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.bean.UpdateAppBean
import com.vector.update_app.callback.UpdateCallback
import com.vector.update_app.utils.AppUpdateUtils
import java.util.Locale

/**
 * @Description 设置页面
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>(), View.OnClickListener, SelectLanguageFragment.SelectLanguageListener {

    /**
     * Built lazily on first use, either by the observe call in initViews or by the clear-data
     * confirmation; ViewModelProvider(this) scopes it to this activity, so the same instance
     * survives configuration changes.
     */
    private val viewModel: SettingViewModel by lazy {
        ViewModelProvider(this).get(SettingViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun getViewBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        initToolbar(binding.toolbar)

        binding.layoutChangeLanguage.setOnClickListener(this)
        binding.layoutCheckUpdate.setOnClickListener(this)
        binding.textClearData.setOnClickListener(this)
        binding.textViewLog.setOnClickListener(this)
        binding.textCancelAccount.setOnClickListener(this)

        // 自动 is the default when nothing is stored, so a fresh install shows that label and takes
        // the first branch.
        val language = SPUtil.get(this, "LANGUAGE_STRING", "自动")
        var country = Locale.getDefault().country
        if ("自动" == language) {
            val lang = SPUtil.get(this, "LANGUAGE_STRING", "自动").toString()
            binding.textLanguageSelected.text = lang
        } else {
            // The current default locale only chooses which fallback label is passed to
            // SPUtil.get. For example, language "zh" with country "TW" passes 繁体中文, and "fr" falls
            // to English.
            val text = when (Locale.getDefault().language) {
                "zh" -> {
                    if (country == "CN") {
                        SPUtil.get(this, "LANGUAGE_STRING", "简体中文")
                    } else {
                        SPUtil.get(this, "LANGUAGE_STRING", "繁体中文")
                    }
                }
                "es" -> SPUtil.get(this, "LANGUAGE_STRING", "Español")
                "ja" -> SPUtil.get(this, "LANGUAGE_STRING", "日本語")
                "ko" -> SPUtil.get(this, "LANGUAGE_STRING", "한국어")
                "ru" -> SPUtil.get(this, "LANGUAGE_STRING", "P\u0443\u0441\u0441\u043a\u0438\u0439")
                else -> SPUtil.get(this, "LANGUAGE_STRING", "English")
            }

            // The label chosen above is used again as the default of a second read of the same
            // key.
            binding.textLanguageSelected.text = SPUtil.get(this, "LANGUAGE_STRING", text).toString()
        }
        // Non-cloud users get a disabled, grayed cancel-account row, so its onClick branch never
        // fires for them; cloud users keep the row as the layout defines it.
        if (!MyApplication.CURRENT_USER.cloudAccount) {
            binding.textCancelAccount.isEnabled = false
            binding.textCancelAccount.setTextColor(ContextCompat.getColor(this, R.color.gray))
        }
        // A loading state shows the dialog. Any non-null isSuccess, true or false, dismisses it
        // and leaves for the login screen.
        viewModel.clearData.observe(this) {
            if (it.isLoading) {
                showLoadingDialog("")
            }
            it.isSuccess?.let {
                dismissLoadingDialog()
                // MainActivity is finished here, and this activity is finished after the launch,
                // so neither stays in the back stack beneath LoginActivity.
                ActivityCollector.finishActivityByActivityName(MainActivity::class.java)
                startActivity(LoginActivity::class.java, Bundle().apply {
                    putBoolean("isClickExitLogin", false)
                })
                finish()
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_change_language -> {
                val dialog = SelectLanguageFragment()
                dialog.show(supportFragmentManager, "language")
            }
            R.id.layout_check_update -> checkNewVersion()
            R.id.text_clear_data -> {
                // Only DialogAction.POSITIVE starts the wipe; every other action just dismisses
                // the dialog, so nothing is cleared without an explicit confirm.
                MaterialDialogUtil.showTipsDialog(this, R.string.tips_ask_clean_up_data_with_unrecoverable, R.string.action_ok, R.string.action_cancel, false) { dialog, action ->
                    if (action == DialogAction.POSITIVE) {
                        // 清除数据
                        viewModel.clearData()
                    } else {
                        dialog.dismiss()
                    }
                }
            }
            R.id.text_view_log -> {
                startIntent(ViewLogActivity::class.java)
            }
            R.id.text_cancel_account -> {
                startIntent(CancelAccountActivity::class.java)
            }
        }
    }

    /**
     * Runs the update check through AppUpdateUtils and reports the outcome in textVersionState.
     */
    private fun checkNewVersion() {
        AppUpdateUtils.check(
            this,
            object : UpdateCallback {
                override fun hasNewApp(updateApp: UpdateAppBean, updateAppManager: UpdateAppManager?) {
                    // The label changes to the new-version notice, and the manager, when non-null,
                    // shows its own update dialog.
                    binding.textVersionState.text = (resources.getString(R.string.tips_discover_new_version))
                    updateAppManager?.showDialogFragment()
                }

                // The user gets a toast, and the version label turns gray with the up-to-date
                // text.
                override fun noNewApp(updateAppManager: UpdateAppManager?) {
                    ToastUtil.showShort(this@SettingActivity, R.string.tips_already_latest_version)
                    binding.textVersionState.text = resources.getString(R.string.tips_already_latest_version)
                    binding.textVersionState.setTextColor(ContextCompat.getColor(this@SettingActivity, R.color.colorTextGray))
                }

                // The hooks before and after the check are left empty, so no progress is shown
                // while it runs.
                override fun onBefore() {

                }

                override fun onAfter() {

                }
            }
        )
    }

    /**
     * Maps the fragment's index to a country and language pair: 1 zh-CN, 2 zh-TW, 3 en-US, 4
     * es-ES, 5 ru-RU, 6 ja-JP, 7 ko-KR. The locale is applied to the application context and to
     * this activity, and the returned context is used to store the label.
     */
    override fun onDialogPositiveClick(language: Int, languageString: String) {
        when (language) {
            0 -> {//跟随系统
                // Index 0 reads the system Resources configuration, not the app's, so an earlier
                // in-app choice is not picked up. On N and later it takes the first entry of the
                // locale list; older versions fall back to Locale.getDefault().
                val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Resources.getSystem().configuration.locales.get(0)
                } else {
                    Locale.getDefault()
                }
                LocaleHelper.setApplicationLocale(MyApplication.sContext, locale.country, locale.language)
                val context = LocaleHelper.setLocale(this, locale.country, locale.language)
                resetLanguageText(context, languageString)
            }
            1 -> {//简体中文
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "CN", "zh")
                val context = LocaleHelper.setLocale(this, "CN", "zh")
                resetLanguageText(context, languageString)
            }
            2 -> {//繁体中文
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "TW", "zh")
                val context = LocaleHelper.setLocale(this, "TW", "zh")
                resetLanguageText(context, languageString)
            }
            3 -> {//英文
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "US", "en")
                val context = LocaleHelper.setLocale(this, "US", "en")
                resetLanguageText(context, languageString)
            }
            4 -> {//西班牙语
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "ES", "es")
                val context = LocaleHelper.setLocale(this, "ES", "es")
                resetLanguageText(context, languageString)
            }
            5 -> {//俄语
                LocaleHelper.setApplicationLocale(applicationContext, "RU", "ru")
                val context = LocaleHelper.setLocale(this, "RU", "ru")
                resetLanguageText(context, languageString)
            }
            6 -> {//日语
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "JP", "ja")
                val context = LocaleHelper.setLocale(this, "JP", "ja")
                resetLanguageText(context, languageString)
            }
            7 -> {//韩语
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "KR", "ko")
                val context = LocaleHelper.setLocale(this, "KR", "ko")
                resetLanguageText(context, languageString)
            }
            else -> {//默认英文
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "US", "en")
                val context = LocaleHelper.setLocale(this, "US", "en")
                resetLanguageText(context, languageString)
            }
        }
    }

    /**
     * The label is stored under the key that initViews reads, so this screen shows the choice when
     * it is next opened.
     */
    private fun resetLanguageText(context: Context, string: String) {
        SPUtil.put(context, "LANGUAGE_STRING", string)
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // so each screen is recreated under the new locale.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

}
