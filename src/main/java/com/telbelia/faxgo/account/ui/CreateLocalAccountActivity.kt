/*
 * Creates a local account. One TextWatcher enables the insert button only while all three fields
 * are non-empty. The click handler checks that the trimmed passwords match before calling
 * CreateLocalViewModel.insert. The observer set in onCreate handles each insert state. On success
 * it stores the user as the logged-in user, closes the login screen and opens the main screen; on
 * error it shows an already-exists toast.
 */
package com.telbelia.faxgo.account.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.ActivityCollector
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivityCreateLocalAccountBinding
import com.telbelia.faxgo.login.ui.LoginActivity
import com.orhanobut.logger.Logger

class CreateLocalAccountActivity : BaseActivity<ActivityCreateLocalAccountBinding>(),
    View.OnClickListener {

    //获取界面交互组件
    private val viewModel: CreateLocalViewModel by lazy {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes; lazy defers the lookup until onCreate first touches it.
        ViewModelProvider(this).get(CreateLocalViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.insertUserIdLiveData.observe(this) {
            // A loading state only opens the dialog; it stays up until a success or error state
            // dismisses it.
            if (it.isLoading()) {
                showLoadingDialog("")
            }

            val user = it.isSuccess()
            if (user != null) {
                Logger.d(user.username + " 添加成功...")
                ToastUtil.showShort(this, R.string.tips_account_created)
                // 创建账号
                EncryptSPUtil.put("encryptusername", user.username)
                EncryptSPUtil.put("isLogin", true)
                EncryptSPUtil.putObject("USER", user)
                MyApplication.CURRENT_USER = user
                dismissLoadingDialog()
                // Finishes any open LoginActivity through ActivityCollector before the main screen
                // starts and this one finishes.
                ActivityCollector.finishActivityByActivityName(LoginActivity::class.java)
                startIntent(MainActivity::class.java)
                finish()
            }
            if (it.isError() != null) {
                ToastUtil.showShort(this, R.string.tips_account_already_exists)
                dismissLoadingDialog()
            }
        }
    }

    override fun initViews() {
        initToolbar(findViewById(R.id.toolbar)!!)
        binding.actionInsert.setOnClickListener(this)

        val textChange = object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The check uses untrimmed text, so a field holding only spaces still enables the
            // button, while onClick trims before comparing and inserting.
            override fun afterTextChanged(s: Editable) {
                val username = binding.editUsername.text.toString()
                val password = binding.editPassword.text.toString()
                val confirm = binding.editConfirmPassword.text.toString()
                binding.actionInsert.isEnabled = username.isNotEmpty() && password.isNotEmpty() && confirm.isNotEmpty()
            }
        }

        binding.editUsername.addTextChangedListener(textChange)
        binding.editPassword.addTextChangedListener(textChange)
        binding.editConfirmPassword.addTextChangedListener(textChange)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_insert -> {
                val username = binding.editUsername.text.toString().trim()
                val password = binding.editPassword.text.toString().trim()
                val confirmPassword = binding.editConfirmPassword.text.toString().trim()
                // Comparison is on trimmed values, so "abc " and "abc" count as equal; no length
                // or format check is made before insert.
                if (password != confirmPassword) {
                    ToastUtil.showShort(this, R.string.tips_twice_password_incorrect)
                } else {
                    viewModel.insert(username, password)
                }
            }
        }
    }

    override fun getViewBinding(): ActivityCreateLocalAccountBinding {
        return ActivityCreateLocalAccountBinding.inflate(layoutInflater)
    }

    override fun getLayoutId() = R.layout.activity_create_local_account
}
