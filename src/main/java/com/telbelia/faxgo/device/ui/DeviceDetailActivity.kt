/*
 * Shows one fax device's details and lets the user open its settings screens, rename it, change
 * its login user, or delete it. onCreate passes the "ID" extra to DeviceDetailViewModel and
 * observes four LiveData streams from it: the device itself, and the loading, success and error
 * states of three operations. initViews attaches this activity as the click listener. onClick
 * either opens another activity with the current device in a bundle or starts a view-model
 * operation through a dialog. The credential dialog reports back through
 * onInputDeviceNameAndDevicePassword, and its result returns through the
 * modifyDeviceUserNameAndPassword observer.
 */
package com.telbelia.faxgo.device.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.ActivityDeviceDetailBinding
import com.telbelia.faxgo.ui.widget.CustomProgressDialog

class DeviceDetailActivity : BaseActivity<ActivityDeviceDetailBinding>(), View.OnClickListener,
    ModifyDeviceNameDialogFragment.InputDeviceNameListener {

    private lateinit var customProgressDialog: CustomProgressDialog
    private lateinit var inputDeviceNameDialogFragment: ModifyDeviceNameDialogFragment
    /**
     * The view model is created on first access and scoped to this activity, so it is shared by
     * the observers and the click handlers.
     */
    private val viewModel: DeviceDetailViewModel by lazy {
        ViewModelProvider(this).get(DeviceDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras, no ID is posted and deviceLiveData has nothing to emit for this screen.
        intent.extras?.let { viewModel.deviceIdLiveData.value = it.getLong("ID") }
        // Re-renders the whole header and the access state of the settings rows each time the
        // device changes. A null device leaves the previous values on screen.
        viewModel.deviceLiveData.observe(this) { device ->
            device?.run {
                binding.textProductID.text = productID
                binding.textServerName.text = serverName
                binding.textUser.text = deviceName
                binding.textExtNumber.text = String.format(
                    resources.getString(R.string.text_extension),
                    extNumber
                )

                var permissionText = ""
                // Permission is read as bit flags, and bit 1 wins over bit 2. For example, 3 gives
                // admin, 2 gives distributor, and 0 or 4 gives users.
                when {
                    (device.permission and 1) == 1 -> {
                        permissionText = resources.getString(R.string.text_admin)
                        // admin
                        listOf(
                            binding.layoutAccountSetting, binding.layoutFaxSetting,
                            binding.layoutEmailSetting, binding.layoutNetworkSetting,
                            binding.layoutTimeSetting, binding.layoutFaxQueue,
                            binding.layoutFaxHistory, binding.layoutServerLog,
                            binding.layoutHighOptionsSetting
                        ).forEach {
                            // Full opacity and enabled state are set explicitly, so an admin
                            // device shown after a restricted one gets its rows back.
                            it.alpha = 1f
                            it.isEnabled = true
                        }
                    }
                    (device.permission and 2) == 2 -> {
                        // Distributors and plain users get the same treatment. The same nine rows
                        // are dimmed to 0.8 and disabled, so taps on them do not reach onClick.
                        // The version, voice log, user permission, device name and delete rows are
                        // never touched here and stay usable.
                        permissionText = resources.getString(R.string.text_distributor)
                        // distributor
                        binding.layoutAccountSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutFaxSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutEmailSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutNetworkSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutTimeSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutFaxQueue.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutFaxHistory.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutServerLog.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutHighOptionsSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                    }
                    else -> {
                        permissionText = resources.getString(R.string.text_users)
                        // users
                        binding.layoutAccountSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutFaxSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutEmailSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutNetworkSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutTimeSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutFaxQueue.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutFaxHistory.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutServerLog.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                        binding.layoutHighOptionsSetting.run {
                            alpha = 0.8f
                            isEnabled=false
                        }
                    }
                }
                // The role label is shown inside parentheses, for example "(" + admin text + ")".
                binding.textPermission.text = "($permissionText)"
            }
        }
        // Drives customProgressDialog through state 0 while loading, state 2 on success and state
        // 1 with the error text on failure. It relies on initViews having created both lateinit
        // dialogs before the first emission. Each state field is checked separately, so a single
        // emission can trigger more than one branch.
        viewModel.modifyDeviceUserNameAndPassword.observe(this) { deviceUiState ->
            if (deviceUiState.isLoading) {
                // A non-cancelable dialog keeps the user from leaving while the device is being
                // contacted.
                customProgressDialog.setCancelable(false)
                customProgressDialog.show()
                customProgressDialog.setState(
                    0,
                    resources.getString(R.string.tips_connecting_device)
                )
            }
            deviceUiState.isSuccess?.run {
                customProgressDialog.setState(
                    2,
                    resources.getString(R.string.tips_user_switched))
                customProgressDialog.dismiss()
                // The credential dialog is closed only on success, so the user can retry after an
                // error.
                inputDeviceNameDialogFragment.dismiss()
            }
            deviceUiState.isError?.run {
                customProgressDialog.setState(1, this)
                customProgressDialog.dismiss()
            }
        }
        // Uses the shared loading dialog. On failure it shows a fixed toast message rather than a
        // string resource.
        viewModel.modifyDeviceName.observe(this) { deviceUiState ->
            if (deviceUiState.isLoading) {
                showLoadingDialog(resources.getString(R.string.tips_loading))
            }
            deviceUiState.isSuccess?.run {
                dismissLoadingDialog()
            }
            deviceUiState.isError?.run {
                dismissLoadingDialog()
                ToastUtil.showShort(this@DeviceDetailActivity, "修改失败")
            }
        }
        // A successful delete closes this screen, because the device it shows no longer exists.
        viewModel.deleteDevice.observe(this) { deviceUiState ->
            if (deviceUiState.isLoading) {
                showLoadingDialog(resources.getString(R.string.tips_loading))
            }
            deviceUiState.isSuccess?.run {
                dismissLoadingDialog()
                finish()
            }
            deviceUiState.isError?.run {
                dismissLoadingDialog()
                ToastUtil.showShort(
                    this@DeviceDetailActivity,
                    resources.getString(R.string.tips_failed_delete)
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_detail
    }
    
    /**
     * Registers this activity for 14 views, all handled in onClick by view ID. The two dialog
     * objects are created once here and reused for every later click and emission.
     */
    override fun initViews() {
        initToolbar(binding.toolbar)
        binding.layoutVersionStatus.setOnClickListener(this)
        binding.layoutAccountSetting.setOnClickListener(this)
        binding.layoutFaxSetting.setOnClickListener(this)
        binding.layoutEmailSetting.setOnClickListener(this)
        binding.layoutNetworkSetting.setOnClickListener(this)
        binding.layoutTimeSetting.setOnClickListener(this)
        binding.layoutFaxQueue.setOnClickListener(this)
        binding.layoutFaxHistory.setOnClickListener(this)
        binding.layoutVoiceLog.setOnClickListener(this)
        binding.layoutServerLog.setOnClickListener(this)
        binding.layoutHighOptionsSetting.setOnClickListener(this)
        binding.actionDeleteDevice.setOnClickListener(this)
        binding.layoutUserPermission.setOnClickListener(this)
        binding.layoutDeviceName.setOnClickListener(this)

        customProgressDialog = CustomProgressDialog(this, 0)
        inputDeviceNameDialogFragment = ModifyDeviceNameDialogFragment()
    }
    
    override fun onClick(v: View?) {
        // The bundle is built on every click, even for branches that do not use it. It holds
        // whatever device is loaded at that moment, which may be null if the device has not been
        // loaded yet.
        val bundle = Bundle()
        bundle.putParcelable("DEVICE", viewModel.deviceLiveData.value)
        when (v?.id) {
            R.id.layout_version_status -> {
                startActivity(VersionStatusActivity::class.java, bundle)
            }
            R.id.layout_account_setting -> {
                // 账户设置
                startActivity(DeviceAccountActivity::class.java, bundle)
            }
            R.id.layout_email_setting -> {
                // 邮件设置
                startActivity(EmailSettingActivity::class.java, bundle)
            }
            R.id.layout_network_setting -> {
                // 网络设置
                startActivity(NetworkSettingActivity::class.java, bundle)
            }
            R.id.layout_time_setting -> {
                // 服务日期/时间设置
                startActivity(TimeSettingActivity::class.java, bundle)
            }
            R.id.layout_fax_queue -> {
                // 传真队列
                startActivity(FaxQueueActivity::class.java, bundle)
            }
            R.id.layout_highOptions_setting ->{
                // 高级选项设置
                startActivity(HighOptionSettingActivity::class.java,bundle)
            }
            R.id.layout_server_log -> {
                // 设备日志
                startActivity(FaxLogActivity::class.java, bundle)
            }
            R.id.layout_fax_setting -> {
                // 传真设置
                startActivity(FaxSettingActivity::class.java, bundle)
            }
            R.id.layout_fax_history -> {
                //传真历史
                startActivity(FaxHistoryActivity::class.java, bundle)
            }
            R.id.layout_voice_log -> {
                //语音日志
                startActivity(ServerVoiceListenActivity::class.java, bundle)
            }
            // The same fragment instance is reused. Its device is refreshed before each show, so
            // it always edits the device currently displayed.
            R.id.layout_user_permission -> {
                inputDeviceNameDialogFragment.device  = viewModel.deviceLiveData.value
                inputDeviceNameDialogFragment.show(supportFragmentManager, "inputDialog")
            }
            R.id.layout_device_name -> {
                // This branch expects the device to be loaded already. Its server name is used as
                // the dialog's starting value.
                val device = viewModel.deviceLiveData.value!!
                MaterialDialogUtil.showInputDialog(
                    this,
                    R.string.msg_device_name,
                    "My TelbeLia",
                    device.serverName) { dialog, input ->
                    viewModel.modifyDeviceName(
                        if (TextUtils.isEmpty(input.toString())) {
                            "My TelbeLia"
                        } else {
                            // Blank input is replaced by the same default name passed to the
                            // dialog, so the device is never renamed to an empty string.
                            input.toString()
                        }
                    )
                }
            }
            // Only the positive button deletes. The outcome is then reported by the deleteDevice
            // observer, which finishes the activity on success.
            R.id.action_delete_device -> {
                // 删除设备
                MaterialDialogUtil.showTipsDialog(
                    this, R.string.text_delete_device_and_faxes, R.string.action_continue,
                    R.string.action_quit, false
                ) { dialog: MaterialDialog, which: DialogAction ->
                    if (which == DialogAction.POSITIVE) {
                        viewModel.deleteDevice()
                    } else {
                        dialog.dismiss()
                    }
                }
            }
        }
    }
    
    override fun getViewBinding(): ActivityDeviceDetailBinding {
        return ActivityDeviceDetailBinding.inflate(layoutInflater)
    }

    /**
     * A null device sends nothing. Otherwise a copy is made with only the user name and password
     * replaced, and all other fields are kept. That copy is sent to the view model, and its
     * progress is shown by the modifyDeviceUserNameAndPassword observer.
     */
    override fun onInputDeviceNameAndDevicePassword(username: String?, password: String?, device: Device?) {
        device?.copy(deviceName = username, devicePassword = password)?.let {
            viewModel.modifyUsernameAndPassword(it)
        }
    }

}
