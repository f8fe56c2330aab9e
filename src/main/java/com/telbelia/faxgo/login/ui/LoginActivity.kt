/*
 * Runs the login screen. Text watchers enable the login button only while both fields have text,
 * and they ask the view model to look up the typed username; that lookup fills an initials avatar
 * and sets viewModel.loginUser. Pressing login sends the trimmed fields to viewModel.login. The
 * uiState observer then shows a loading dialog, and on success saves the user to encrypted
 * preferences and MyApplication.CURRENT_USER before opening MainActivity; on error it shows a
 * toast chosen by errorCode. A drop-down of saved users lets the user pick or delete an account,
 * and choosing a language reapplies the locale and recreates the screen.
 */
package com.telbelia.faxgo.login.ui

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.adorkable.iosdialog.ActionSheetDialog
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.account.ui.CreateCloudAccountActivity
import com.telbelia.faxgo.account.ui.CreateLocalAccountActivity
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.constant.ErrorCode
import com.telbelia.faxgo.common.utils.CircleColorUtil
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.common.utils.RegularUtils
import com.telbelia.faxgo.common.utils.SPUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivityLoginBinding
import com.telbelia.faxgo.helper.LocaleHelper
import com.telbelia.faxgo.login.adapter.UserAdapter
import com.telbelia.faxgo.login.widget.UserSelectPopupWindow
import com.telbelia.faxgo.ui.activity.HelpActivity
import com.telbelia.faxgo.ui.fragment.SelectLanguageFragment
import com.orhanobut.logger.Logger
import java.util.Locale

/**
 * One instance handles every click registered in initViews and also receives the language dialog's
 * result through onDialogPositiveClick.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>(), View.OnClickListener,
    SelectLanguageFragment.SelectLanguageListener {

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Created in initViews and shared by the users observer, which fills it, and by each popup
     * opened from the arrow button; touching it before initViews throws.
     */
    private lateinit var userAdapter: UserAdapter

    override fun getViewBinding(): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun isSupportSwipeBack(): Boolean = false

    override fun initViews() {
        userAdapter = UserAdapter()

        // Both watchers rebuild the enabled state from the two fields rather than from s, so the
        // button always reflects both. For example, username "a" with password "" leaves it
        // disabled.
        val editUserNameTextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val username = binding.editUsername.text.toString()
                val password = binding.editPassword.text.toString()
                binding.actionLogin.isEnabled = username.isNotEmpty() && password.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // This fires on every username change, including the setText calls from onCreate and
            // from the popup, so the avatar follows whatever name ends up in the field.
            override fun afterTextChanged(s: Editable?) {
                val username = s.toString()
                viewModel.findUserByUsername(username)
            }
        }
        // Uses the same enable rule as the username watcher but does no lookup, because only the
        // username drives the avatar.
        val editPasswordTextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val username = binding.editUsername.text.toString()
                val password = binding.editPassword.text.toString()
                binding.actionLogin.isEnabled = username.isNotEmpty() && password.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.editUsername.addTextChangedListener(editUserNameTextWatcher)
        binding.editPassword.addTextChangedListener(editPasswordTextWatcher)
        binding.actionCreateLocalAccount.setOnClickListener(this)
        binding.actionCreateRemoteAccount.setOnClickListener(this)
        binding.actionForgetPassword.setOnClickListener(this)
        binding.textChangeLanguage.setOnClickListener(this)
        binding.textMore.setOnClickListener(this)
        binding.actionLogin.setOnClickListener(this)
        binding.imageArrowEtUsername.setOnClickListener(this)

        // A failed or empty lookup result hides both avatar views and sets loginUser to null.
        viewModel.findUser.observe(this) {
            val user = it.getOrNull()
            viewModel.loginUser = user
            if (null != user) {
                val username = user.username
                binding.textUserDefaultHeadImg.visibility = View.VISIBLE
                if (null != username) {
                    // With the rule below, a Chinese name of length 3 gives substring(1, 3), its
                    // last two characters, and "alice" gives "al". Names of one or two characters
                    // are shown whole.
                    if (username.length > 2) {
                        // 中文名取最后两个字，其他取前两个字符
                        val chineseUserAvatar = RegularUtils.hasChineseByReg(username)
                        if (chineseUserAvatar) {
                            binding.textUserDefaultHeadImg.setTitleText(username.substring(username.length-2,username.length))
                        } else {
                            binding.textUserDefaultHeadImg.setTitleText(username.substring(0, 2))
                        }
                    } else {
                        binding.textUserDefaultHeadImg.setTitleText(username)
                    }
                    CircleColorUtil.setColorValue(
                        username,
                        binding.textUserDefaultHeadImg,
                        this@LoginActivity
                    )
                }
            } else {
                binding.imageUserHeadImg.visibility = View.GONE
                binding.textUserDefaultHeadImg.visibility = View.GONE
            }
        }

        viewModel.users.observe(this) {
            userAdapter.setList(it)
        }
        // The loading dialog is shown whenever isLoading is set. Only the success and error
        // branches dismiss it, so a state carrying neither leaves any open dialog showing.
        viewModel.uiState.observe(this) {

            if(it.isLoading){
                showLoadingDialog(resources.getString(R.string.tips_loading))
            }

            it.isSuccess?.let { user ->
                Logger.d(user.username + " 登录成功...")
                // These keys are the ones cleared by the delete listener in onClick; the view
                // model's encryptUsername is what onCreate uses to prefill the field.
                EncryptSPUtil.put("encryptusername", user.username)
                EncryptSPUtil.put("encryptphonenumber", user.phone ?: "")
                EncryptSPUtil.put("encryptemail", user.email ?: "")
                EncryptSPUtil.put("isLogin", true)
                EncryptSPUtil.putObject("USER",user)
                MyApplication.CURRENT_USER = user
                dismissLoadingDialog()
                startIntent(MainActivity::class.java)
                // Finishing here removes the login screen from the back stack, so Back from
                // MainActivity does not return to it.
                finish()
            }
            it.isError?.let { _ ->
                when (it.errorCode) {
                    ErrorCode.ACCOUNT_OR_PASSWORD_ERROR -> ToastUtil.showShort(this,R.string.tips_account_or_password_error)
                    ErrorCode.ACCOUNT_NOT_EXIST -> ToastUtil.showShort(this,R.string.tips_no_account_found)
                    else -> ToastUtil.showShort(this,R.string.tips_connect_server_failed)
                }
                dismissLoadingDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A PHONE_OR_EMAIL extra takes priority. Only when it is absent or empty does the stored
        // username fill the field. Either setText fires the watchers, which starts the avatar
        // lookup.
        intent.extras?.let {
            val phoneOrEmail = it.getString("PHONE_OR_EMAIL", "")
            binding.editUsername.setText(phoneOrEmail)
        }
        if (binding.editUsername.text.isNullOrEmpty()) binding.editUsername.setText(viewModel.encryptUsername) // 设置初始值
        binding.textVersionCode.text = "v${version}"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The keyboard is hidden and focus moved to layoutLogin before the popup opens under
            // editUsername. The popup also gets SOFT_INPUT_STATE_ALWAYS_HIDDEN so the keyboard
            // stays down while it is open.
            R.id.image_arrow_et_username -> {
                binding.editUsername.clearFocus()
                binding.layoutLogin.requestFocus()
                binding.layoutLogin.isFocusableInTouchMode = true
                //隐藏软键盘
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.editUsername.windowToken, 0)

                val userSelectPopupWindow = UserSelectPopupWindow(this, userAdapter)
                userSelectPopupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                userSelectPopupWindow.showAsDropDown(binding.editUsername)

                // Picking a user replaces the username, which starts a new lookup, and blanks the
                // password, so the login button stays disabled until a password is typed.
                userSelectPopupWindow.setClickListener { user ->
                    val username = user.username
                    if (username != null) {
                        binding.editUsername.setText(username)
                    }
                    binding.editPassword.setText("")
                }

                userSelectPopupWindow.setDeleteClickListener { user ->
                    viewModel.deleteUser(user)
                    // The fields and stored keys are wiped only when the deleted user is the
                    // remembered one. Deleting any other saved user changes just the list.
                    if (user.username == viewModel.encryptUsername) {
                        binding.editUsername.setText("")
                        binding.editPassword.setText("")
                        EncryptSPUtil.putObject("USER","")
                        EncryptSPUtil.put("encryptusername", "")
                        EncryptSPUtil.put("encryptphonenumber", "")
                        EncryptSPUtil.put("encryptemail", "")
                    }
                }
            }

            R.id.action_create_remote_account -> {
                startIntent(CreateCloudAccountActivity::class.java)
            }

            R.id.action_create_local_account -> {
                startIntent(CreateLocalAccountActivity::class.java)
            }

            R.id.action_forget_password -> {
                // This is a Bundle of extras, not an Intent. The cloud account screen is opened,
                // with ACTION_TYPE set to FORGET_PASSWORD.
                val intent = Bundle()
                intent.putString(
                    "ACTION_TYPE",
                    "FORGET_PASSWORD"
                )
                startActivity(CreateCloudAccountActivity::class.java, intent)
            }

            R.id.text_change_language -> {
                SelectLanguageFragment().show(supportFragmentManager, "language")
            }

            R.id.text_more -> {
                // The sheet has two entries: the first opens the same language dialog as
                // text_change_language, and the second opens HelpActivity.
                ActionSheetDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(
                        resources.getString(R.string.text_language),
                        ActionSheetDialog.SheetItemColor.Blue
                    ) {
                        val dialog = SelectLanguageFragment()
                        dialog.show(supportFragmentManager, "language")
                    }
                    .addSheetItem(
                        resources.getString(R.string.text_help),
                        ActionSheetDialog.SheetItemColor.Blue
                    ) {
                        startIntent(HelpActivity::class.java)
                    }.show()
            }

            R.id.action_login -> {
                // Both values are trimmed here, while the watchers check the untrimmed text.
                val nickName = binding.editUsername.text.toString().trim()
                val password = binding.editPassword.text.toString().trim()
                viewModel.login(nickName, password)
            }

            else -> {}
        }
    }

    /**
     * Index 0 follows the system language, 1 to 7 map to fixed country and language pairs, and any
     * other index falls back to US and en. Each branch ends with LocaleHelper.setLocale, whose
     * return value becomes the context passed to resetLanguageText.
     */
    override fun onDialogPositiveClick(language: Int, languageString: String) {
        val context: Context = when (language) {
            0 -> {
                // 跟随系统语言
                val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and later this reads the device's first locale from the system
                    // Resources rather than the app's own configuration; older versions use
                    // Locale.getDefault().
                    Resources.getSystem().configuration.locales[0]
                } else {
                    Locale.getDefault()
                }
                Logger.d("country:" + locale.country + " , language:" + locale.language)
                LocaleHelper.setApplicationLocale(
                    MyApplication.sContext,
                    locale.country,
                    locale.language
                )
                LocaleHelper.setLocale(this, locale.country, locale.language)
            }

            1 -> {
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "CN", "zh")
                LocaleHelper.setLocale(this, "CN", "zh")
            }

            2 -> {
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "CN", "tw")
                LocaleHelper.setLocale(this, "CN", "tw")
            }

            3 -> {
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "US", "en")
                LocaleHelper.setLocale(this, "US", "en")
            }

            4 -> {
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "ES", "es")
                LocaleHelper.setLocale(this, "ES", "es")
            }

            5 -> {
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "RU", "ru")
                LocaleHelper.setLocale(this, "RU", "ru")
            }

            6 -> {
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "JP", "ja")
                LocaleHelper.setLocale(this, "JP", "ja")
            }

            7 -> {
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "KR", "ko")
                LocaleHelper.setLocale(this, "KR", "ko")
            }

            else -> {
                LocaleHelper.setApplicationLocale(MyApplication.sContext, "US", "en")
                LocaleHelper.setLocale(this, "US", "en")
            }
        }
        // The label is stored through the context returned by setLocale, and the activity is then
        // recreated.
        resetLanguageText(context, languageString)
    }

    private fun resetLanguageText(context: Context, languageText: String?) {
        SPUtil.put(context, "LANGUAGE_STRING", languageText)
        // Recreating reinflates the views with the new locale. The view model from viewModels()
        // lives through the recreate, so its LiveData values are delivered again to the new
        // observers.
        this.recreate()
    }
}
