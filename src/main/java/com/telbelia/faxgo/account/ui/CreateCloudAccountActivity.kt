/*
 * Drives a screen where the user enters a phone number or email, requests a verification code and
 * submits it, then routes to profile completion, login or password reset. Click handlers in
 * onClick call the view model, and the LiveData observers registered in onCreate react to each
 * response with a loading dialog, toasts, the resend countdown or navigation. State is kept in the
 * view model and shared between the click handlers, the country picker and the observers:
 * loginType, locale, countryCode, scrollPosition and actionType. actionType comes from the
 * launching intent and selects between the registration path and the FORGET_PASSWORD path.
 */
package com.telbelia.faxgo.account.ui

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.telbelia.faxgo.R
import com.telbelia.faxgo.adapter.CountryAdapter
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.ActivityCollector
import com.telbelia.faxgo.common.constant.ErrorCode
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivitySelectAccountTypeBinding
import com.telbelia.faxgo.login.ui.LoginActivity

/**
 * 创建云账号
 */
class CreateCloudAccountActivity : BaseActivity<ActivitySelectAccountTypeBinding>(),
    View.OnClickListener {

    override fun getLayoutId() = R.layout.activity_select_account_type
    /**
     * Created lazily on first use. Because ViewModelProvider is scoped to this activity, the same
     * instance and its fields survive a configuration change.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(CreateCloudViewModel::class.java)
    }
    /**
     * Runs for 60 seconds and ticks once per second. While it runs, the send button cannot be
     * clicked and shows the remaining seconds.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the milliseconds, so 59,400 ms left shows as "59s".
            val seconds = (millisUntilFinished / 1000).toString() + "s"
            binding.actionGetVerifyCode.run {
                text = seconds
                isClickable = false
                setTextColor(Color.GRAY)
            }
        }

        // Makes the button clickable again and shows the resend label so a new code can be
        // requested.
        override fun onFinish() {
            binding.actionGetVerifyCode.run {
                isClickable = true
                setTextColor(Color.BLACK)
                setText(R.string.text_send_code_again)
            }
        }
    }

    /**
     * All five controls share this activity as their listener, so every tap is handled in onClick
     * by view id.
     */
    override fun initViews() {
        initToolbar(binding.toolbar)
        binding.run {
            actionGetVerifyCode.setOnClickListener(this@CreateCloudAccountActivity)
            textNumberLogin.setOnClickListener(this@CreateCloudAccountActivity)
            textEmailLogin.setOnClickListener(this@CreateCloudAccountActivity)
            layoutPhoneCountryCode.setOnClickListener(this@CreateCloudAccountActivity)
            actionOk.setOnClickListener(this@CreateCloudAccountActivity)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_get_verify_code -> {
                // A blank trimmed input is ignored without any message.
                val phoneOrEmail = binding.editPhoneOrEmail.text.toString().trim()
                if (TextUtils.isEmpty(phoneOrEmail)) {
                    return
                }
                // The country code is prefixed only for phone mode outside the "CN" locale. For
                // example, code "44" and input "7700" send "447700", while email or CN input is
                // sent unchanged.
                val number = if (viewModel.loginType == "number" && viewModel.locale != "CN") {
                    "${viewModel.countryCode}$phoneOrEmail"
                } else {
                    phoneOrEmail
                }
                viewModel.getVerifyCode(number)
            }
            R.id.action_ok -> {
                // Unlike the code request, this sends the trimmed input without any country code
                // prefix.
                val phoneOrEmail = binding.editPhoneOrEmail.text.toString().trim()
                val verifyCode = binding.editCode.text.toString().trim()
                // Both trimmed fields must be non-empty here. The six-character rule is enforced
                // separately by the text watcher, which enables this button.
                if (!TextUtils.isEmpty(phoneOrEmail) && !TextUtils.isEmpty(verifyCode)) {
                    viewModel.verifyCode(phoneOrEmail, verifyCode)
                }
            }
            // Switches to phone mode: resets both tab backgrounds, shows the country row and
            // highlights the number tab. The phone input type and the loginType "number" it sets
            // are what the code request later checks.
            R.id.text_number_login -> {
                clearImageSelection()
                binding.layoutPhoneCountryCode.visibility = View.VISIBLE
                binding.textEmailLogin.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorToolbar
                    )
                )
                binding.textNumberLogin.run {
                    setBackgroundResource(R.drawable.shape_left_main_nav_selected)
                    setTextColor(ContextCompat.getColor(this@CreateCloudAccountActivity, R.color.white))
                }
                binding.editPhoneOrEmail.run {
                    setHint(R.string.text_phone_number)
                    inputType = InputType.TYPE_CLASS_PHONE
                }
                viewModel.loginType = "number"
            }
            // Mirrors phone mode for email. It hides the country row and sets loginType "email",
            // so the code request skips the prefix.
            R.id.text_email_login -> {
                clearImageSelection()
                binding.layoutPhoneCountryCode.visibility = View.GONE
                binding.textNumberLogin.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorToolbar
                    )
                )
                binding.textEmailLogin.run {
                    setBackgroundResource(R.drawable.shape_right_main_nav_selected)
                    setTextColor(ContextCompat.getColor(this@CreateCloudAccountActivity, R.color.white))
                }
                binding.editPhoneOrEmail.run {
                    setHint(R.string.text_email)
                    inputType = InputType.TYPE_CLASS_TEXT
                }
                viewModel.loginType = "email"
            }
            R.id.layout_phone_country_code -> {
                // A new dialog and adapter are built on each tap, so the list is given the current
                // countryCode and locale every time it opens.
                val dialog = MaterialDialog.Builder(this)
                    .title(R.string.text_country_region)
                    .customView(R.layout.dialog_country_list, true)
                    .show()
                val adapter =
                    CountryAdapter(
                        R.layout.item_country,
                        viewModel.countries,
                        viewModel.countryCode,
                        viewModel.locale
                    )
                val listCountries = dialog.findViewById<RecyclerView>(R.id.list_countries)
                // Tapping a row stores its position for the next opening, copies its locale and
                // code into the view model, updates the label and closes the dialog.
                adapter.setOnItemClickListener { _, _, position ->
                    viewModel.scrollPosition = position
                    val country = viewModel.countries[position]
                    viewModel.locale = country.locale
                    viewModel.countryCode = country.code
                    binding.textPhoneCountryCode.text = "+${country.code}"
                    dialog.dismiss()
                }
                listCountries.run {
                    layoutManager = LinearLayoutManager(this@CreateCloudAccountActivity)
                    setAdapter(adapter)
                    addItemDecoration(
                        DividerItemDecoration(
                            this@CreateCloudAccountActivity, DividerItemDecoration.VERTICAL
                        )
                    )
                }
                // Restores the previous scroll position. If the saved row is at or before the last
                // visible item, the list scrolls by that child's top offset; with rows 0 to 7
                // visible and row 3 saved, child 3's top is used. Otherwise, for example with row
                // 20 saved, scrollToPosition jumps straight there.
                val linearLayoutManager: LinearLayoutManager =
                    listCountries.layoutManager as LinearLayoutManager
                val firstItem = linearLayoutManager.findFirstVisibleItemPosition()
                val lastItem = linearLayoutManager.findLastVisibleItemPosition()
                if (viewModel.scrollPosition <= lastItem) {
                    val top =
                        listCountries.getChildAt(viewModel.scrollPosition - firstItem).top
                    listCountries.scrollBy(0, top)
                } else {
                    listCountries.scrollToPosition(viewModel.scrollPosition)
                }
            }
        }
    }

    /**
     * Puts both tabs back to their unselected backgrounds before the chosen one is highlighted.
     */
    private fun clearImageSelection() {
        binding.textNumberLogin.setBackgroundResource(R.drawable.shape_left_regist_normal)
        binding.textEmailLogin.setBackgroundResource(R.drawable.shape_right_regist_normal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any extras turn the screen into the password-change variant. ACTION_TYPE becomes null if
        // the key is absent, and that value later decides which branch
        // numberOrEmailAlreadyRegistered takes.
        intent.extras?.run {
            viewModel.actionType.value = getString("ACTION_TYPE")
            binding.textTitle.setText(R.string.text_change_password)
        }

        // One watcher is shared by both fields, so editing either one re-checks both.
        val textWatcher: TextWatcher = object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phoneOrEmail = binding.editPhoneOrEmail.text.toString()
                val verifyCode = binding.editCode.text.toString()
                // Lengths here are untrimmed. A code of "12345" keeps OK disabled, while "123456"
                // with any non-empty account enables it.
                binding.actionOk.isEnabled = phoneOrEmail.isNotEmpty() && verifyCode.length == 6
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        binding.editPhoneOrEmail.addTextChangedListener(textWatcher)
        binding.editCode.addTextChangedListener(textWatcher)

        // Handles the code request. A successful send moves focus to the code field and starts the
        // 60-second lock on the send button, and both the success and error branches close the
        // loading dialog.
        viewModel.codeLiveData.observe(this, { response ->
            if (response.isLoading) {
                showLoadingDialog("")
            }
            response.isSuccess()?.run {
                binding.editCode.requestFocus()
                countDownTimer.start()
                ToastUtil.showShort(this@CreateCloudAccountActivity, R.string.tips_code_sent)
                dismissLoadingDialog()
            }
            response.isError()?.run {
                ToastUtil.showShort(
                    this@CreateCloudAccountActivity, R.string.tips_code_failed_to_sent
                )
                dismissLoadingDialog()
            }
        })

        // Handles submission of the code. The outcome depends on actionType, which was read from
        // the intent in onCreate.
        viewModel.verifyCode.observe(this, { response ->
            if (response.isLoading) {
                showLoadingDialog("")
            }
            response.isSuccess()?.run {
                // In FORGET_PASSWORD mode a success shows the text_account_inexistence message
                // instead of navigating.
                if (viewModel.actionType.value == "FORGET_PASSWORD") {
                    ToastUtil.showShort(
                        this@CreateCloudAccountActivity, R.string.text_account_inexistence
                    )
                } else {
                    val bundle = Bundle()
                    // Passes the raw, untrimmed field text and the current loginType on to the
                    // next screen.
                    bundle.putString("PHONE_OR_EMAIL", binding.editPhoneOrEmail.text.toString())
                    bundle.putString("LOGIN_TYPE", viewModel.loginType)
                    startActivity(CompleteUserInfoActivity::class.java, bundle)
                }
                dismissLoadingDialog()
            }
            response.isError()?.run {
                // Known error codes each map to their own toast. Any other code is treated as the
                // already-registered case.
                when (response.errorCode) {
                    ErrorCode.GET_VERIFICATION_CODE -> { //请先获取验证码
                        ToastUtil.showShort(
                            this@CreateCloudAccountActivity,
                            R.string.tips_please_get_verification_code
                        )
                    }
                    ErrorCode.VERIFICATION_CODE_INVALID -> { //验证码无效
                        ToastUtil.showShort(
                            this@CreateCloudAccountActivity, R.string.tips_verification_code_invalid
                        )
                    }
                    ErrorCode.VERIFICATION_CODE_ERROR -> { //验证码错误
                        ToastUtil.showShort(
                            this@CreateCloudAccountActivity, R.string.tips_code_incorrect
                        )
                    }
                    ErrorCode.ACCOUNT_OR_PASSWORD_ERROR -> {
                        ToastUtil.showShort(
                            this@CreateCloudAccountActivity, R.string.tips_account_or_password_error
                        )
                    }
                    ErrorCode.ACCOUNT_NOT_EXIST -> {
                        ToastUtil.showShort(
                            this@CreateCloudAccountActivity, R.string.tips_no_account_found
                        )
                    }
                    else -> {
                        numberOrEmailAlreadyRegistered()
                    }
                }
                dismissLoadingDialog()
            }
        })
        // Sets the label from the view model, so a country chosen before a recreation is shown
        // again.
        binding.textPhoneCountryCode.text = "+${viewModel.countryCode}"
    }

    /**
     * When actionType is null or empty, a dialog offers two choices. Login closes any
     * LoginActivity tracked by ActivityCollector, opens a new one prefilled with the input and
     * finishes this screen; the negative choice opens the password reset. In FORGET_PASSWORD mode
     * the reset screen opens directly, and any other actionType does nothing.
     */
    private fun numberOrEmailAlreadyRegistered() {
        if (viewModel.actionType.value.isNullOrEmpty()) {
            MaterialDialogUtil.showTipsDialog(
                this@CreateCloudAccountActivity, R.string.text_email_registered,
                R.string.action_login_now, R.string.text_change_password, false
            ) { _, which ->
                if (which == DialogAction.POSITIVE) {
                    ActivityCollector.finishActivityByActivityName(LoginActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("PHONE_OR_EMAIL", binding.editPhoneOrEmail.text.toString())
                    startActivity(LoginActivity::class.java, bundle)
                    finish()
                } else if (which == DialogAction.NEGATIVE) {
                    val bundle = Bundle()
                    bundle.putString("PHONE_OR_EMAIL", binding.editPhoneOrEmail.text.toString())
                    bundle.putString("LOGIN_TYPE", viewModel.loginType)
                    startActivity(ResetUserPwdActivity::class.java, bundle)
                }
            }
        } else if (viewModel.actionType.value == "FORGET_PASSWORD") {
            val bundle = Bundle()
            bundle.putString("PHONE_OR_EMAIL", binding.editPhoneOrEmail.text.toString())
            bundle.putString("LOGIN_TYPE", viewModel.loginType)
            startActivity(ResetUserPwdActivity::class.java, bundle)
        }
    }

    override fun getViewBinding(): ActivitySelectAccountTypeBinding {
        return ActivitySelectAccountTypeBinding.inflate(layoutInflater)
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching the views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }
}
