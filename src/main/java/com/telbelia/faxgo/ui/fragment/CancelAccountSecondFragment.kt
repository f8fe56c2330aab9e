/*
 * Runs the second step of account cancellation. It shows the signed-in account (a phone number or
 * an email) from the view model. The user can request a verification code and then submit it, and
 * the fragment watches two view-model streams for loading, success and error states. Requesting a
 * code starts a 60-second countdown that locks the send button. A successful cancellation clears
 * the stored user entries, opens the login screen and finishes the main, settings and host
 * activities. For phone accounts, a country-code picker updates the view model and remembers the
 * chosen row so the list reopens scrolled to it.
 */
package com.telbelia.faxgo.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.R
import com.telbelia.faxgo.adapter.CountryAdapter
import com.telbelia.faxgo.base.BaseFragment
import com.telbelia.faxgo.common.ActivityCollector
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.FragmentCancelAccountSecondBinding
import com.telbelia.faxgo.login.ui.LoginActivity
import com.telbelia.faxgo.ui.activity.CancelAccountActivity
import com.telbelia.faxgo.ui.activity.SettingActivity
import com.orhanobut.logger.Logger

class CancelAccountSecondFragment : BaseFragment<FragmentCancelAccountSecondBinding>(), View.OnClickListener {
    /**
     * Scoped to this fragment, so the login type, country code, locale and scroll position set
     * here outlive each picker dialog.
     */
    private val viewModel by viewModels<CancelAccountViewModel>()

    /**
     * Set in onAttach by casting the host context, so any host that is not a CancelAccountActivity
     * throws a ClassCastException there.
     */
    private var activity: CancelAccountActivity? = null

    companion object {
        fun getInstance(): CancelAccountSecondFragment {
            return CancelAccountSecondFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cancel_account_second
    }

    override fun initViews() {
        binding.actionGetVerifyCode.setOnClickListener(this)
        binding.actionConfirmCancel.setOnClickListener(this)
        binding.layoutPhoneCountryCode.setOnClickListener(this)


        // A non-empty phone number takes priority, so the account counts as a phone login even if
        // an email is also present. Only when the phone is empty is the email shown and the
        // country-code picker hidden.
        if (!TextUtils.isEmpty(viewModel.user.phone)) {
            viewModel.loginType="number"
            binding.textAccountType.text=resources.getString(R.string.text_phone_number)
            binding.textAccount.text = viewModel.user.phone
        } else {
            viewModel.loginType="email"
            binding.textAccountType.text=resources.getString(R.string.text_email)
            binding.textAccount.text = viewModel.user.email
            binding.layoutPhoneCountryCode.visibility=View.GONE
        }
        // The code is shown with a plus sign in front, so a code of 1 appears as "+1".
        binding.textPhoneCountryCode.text = "+"+viewModel.countryCode

        // Each emitted state is checked for loading, success and error in turn. The loading dialog
        // is dismissed only on success or error, and on success focus moves to the code field and
        // the countdown starts.
        viewModel.getGetVerifyCode().observe(viewLifecycleOwner) {
            if (it.isLoading()) showLoadingDialog("")

            it.isSuccess()?.let {
                binding.editCode.requestFocus()
                countDownTimer.start()
                ToastUtil.showShort(requireContext(), R.string.tips_code_sent)
                dismissLoadingDialog()
            }

            it.isError()?.let {
                ToastUtil.showShort(requireContext(), R.string.tips_code_failed_to_sent)
                dismissLoadingDialog()
            }
        }

        viewModel.getCancelAccount().observe(viewLifecycleOwner) {
            if (it.isLoading()) showLoadingDialog("")
            it.isSuccess()?.let {
                Logger.d("success:$it")
                // Blanks the stored user object and the encrypted name, phone and email entries
                // before navigating, so the login screen starts with no saved account.
                EncryptSPUtil.putObject("USER","")
                EncryptSPUtil.put("encryptusername","")
                EncryptSPUtil.put("encryptphonenumber","")
                EncryptSPUtil.put("encryptemail","")
                dismissLoadingDialog()
                startIntent(LoginActivity::class.java)
                // The login screen is started first, then the main and settings activities are
                // finished through the collector, and the host activity closes last.
                ActivityCollector.finishActivityByActivityName(MainActivity::class.java, SettingActivity::class.java)
                activity?.finish()
            }
            it.isError()?.let {
                dismissLoadingDialog()
                ToastUtil.showShort(requireContext(),"FAILED")
            }
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCancelAccountSecondBinding {
        return FragmentCancelAccountSecondBinding.inflate(inflater, container, attachToParent)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.action_get_verify_code -> {
                // The code is requested for the account text shown on screen, not read from the
                // view model. If that text is blank after trimming, nothing is sent.
                val account = binding.textAccount.text.toString().trim()
                if (TextUtils.isEmpty(account)) return
                viewModel.getVerifyCode(account)
            }
            R.id.action_confirm_cancel -> {
                val account = binding.textAccount.text.toString().trim()
                val code = binding.editCode.text.toString().trim()
                // Both the account and the code are required. If either is blank after trimming,
                // the tap is ignored without any message.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(code)) return
                viewModel.cancelAccount(account,code)
            }
            R.id.layout_phone_country_code -> {
                // A new dialog and adapter are built on every tap, and the adapter receives the
                // view model's current country list, code and locale.
                val dialog = MaterialDialog.Builder(requireContext())
                    .title(R.string.text_country_region)
                    .customView(R.layout.dialog_country_list, true)
                    .show()
                val adapter = CountryAdapter(
                    R.layout.item_country,
                    viewModel.countries,
                    viewModel.countryCode,
                    viewModel.locale
                )
                val countriesList = dialog.findViewById<RecyclerView>(R.id.list_countries)
                // Choosing a row saves its position for the next opening, copies that country's
                // locale and code into the view model, updates the label and closes the dialog.
                adapter.setOnItemClickListener { adapter, _, position ->
                    viewModel.scrollPosition = position
                    val country = viewModel.countries[position]
                    viewModel.locale = country.locale
                    viewModel.countryCode = country.code
                    binding.textPhoneCountryCode.text = "+${country.code}"
                    dialog.dismiss()
                }

                countriesList.layoutManager = LinearLayoutManager(requireContext())
                countriesList.adapter = adapter
                countriesList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
                // 由于scrollToPosition方法是把指定的item移动到屏幕的可绘制区域，所以无法置顶到指定位置
                // 应该使用scrollBy方法，但是已显示的item无法正确的置顶，使用scrollToPosition方法解决
                val layoutManager = countriesList.layoutManager as LinearLayoutManager
                // These positions are read right after the adapter is attached. The child index
                // used below is the saved position minus the first visible position: a saved
                // position of 5 with position 2 first visible scrolls by the top offset of child
                // 3.
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                //判断是否已显示
                if (viewModel.scrollPosition <= lastVisibleItem) {
                    //判断选择的item是否已经显示，如果已显示则使用scrollBy方法
                    countriesList.scrollBy(
                        0,
                        countriesList.getChildAt(viewModel.scrollPosition - firstVisibleItem).top
                    )

                } else {
                    //如果不是，则使用scrollToPosition方法，可以把选择的item正确的置顶
                    countriesList.scrollToPosition(viewModel.scrollPosition)
                }
            }
        }
    }

    /**
     * Runs 60,000 ms in total with 1,000 ms ticks. The button text counts down in whole seconds
     * through integer division, so 42,500 ms left shows "42s", and the button stays grey and
     * unclickable. When the countdown finishes, the button is restored and relabelled for
     * resending.
     */
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val s = millisUntilFinished.div(1000).toString() + "s"
            binding.actionGetVerifyCode.text = s
            binding.actionGetVerifyCode.isClickable = false
            binding.actionGetVerifyCode.setTextColor(Color.GRAY)
        }

        override fun onFinish() {
            binding.actionGetVerifyCode.isClickable = true
            binding.actionGetVerifyCode.setTextColor(Color.BLACK)
            binding.actionGetVerifyCode.setText(R.string.text_send_code_again)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as CancelAccountActivity
    }

    override fun onDestroyView() {
        // Cancelled here because each tick writes to the binding, which must not be touched once
        // the view is gone.
        countDownTimer.cancel()
        super.onDestroyView()
    }
}
