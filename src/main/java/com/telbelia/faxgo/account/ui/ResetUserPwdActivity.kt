/*
 * Sets a new password after verification. onCreate copies the phone-or-email and login type from
 * the intent extras into ResetUserViewModel, then observes its resetPassword result. The confirm
 * button sends the password once both entries match. On success the returned user becomes the
 * stored, logged-in user, the cloud-account and login screens close, and the main screen opens. On
 * error a connection-failure toast is shown.
 */
package com.telbelia.faxgo.account.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.ActivityCollector
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivityResetUserPwdBinding
import com.telbelia.faxgo.login.ui.LoginActivity

class ResetUserPwdActivity : BaseActivity<ActivityResetUserPwdBinding>(), View.OnClickListener {

    //获取界面交互组件
    private val viewModel: ResetUserViewModel by lazy {
        ViewModelProvider(this).get(ResetUserViewModel::class.java)
    }

    override fun initViews() {
        initToolbar(findViewById(R.id.toolbar)!!)
        binding.actionOk.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras the ViewModel keeps its own values; a missing key yields an empty string.
        val extras = intent.extras
        if (extras != null) {
            val phoneOrEmail = extras.getString("PHONE_OR_EMAIL", "")
            viewModel.phoneOrEmail = phoneOrEmail
            val loginType = extras.getString("LOGIN_TYPE", "")
            viewModel.loginType = loginType
        }

        viewModel.resetPassword.observe(this) {
            // A loading state only opens the dialog; the success or error branch dismisses it.
            if (it.isLoading()) {
                showLoadingDialog("")
            }

            val user = it.isSuccess()
            if (user != null) {
                val username = user.username
                val phone = user.phone
                val email = user.email

                MyApplication.CURRENT_USER = user

                EncryptSPUtil.put("encryptusername", username)
                EncryptSPUtil.put("isLogin", true)
                EncryptSPUtil.putObject("USER", user)

                // 重置密码成功，需要干掉登陆页和忘记密码页，然后结束，跳转到主界面
                ActivityCollector.finishActivityByActivityName(
                    CreateCloudAccountActivity::class.java,
                    LoginActivity::class.java
                )
                // Only one contact value is saved, chosen by the login type from the intent; an
                // empty or any non-"number" type saves the email.
                if ("number" == viewModel.loginType) {
                    EncryptSPUtil.put("encryptphonenumber", phone)
                } else {
                    EncryptSPUtil.put("encryptemail", email)
                }
                dismissLoadingDialog()
                startIntent(MainActivity::class.java)
                finish()
            }
            if (it.isError() != null) {
                ToastUtil.showShort(this, R.string.tips_connect_server_failed)
                dismissLoadingDialog()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_ok -> {
                // Passwords are compared untrimmed, and two empty fields count as equal and are
                // sent.
                val password = binding.editPassword.text.toString()
                val confirmPassword = binding.editConfirmPassword.text.toString()
                if (password != confirmPassword) {
                    ToastUtil.showShort(this, R.string.tips_twice_password_incorrect)
                } else {
                    viewModel.resetUserPassword(password)
                }
            }
        }
    }

    override fun getViewBinding(): ActivityResetUserPwdBinding {
        return ActivityResetUserPwdBinding.inflate(layoutInflater)
    }

    override fun getLayoutId() = R.layout.activity_reset_user_pwd
}
