/*
 * Lets a user attach a phone number or email to their account by requesting a verification code
 * and then submitting it. The click handlers in onClick read the input fields and call the view
 * model, which publishes request states through LiveData. The observers registered in onCreate
 * react to those states: they show or dismiss a shared loading dialog, start the resend countdown,
 * or store the updated user. The login mode and chosen country live in the view model, so the
 * click handlers and the error messages read the same values. The fragment owns the countdown
 * timer and cancels it when its view is destroyed.
 */
package com.telbelia.faxgo.main.ui

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.adapter.CountryAdapter
import com.telbelia.faxgo.common.constant.ErrorCode
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.DialogBindPhoneNumberBinding

/**
 * 绑定邮箱或手机号
 */
class BindPhoneNumberFragment : DialogFragment(), View.OnClickListener {
    /**
     * Built lazily by showLoadingDialog and reused for every later request, so each fragment
     * instance has at most one progress dialog.
     */
    private var mLoadDialog: MaterialDialog? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this), so login type, locale, country code
     * and scroll position are held together for the dialog's lifetime.
     */
    private val viewModel: BindPhoneNumberViewModel by lazy { ViewModelProvider(this).get(BindPhoneNumberViewModel::class.java) }

    private var _binding: DialogBindPhoneNumberBinding? = null

    /**
     * Non-null accessor that throws if read while _binding is null, so it is usable only once
     * onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers use the fragment itself as lifecycle owner, so they are registered once
        // per instance. A country code of 86 is shown as "+86".
        viewModel.countryCode.observe(this, Observer {
            binding.textPhoneCountryCode.text = "+$it"
        })

        // Each state is checked three ways. Loading opens the progress dialog. Success starts the
        // 60-second lockout on the send button and moves focus to the code field. Error only shows
        // a toast. Both the success and error branches close the loading dialog.
        viewModel.getVerifyCodeLiveData.observe(this, Observer {
            if (it.isLoading()) {
                showLoadingDialog("")
            }
            it.isSuccess()?.let {
                countDownTimer.start()
                binding.editCode.requestFocus()
                ToastUtil.showShort(requireContext(), R.string.tips_code_sent)
                dismissLoading()
            }
            it.isError()?.let {
                ToastUtil.showShort(requireContext(), R.string.tips_code_failed_to_sent)
                dismissLoading()
            }
        })

        // On success the returned user replaces the in-memory current user. It is then written to
        // encrypted preferences both field by field and as a whole object before the dialog
        // closes.
        viewModel.completeUserLiveData.observe(this, Observer { state ->
            if (state.isLoading()) {
                showLoadingDialog("")
            }
            state.isSuccess()?.let {
                MyApplication.CURRENT_USER = it
                EncryptSPUtil.put("encryptusername", it.username)
                EncryptSPUtil.put("encryptphonenumber", it.phone)
                EncryptSPUtil.put("encryptemail", it.email)
                EncryptSPUtil.putObject("USER", it)
                ToastUtil.showShort(requireContext(), R.string.tips_update_success)
                dismissLoading()
                dismiss()
            }
            state.isError()?.let {
                // Known error codes map to specific messages. Any other error is reported as the
                // phone number or email already being registered, picked by the current login
                // type.
                when (state.errorCode) {
                    ErrorCode.GET_VERIFICATION_CODE -> {
                        ToastUtil.showShort(
                            requireContext(),
                            R.string.tips_please_get_verification_code
                        )
                    }
                    ErrorCode.VERIFICATION_CODE_INVALID -> {
                        ToastUtil.showShort(
                            requireContext(),
                            R.string.tips_verification_code_invalid
                        )
                    }
                    ErrorCode.VERIFICATION_CODE_ERROR -> {
                        ToastUtil.showShort(requireContext(), R.string.tips_code_incorrect)
                    }
                    ErrorCode.ACCOUNT_OR_PASSWORD_ERROR -> {
                        ToastUtil.showShort(
                            requireContext(),
                            R.string.tips_account_or_password_error
                        )
                    }
                    ErrorCode.ACCOUNT_NOT_EXIST -> {
                        ToastUtil.showShort(requireContext(), R.string.tips_no_account_found)
                    }
                    else -> {
                        if ("number" == viewModel.loginType) {
                            ToastUtil.showShort(requireContext(), R.string.text_phone_number_registered)
                        } else {
                            ToastUtil.showShort(requireContext(), R.string.text_email_registered)
                        }
                    }
                }
                dismissLoading()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogBindPhoneNumberBinding.inflate(LayoutInflater.from(context))

        binding.actionCancel.setOnClickListener(this)
        binding.actionOk.setOnClickListener(this)
        binding.textNumberLogin.setOnClickListener(this)
        binding.textEmailLogin.setOnClickListener(this)
        binding.layoutPhoneCountryCode.setOnClickListener(this)
        binding.actionGetVerifyCode.setOnClickListener(this)

        return binding.root
    }

    /**
     * Single dispatch point for all six click listeners set in onCreateView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_cancel -> {
                dismiss()
            }
            R.id.action_get_verify_code -> {
                // Input that is blank after trimming is ignored, with no request and no message.
                val phoneOrEmail = binding.editPhoneOrEmail.text.toString().trim()
                if (TextUtils.isEmpty(phoneOrEmail)) {
                    return
                }
                var username = phoneOrEmail
                // In phone mode outside the "CN" locale, the country code is prefixed without a
                // plus sign. For example, code 44 and input 7700 gives "447700". Email addresses
                // and "CN" numbers are sent as typed.
                if ("number" == viewModel.loginType && "CN" != viewModel.locale) {
                    username = viewModel.countryCode.value.toString() + phoneOrEmail
                }
                viewModel.getVerifyCode(username)
            }
            R.id.action_ok -> {
                val phoneOrEmail = binding.editPhoneOrEmail.text.toString().trim()
                val verifyCode = binding.editCode.text.toString().trim()
                if (TextUtils.isEmpty(phoneOrEmail) || TextUtils.isEmpty(verifyCode)) {
                    return
                }
                // Unlike the code request, confirmation sends the trimmed input with no country
                // code prefix. Both fields must be non-empty.
                viewModel.completeUserInfo(phoneOrEmail, verifyCode)
            }
            // Both tab backgrounds are reset first, then the chosen tab is highlighted. The
            // country-code picker is shown only in phone mode, and the keyboard type follows the
            // mode.
            R.id.text_number_login -> {
                clearImageSelection()
                binding.layoutPhoneCountryCode.visibility = View.VISIBLE
                binding.textEmailLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorToolbar))
                binding.textNumberLogin.setBackgroundResource(R.drawable.shape_left_main_nav_selected)
                binding.textNumberLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.editPhoneOrEmail.setHint(R.string.text_phone_number)
                binding.editPhoneOrEmail.setInputType(InputType.TYPE_CLASS_PHONE)

                viewModel.loginType = "number"
            }
            R.id.text_email_login -> {
                clearImageSelection()
                binding.layoutPhoneCountryCode.visibility = View.GONE
                binding.textNumberLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorToolbar))
                binding.textEmailLogin.setBackgroundResource(R.drawable.shape_right_main_nav_selected)
                binding.textEmailLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.editPhoneOrEmail.setHint(R.string.text_email)
                binding.editPhoneOrEmail.setInputType(InputType.TYPE_CLASS_TEXT)

                viewModel.loginType = "email"
            }
            // Opens a country list. Picking an entry updates locale and countryCode in the view
            // model, which fires the countryCode observer and refreshes the "+code" label.
            R.id.layout_phone_country_code -> {
                val dialog = MaterialDialog.Builder(requireContext())
                    .title(R.string.text_country_region)
                    .customView(R.layout.dialog_country_list, true).show()

                val adapter = CountryAdapter(
                    R.layout.item_country,
                    viewModel.countries,
                    viewModel.countryCode.value ?: 0,
                    viewModel.locale
                )
                // Asserted non-null because the dialog_country_list layout is expected to contain
                // list_countries.
                val listView = dialog.findViewById<RecyclerView>(R.id.list_countries)!!
                // The tapped position is stored as scrollPosition, so the next time the list opens
                // it scrolls back toward the same country.
                adapter.setOnItemClickListener { _, _, position ->
                    viewModel.scrollPosition = position
                    val country = viewModel.countries[position]
                    viewModel.locale = country.locale
                    viewModel.countryCode.value = country.code
                    dialog.dismiss()
                }
                listView.layoutManager = LinearLayoutManager(requireContext())
                listView.adapter = adapter
                listView.addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                    )
                )
                // Brings the previously chosen country into view. If its position is at or below
                // the last visible item, the list scrolls by that child's top offset relative to
                // the first visible item. Otherwise it jumps there with scrollToPosition.
                val layoutManager = listView.layoutManager as LinearLayoutManager?
                val firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                if (viewModel.scrollPosition <= lastVisiblePosition) {
                    val top = listView.getChildAt(viewModel.scrollPosition - firstVisiblePosition).top
                    listView.scrollBy(0, top)
                } else {
                    listView.scrollToPosition(viewModel.scrollPosition)
                }
            }
        }
    }

    /**
     * Resets both tabs to their unselected shapes. Callers then apply the selected shape to
     * exactly one tab.
     */
    private fun clearImageSelection() {
        binding.textNumberLogin.setBackgroundResource(R.drawable.shape_left_main_nav_normal)
        binding.textEmailLogin.setBackgroundResource(R.drawable.shape_right_main_nav_normal)
    }

    /**
     * When a dialog already exists, only its text is updated, so repeated loading states do not
     * stack dialogs. It is not user-cancellable, so it closes only through dismissLoading.
     */
    private fun showLoadingDialog(message: String?) {
        if (mLoadDialog == null) {
            mLoadDialog = MaterialDialog.Builder(requireContext())
                .content(message)
                .cancelable(false)
                .progress(true, 0)
                .build()
        } else {
            mLoadDialog?.setContent(message)
        }
        mLoadDialog?.show()
    }

    private fun dismissLoading() {
        mLoadDialog?.dismiss()
    }

    /**
     * Counts down 60 seconds in 1-second ticks. Each tick shows the remaining whole seconds (59000
     * ms left shows "59s") and keeps the button unclickable. onFinish makes it clickable again and
     * shows the resend text.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.actionGetVerifyCode.text = (millisUntilFinished / 1000).toString() + "s"
            binding.actionGetVerifyCode.isClickable = false
            binding.actionGetVerifyCode.setTextColor(Color.GRAY)
        }
        override fun onFinish() {
            binding.actionGetVerifyCode.isClickable = true
            binding.actionGetVerifyCode.setTextColor(Color.BLACK)
            binding.actionGetVerifyCode.setText(R.string.text_send_code_again)
        }
    }

    /**
     * Cancelling here stops further ticks and the finish callback from running once the dialog's
     * view has been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer.cancel()
    }
}
