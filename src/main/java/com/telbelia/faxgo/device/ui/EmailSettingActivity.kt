/*
 * Edits a device's SMTP server, user name, password and sender address and saves them through
 * EmailSettingViewModel. The device comes from the intent extras under "DEVICE"; storing it in
 * deviceLiveData starts the load, whose state switches the page between loading, error and content
 * and fills three text fields from keys in the returned string. Each row opens an input dialog
 * prefilled with that field's current text and writes the answer back. The apply button submits
 * the fields, and the save result drives a loading dialog, a toast and, on success, closing the
 * screen.
 */
package com.telbelia.faxgo.device.ui

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivityEmailSettingBinding
import com.telbelia.faxgo.extension.subValue

class EmailSettingActivity : BaseActivity<ActivityEmailSettingBinding>(), View.OnClickListener {

    private val viewModel: EmailSettingViewModel by lazy {
        ViewModelProvider(this).get(EmailSettingViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_email_setting
    }

    override fun initViews() {

        initToolbar(binding!!.toolbar)

        // The retry lambda calls getSmtpSetting, which reloads by posting the current device to
        // deviceLiveData again.
        initLoadingView(binding!!.scrollView) {
            viewModel.getSmtpSetting()
        }

        // Setting the device before the observer below is attached still works: switchMap runs
        // once getEmailSetting is observed and LiveData delivers the latest value then. Without
        // extras nothing is loaded.
        intent.extras?.let { bundle ->
            viewModel.deviceLiveData.value = bundle.getParcelable("DEVICE")
        }

        binding!!.run {
            layoutSmtpServer.setOnClickListener(this@EmailSettingActivity)
            layoutSmtpServerName.setOnClickListener(this@EmailSettingActivity)
            layoutSmtpPwd.setOnClickListener(this@EmailSettingActivity)
            layoutSmtpSendEmailAddress.setOnClickListener(this@EmailSettingActivity)
            imageApply.setOnClickListener(this@EmailSettingActivity)
        }

        // isLoading, isSuccess and isError are checked independently, so one state object could
        // trigger more than one branch.
        viewModel.getEmailSetting.observe(this, {
            if (it.isLoading) {
                loadService!!.showCallback(LoadingCallback::class.java)
            }
            it.isSuccess?.let { result ->
                binding!!.textSmtpServer.setText(result.subValue("SMTP_ADDR"))
                binding!!.textSmtpServerName.setText(result.subValue("SMTP_USER"))
                binding!!.textSmtpSendEmailAddress.setText(result.subValue("EMAIL_ADDR_FROM"))
                loadService!!.showSuccess()
            }
            it.isError?.let {
                loadService!!.showCallback(ErrorCallback::class.java)
            }
        })

        // Observing here is what activates setEmailSetting, so a save started by the apply button
        // is delivered to this block.
        viewModel.setEmailSetting.observe(this, {
            if (it.isLoading) {
                showLoadingDialog("")
            }
            it.isSuccess?.let {
                dismissLoadingDialog()
                ToastUtil.showShort(this, resources.getString(R.string.tips_saved))
                // The screen closes only after a successful save; on error it stays open with the
                // entered values for another try.
                finish()
            }
            it.isError?.let {
                dismissLoadingDialog()
                ToastUtil.showShort(this, "Failed")
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.layout_smtp_server -> {
                // Arguments are the title resource, an empty string and the current field text as
                // prefill; the callback overwrites the field with the confirmed input.
                MaterialDialogUtil.showInputDialog(this, R.string.text_smtp_server, "", binding!!.textSmtpServer.text.toString()) { _, inputText ->
                    binding!!.textSmtpServer.setText(inputText.toString())
                }
            }
            R.id.layout_smtp_server_name -> {
                MaterialDialogUtil.showInputDialog(this, R.string.text_smtp_username, "", binding!!.textSmtpServerName.text.toString()) { _, inputText ->
                    binding!!.textSmtpServerName.setText(inputText.toString())
                }
            }
            R.id.layout_smtp_pwd -> {
                MaterialDialogUtil.showInputDialog(this, R.string.text_smtp_password, "", binding!!.textSmtpPwd.text.toString()) { _, inputText ->
                    binding!!.textSmtpPwd.setText(inputText.toString())
                    // The password is also kept in the view model because setSmtpSetting takes no
                    // password argument and reads smtpPwd instead.
                    viewModel.smtpPwd = inputText.toString()
                }
            }
            R.id.layout_smtp_send_email_address -> {
                MaterialDialogUtil.showInputDialog(this, R.string.text_send_fax_email, "", binding!!.textSmtpSendEmailAddress.text.toString()) { _, inputText ->
                    binding!!.textSmtpSendEmailAddress.setText(inputText.toString())
                }
            }
            R.id.image_apply -> {
                // Only three field values are passed; the fourth map entry, the password, comes
                // from viewModel.smtpPwd.
                viewModel.setSmtpSetting(
                    binding!!.textSmtpServer.text.toString(),
                    binding!!.textSmtpServerName.text.toString(),
                    binding!!.textSmtpSendEmailAddress.text.toString()
                )
            }
        }
    }

    override fun getViewBinding(): ActivityEmailSettingBinding {
        return ActivityEmailSettingBinding.inflate(layoutInflater)
    }

}
