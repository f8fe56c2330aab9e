/*
 * Completes account setup after login by taking a username and password, then either adopting an
 * existing local user or creating a new one. Each username edit calls findUsername, and the
 * findUser result, stored in findLocalUser, decides whether the name-taken dialog, the
 * confirm-password field or the account-created notice is shown. Tapping OK checks the input
 * against that state and calls updateUserInfo. The updateUser observer then saves the returned
 * user to encrypted preferences and MyApplication.CURRENT_USER, finishes the login screens and
 * opens MainActivity.
 */
package com.telbelia.faxgo.account.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.ActivityCollector
import com.telbelia.faxgo.common.utils.AESUtil
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.databinding.ActivityCompleteUserInfoBinding
import com.telbelia.faxgo.login.ui.LoginActivity

class CompleteUserInfoActivity : BaseActivity<ActivityCompleteUserInfoBinding>(),
    View.OnClickListener, View.OnFocusChangeListener {

    private val viewModel by lazy {
        ViewModelProvider(this)[CompleteUserViewModel::class.java]
    }

    override fun initViews() {
        initToolbar(binding.toolbar)
        binding.actionOk.setOnClickListener(this)

        // Missing keys fall back to empty strings; with no extras at all, the view model keeps its
        // own defaults.
        intent.extras?.let {
            viewModel.loginType = it.getString("LOGIN_TYPE", "")
            viewModel.phoneOrEmail = it.getString("PHONE_OR_EMAIL", "")
        }

        binding.editUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val name = p0.toString()
                // Runs a lookup on every edit, so each keystroke produces a new findUser result.
                viewModel.findUsername(name)
            }
        })

        binding.editConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val name = binding.editUsername.text.toString()
                val pwd = binding.editPassword.text.toString()
                val repwd = binding.editConfirmPassword.text.toString()
                // Only edits to the confirm field update the button; for example, name "a",
                // password "b" and an empty confirmation leave it disabled.
                binding.actionOk.isEnabled = name.isNotEmpty() && pwd.isNotEmpty() && repwd.isNotEmpty()
            }
        })

        viewModel.updateUser.observe(this) {
            // Loading, success and error are checked independently, and each terminal branch
            // dismisses the loading dialog.
            if (it.isLoading) showLoadingDialog("")
            it.isSuccess?.let { user ->
                val username = user.username
                val phone = user.phone
                val email = user.email
                EncryptSPUtil.put("encryptusername", username)
                EncryptSPUtil.put("isLogin", true)
                EncryptSPUtil.put("encryptphonenumber", phone)
                EncryptSPUtil.put("encryptemail", email)
                EncryptSPUtil.putObject("USER", user)
                MyApplication.CURRENT_USER = user
                dismissLoadingDialog()
                // Closes the account-creation and login screens so that going back from
                // MainActivity does not return to them.
                ActivityCollector.finishActivityByActivityName(
                    CreateCloudAccountActivity::class.java,
                    LoginActivity::class.java
                )
                startIntent(MainActivity::class.java)
                finish()
            }
            it.isError?.let {
                ToastUtil.showShort(this@CompleteUserInfoActivity, R.string.tips_connect_server_failed)
                dismissLoadingDialog()
            }
        }

        viewModel.findUser.observe(this) {
            // A failed lookup is treated the same as no match, because getOrNull yields null for
            // it.
            viewModel.findLocalUser = it.getOrNull()
            viewModel.findLocalUser?.let {
                // The dialog appears only until the user chooses to use the name; after that,
                // further matches just show the account-created notice.
                if (!viewModel.isShowDialog) {
                    MaterialDialogUtil.showTipsDialog(this,
                        R.string.tips_name_has_been_used,
                        R.string.text_use_this_name,
                        R.string.action_change_nickname, false) { _, which ->
                        if (which == DialogAction.POSITIVE) {
                            // Using an existing name means signing in as that user, whose password
                            // onClick checks, so the confirmation field is hidden.
                            binding.editConfirmPassword.visibility = View.GONE
                            viewModel.isShowDialog = true
                        } else {
                            // Choosing to change the name returns focus to the username field and
                            // forces the soft keyboard open.
                            binding.editUsername.requestFocus()
                            binding.editUsername.isFocusable = true
                            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        }
                    }
                } else {
                    binding.textAccountCreated.visibility = View.VISIBLE
                }
            } ?: run {
                // With no match, the confirm field is restored and the notice cleared so that a
                // new account can be created.
                if (binding.editConfirmPassword.visibility == View.GONE) {
                    binding.editConfirmPassword.visibility = View.VISIBLE
                }
                if (binding.textAccountCreated.visibility == View.VISIBLE) {
                    binding.textAccountCreated.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_ok -> {
                val username = binding.editUsername.text.toString().trim()
                val password = binding.editPassword.text.toString().trim()
                val repassword = binding.editConfirmPassword.text.toString().trim()
                // Inputs are trimmed first, so a typed password of "abc " is compared and saved as
                // "abc".
                if (username.isEmpty() || password.isEmpty()) {
                    ToastUtil.showShort(this, R.string.toast_complete_your_msg)
                    return
                }

                // While the account-created notice is shown, the tap is ignored without any
                // message.
                if (binding.textAccountCreated.visibility == View.VISIBLE) return
                viewModel.findLocalUser?.let { user ->
                    if (AESUtil.decryptAES(user.password) != password) {
                        ToastUtil.showShort(this, R.string.tips_password_incorrect)
                        return
                    }
                    viewModel.updateUserInfo(user)
                } ?: run {
                    if (password != repassword) {
                        ToastUtil.showShort(this, R.string.tips_twice_password_incorrect)
                        return
                    }
                    // A new user carries only the username and password, and its other fields keep
                    // their constructor defaults.
                    val newUser = User(username = username, password = password)
                    viewModel.updateUserInfo(newUser)
                }
            }
            else -> {}
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus repeats the lookup with the untrimmed text.
        if (!hasFocus) {
            val username = binding.editUsername.text.toString()
            viewModel.findUsername(username)
        }
    }

    override fun getViewBinding(): ActivityCompleteUserInfoBinding {
        return ActivityCompleteUserInfoBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complete_user_info
    }
}
