/*
 * Shows a form for creating or editing one device user and sends it through ModifyUserViewModel.
 * Intent extras fill the view model's LiveData. The edit-mode observer then either loads the
 * existing user, decoding its fields and bit flags into the widgets, or sets up empty defaults.
 * Two index LiveData values, the forwarding condition and the SMTP choice, together decide which
 * SMTP rows are greyed and unclickable, and each of their observers checks both values. Row clicks
 * open input or choice dialogs that write back into the widgets or the indices, and the apply
 * button gathers the widgets into a map and view model fields before calling modifyUser.
 */
package com.telbelia.faxgo.device.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivityModifyUserBinding
import com.telbelia.faxgo.extension.subValue

/**
 * Implements View.OnClickListener itself, so every tappable row registers the same handler and
 * onClick tells them apart by view id.
 */
class ModifyUserActivity : BaseActivity<ActivityModifyUserBinding>(), View.OnClickListener  {

    /**
     * Resolved lazily through ViewModelProvider, so the first access creates the view model or
     * reuses the one kept for this activity across configuration changes.
     */
    private val viewModel: ModifyUserViewModel by lazy { ViewModelProvider(this).get(ModifyUserViewModel::class.java) }

    override fun getViewBinding(): ActivityModifyUserBinding  = ActivityModifyUserBinding.inflate(layoutInflater)
    override fun getLayoutId(): Int = R.layout.activity_modify_user

    override fun initViews() {

        initToolbar(binding.toolbar)
        // 使用 LoadSir 状态页面管理
        initLoadingView(this) { }

        // Without extras none of the three LiveData values is set, so their observers never fire
        // and neither the load path nor the create defaults run.
        intent.getExtras()?.let {
            viewModel.editModeLiveData.value = it.getString("EDIT_MODE")
            viewModel.usernameLiveData.value = it.getString("USERNAME")
            viewModel.deviceLiveData.value = it.getParcelable("DEVICE")
        }
        // Every row below routes to onClick; whether a row reacts to a tap is switched later
        // through isClickable by the index observers.
        binding.layoutSmtpServer.setOnClickListener(this)
        binding.layoutSmtpServerName.setOnClickListener(this)
        binding.layoutSmtpPwd.setOnClickListener(this)
        binding.layoutSmtpSendEmailAddress.setOnClickListener(this)
        binding.layoutReceiveEmail.setOnClickListener(this)
        binding.layoutForwardCondition.setOnClickListener(this)
        binding.layoutSmtpSetting.setOnClickListener(this)
        binding.imageApply.setOnClickListener(this)
        binding.actionDeleteUser.setOnClickListener(this)

        // The admin account's permissions cannot be changed
        viewModel.usernameLiveData.observe(this) {
            // This only ever locks: no branch restores colour or clickability, and only the five
            // role checkboxes are affected.
            if (it == "admin") {
                val color = ContextCompat.getColor(this@ModifyUserActivity, R.color.colorTextGray)
                binding.checkAdmin.setTextColor(color)
                binding.checkDistributor.setTextColor(color)
                binding.checkSend.setTextColor(color)
                binding.checkReceive.setTextColor(color)
                binding.checkRemote.setTextColor(color)

                binding.checkAdmin.isClickable = false
                binding.checkDistributor.isClickable = false
                binding.checkSend.isClickable = false
                binding.checkReceive.isClickable = false
                binding.checkRemote.isClickable = false
            }
        }
        viewModel.editModeLiveData.observe(this) {
            // Any other value, null included, takes the create path.
            if (it == "MODIFY_USER") {
                binding.textTitle.setText(resources.getString(R.string.text_user_Accounts))
                binding.actionDeleteUser.visibility = View.VISIBLE
                binding.editUsername.isEnabled = false
                // The result arrives through the userInfo observer, which fills the form and
                // switches the load page.
                viewModel.getUserInfo_2()
            } else {
                binding.textTitle.setText(resources.getString(R.string.action_create_user))
                binding.actionDeleteUser.visibility = View.GONE
                binding.editUsername.isEnabled = true
                // Setting the forwarding index to 0 greys every SMTP row, and the SMTP index then
                // set to 0 keeps the server, username, password and sender rows grey because its
                // observer checks both indices.
                viewModel.fordConditionIndexLiveData.value = 0
                viewModel.smtpSettingIndexLiveData.value = 0
                binding.checkSend.isChecked = true
                // Nothing to load in create mode: the form is shown at once.
                loadService.showSuccess()
            }
        }
        // Runs on every change of the forwarding index; the index must lie within
        // fordConditionList, or the lookup throws.
        viewModel.fordConditionIndexLiveData.observe(this) {
            binding.textForwardCondition.text = viewModel.fordConditionList[it]
            // Index 0 disables every SMTP-related row. Any other index enables the SMTP choice and
            // the receive address, and the four server rows then follow the SMTP index.
            when (it) {
                0 -> {
                    val color = ContextCompat.getColor(this@ModifyUserActivity, R.color.colorTextGray)
                    binding.textSmtpSettingTitle.setTextColor(color)
                    binding.textSendEmailAddrTitle.setTextColor(color)
                    binding.textSmtpServerTitle.setTextColor(color)
                    binding.textSmtpUsernameTitle.setTextColor(color)
                    binding.textSmtpPasswordTitle.setTextColor(color)
                    binding.textReceiveEmailTitle.setTextColor(color)

                    binding.layoutSmtpSetting.isClickable = false
                    binding.layoutSmtpServer.isClickable = false
                    binding.layoutSmtpServerName.isClickable = false
                    binding.layoutSmtpPwd.isClickable = false
                    binding.layoutSmtpSendEmailAddress.isClickable = false
                    binding.layoutReceiveEmail.isClickable = false
                }
                else -> {

                    // customTextColor marks a row as active and colorTextGray marks it inactive,
                    // throughout both index observers.
                    val color = ContextCompat.getColor(this@ModifyUserActivity, R.color.customTextColor)
                    binding.textSmtpSettingTitle.setTextColor(color)
                    binding.textReceiveEmailTitle.setTextColor(color)

                    binding.layoutSmtpSetting.isClickable = true
                    binding.layoutReceiveEmail.isClickable = true

                    // A null SMTP index (not yet set) does not equal 0, so in that state the
                    // server rows come out enabled.
                    if (viewModel.smtpSettingIndexLiveData.value == 0) {
                        val color = ContextCompat.getColor(this@ModifyUserActivity, R.color.colorTextGray)
                        binding.textSmtpServerTitle.setTextColor(color)
                        binding.textSmtpUsernameTitle.setTextColor(color)
                        binding.textSmtpPasswordTitle.setTextColor(color)
                        binding.textSendEmailAddrTitle.setTextColor(color)

                        binding.layoutSmtpServer.isClickable = false
                        binding.layoutSmtpServerName.isClickable = false
                        binding.layoutSmtpPwd.isClickable = false
                        binding.layoutSmtpSendEmailAddress.isClickable = false
                    } else {
                        val color = ContextCompat.getColor(this@ModifyUserActivity, R.color.customTextColor)
                        binding.textSmtpServerTitle.setTextColor(color)
                        binding.textSmtpUsernameTitle.setTextColor(color)
                        binding.textSmtpPasswordTitle.setTextColor(color)
                        binding.textSendEmailAddrTitle.setTextColor(color)

                        binding.layoutSmtpServer.isClickable = true
                        binding.layoutSmtpServerName.isClickable = true
                        binding.layoutSmtpPwd.isClickable = true
                        binding.layoutSmtpSendEmailAddress.isClickable = true
                    }
                }
            }
        }
        // Mirrors the server-row part of the forwarding observer, so whichever index is set last
        // leaves the rows as both values require.
        viewModel.smtpSettingIndexLiveData.observe(this) {
            binding.textSmtpSetting.text = viewModel.smtpSettingList[it]
            // Example: SMTP index 1 with forwarding index 0 still greys the server rows, because
            // forwarding is off.
            when (it == 0 || viewModel.fordConditionIndexLiveData.value == 0) {
                true -> {
                    val color = ContextCompat.getColor(this@ModifyUserActivity, R.color.colorTextGray)
                    binding.textSmtpServerTitle.setTextColor(color)
                    binding.textSmtpUsernameTitle.setTextColor(color)
                    binding.textSmtpPasswordTitle.setTextColor(color)
                    binding.textSendEmailAddrTitle.setTextColor(color)

                    binding.layoutSmtpServer.isClickable = false
                    binding.layoutSmtpServerName.isClickable = false
                    binding.layoutSmtpPwd.isClickable = false
                    binding.layoutSmtpSendEmailAddress.isClickable = false
                }
                else -> {
                    val color = ContextCompat.getColor(this@ModifyUserActivity, R.color.customTextColor)
                    binding.textSmtpServerTitle.setTextColor(color)
                    binding.textSmtpUsernameTitle.setTextColor(color)
                    binding.textSmtpPasswordTitle.setTextColor(color)
                    binding.textSendEmailAddrTitle.setTextColor(color)

                    binding.layoutSmtpServer.isClickable = true
                    binding.layoutSmtpServerName.isClickable = true
                    binding.layoutSmtpPwd.isClickable = true
                    binding.layoutSmtpSendEmailAddress.isClickable = true
                }
            }
        }
        // Outcome of a save-type call: loading shows a dialog, success shows the saved toast and
        // closes the screen, and error leaves the screen open with a toast.
        viewModel._userInfoResult.observe(this) {
            if (it.isLoading) showLoadingDialog("")
            it.isSuccess?.let { dismissLoadingDialog(); ToastUtil.showShort(this, resources.getString(R.string.tips_saved)); finish() }
            it.isError?.let { dismissLoadingDialog(); ToastUtil.showShort(this, "Failed") }
        }
        // Drives the LoadSir page during the load started in modify mode: a loading page, then the
        // filled form or an error page.
        viewModel.userInfo.observe(this) {
            if (it.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            }
            it.isSuccess?.let { it ->
                binding.editUsername.setText(subValue(it, "USER_NAME"))
                binding.editExtensionNumber.setText(subValue(it, "EXT_NUM"))
                binding.textSmtpServer.setText(subValue(it, "SMTP_ADDR"))
                binding.textSmtpUsername.setText(subValue(it, "SMTP_USER"))
                binding.textSendEmailAddr.setText(subValue(it, "EMAIL_FROM"))
                binding.textReceiveEmail.setText(subValue(it, "EMAIL_TO"))

                // Flags are packed as bits. For example, 13 = 1 + 4 + 8 checks admin, send and
                // receive only. A value that toInt cannot parse throws NumberFormatException.
                val permission_bit = subValue(it, "PERMISSION").toInt()
                binding.checkAdmin.isChecked = (permission_bit and 1) == 1
                binding.checkDistributor.isChecked = (permission_bit and 2) == 2
                binding.checkSend.isChecked = (permission_bit and 4) == 4
                binding.checkReceive.isChecked = (permission_bit and 8) == 8
                binding.checkRemote.isChecked = (permission_bit and 16) == 16
                binding.checkFax2email.isChecked = (permission_bit and 32) == 32
                // The option value packs both choices: adding 4 selects the private SMTP choice,
                // and the low part (0, 1, 2) is the forwarding index. So "5" gives SMTP index 1
                // and forwarding index 1. Any other string leaves both indices and labels
                // unchanged.
                when (subValue(it, "EMAIL_OPT")) {
                    "0" -> { // PUBLIC_SMTP && NEVER
                        // The forwarding index is set before the SMTP index, and the SMTP
                        // observer's check of both values settles the final row state.
                        viewModel.fordConditionIndexLiveData.value = 0
                        viewModel.smtpSettingIndexLiveData.value = 0
                        binding.textForwardCondition.text = resources.getString(R.string.action_never)
                        binding.textSmtpSetting.text = resources.getString(R.string.text_public_smtp)
                    }
                    "1" -> { // PUBLIC_SMTP && OFFLINE
                        viewModel.fordConditionIndexLiveData.value = 1
                        viewModel.smtpSettingIndexLiveData.value = 0
                        binding.textForwardCondition.text = resources.getString(R.string.action_when_user_offline)
                        binding.textSmtpSetting.text = resources.getString(R.string.text_public_smtp)
                    }
                    "2" -> { // PUBLIC_SMTP && ALWAYS
                        viewModel.fordConditionIndexLiveData.value = 2
                        viewModel.smtpSettingIndexLiveData.value = 0
                        binding.textForwardCondition.text = resources.getString(R.string.action_always)
                        binding.textSmtpSetting.text = resources.getString(R.string.text_public_smtp)
                    }
                    "4" -> { // PRIVATE_SMTP && NEVER
                        viewModel.fordConditionIndexLiveData.value = 0
                        viewModel.smtpSettingIndexLiveData.value = 1
                        binding.textForwardCondition.text = resources.getString(R.string.action_never)
                        binding.textSmtpSetting.text = resources.getString(R.string.text_private_smtp)
                    }
                    "5" -> { // PRIVATE_SMTP && OFFLINE
                        viewModel.fordConditionIndexLiveData.value = 1
                        viewModel.smtpSettingIndexLiveData.value = 1
                        binding.textForwardCondition.text = resources.getString(R.string.action_when_user_offline)
                        binding.textSmtpSetting.text = resources.getString(R.string.text_private_smtp)
                    }
                    "6" -> { // PRIVATE_SMTP && ALWAYS
                        viewModel.fordConditionIndexLiveData.value = 2
                        viewModel.smtpSettingIndexLiveData.value = 1
                        binding.textForwardCondition.text = resources.getString(R.string.action_always)
                        binding.textSmtpSetting.text = resources.getString(R.string.text_private_smtp)
                    }
                }
                // Shown only after success; on error the ErrorCallback page takes the form's
                // place.
                loadService.showSuccess()
            }
            it.isError?.let {
                loadService.showCallback(ErrorCallback::class.java)
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view yields a null id and matches no branch.
        when (v?.id) {
            // Each input dialog opens with the field's current text and writes the entered text
            // back only on confirm. Nothing is sent until apply.
            R.id.layout_smtp_server ->
                MaterialDialogUtil.showInputDialog(this@ModifyUserActivity, R.string.text_smtp_server, "", binding.textSmtpServer.text.toString()){ _, input ->
                    binding.textSmtpServer.text = input.toString()
                }
            R.id.layout_smtp_server_name -> {
                MaterialDialogUtil.showInputDialog(this@ModifyUserActivity, R.string.text_smtp_username, "", binding.textSmtpUsername.text.toString()){ _, input ->
                    binding.textSmtpUsername.text = input.toString()
                }
            }
            R.id.layout_smtp_pwd -> {
                MaterialDialogUtil.showInputDialog(this@ModifyUserActivity, R.string.text_smtp_password, "", binding.textSmtpPassword.text.toString()){ _, input ->
                    binding.textSmtpPassword.text = input.toString()
                    // The SMTP password is also kept on the view model, since the apply step does
                    // not copy it into the params map.
                    viewModel.smtpPwd = input.toString()
                }
            }
            R.id.layout_smtp_send_email_address -> {
                MaterialDialogUtil.showInputDialog(this@ModifyUserActivity, R.string.text_send_fax_email, "", binding.textSendEmailAddr.text.toString()){ _, input ->
                    binding.textSendEmailAddr.text = input.toString()
                }
            }
            R.id.layout_receive_email -> {
                MaterialDialogUtil.showInputDialog(this@ModifyUserActivity, R.string.text_email_to_receive, "", binding.textReceiveEmail.text.toString()){ _, input ->
                    binding.textReceiveEmail.text = input.toString()
                }
            }
            R.id.layout_forward_condition -> {
                // The !! requires the forwarding index to be set, which happens in create mode or
                // when a listed EMAIL_OPT value loads. Choosing an item updates the index, and its
                // observer redraws the rows.
                MaterialDialogUtil.showItemsDialog(this@ModifyUserActivity, R.string.text_forward_to_email, viewModel.fordConditionList, viewModel.fordConditionIndexLiveData.value!!
                ) { _, _, which, _ ->
                    viewModel.fordConditionIndexLiveData.value = which
                    true
                }
            }
            R.id.layout_smtp_setting -> {
                // The SMTP index has the same precondition; here the label is also written from
                // the chosen item's text.
                MaterialDialogUtil.showItemsDialog(this@ModifyUserActivity, R.string.text_forward_to_email, viewModel.smtpSettingList, viewModel.smtpSettingIndexLiveData.value!!
                ) { _, _, which, text ->
                    viewModel.smtpSettingIndexLiveData.value = which
                    binding.textSmtpSetting.text = text.toString()
                    true
                }
            }
            // The button is shown in modify mode and hidden in create mode.
            R.id.action_delete_user -> viewModel.deleteUser()
            R.id.image_apply -> {
                val username = binding.editUsername.text.toString();
                val extension = binding.editExtensionNumber.text.toString();
                val smtpServ = binding.textSmtpServer.text.toString();
                // smtpAddr holds the SMTP username field and is sent under SMTP_USER.
                val smtpAddr = binding.textSmtpUsername.text.toString();
                val to_Email = binding.textReceiveEmail.text.toString();
                val from_Email = binding.textSendEmailAddr.text.toString();

                val admin = binding.checkAdmin.isChecked;
                val distributor = binding.checkDistributor.isChecked;
                val send_fax = binding.checkSend.isChecked;
                val recv_fax = binding.checkReceive.isChecked;
                val remote = binding.checkRemote.isChecked;

                val fax2email = binding.checkFax2email.isChecked;

                // Each flag is stored as its bit weight or 0, the same weights used when
                // PERMISSION is decoded on load. For example, admin and remote checked give 1 and
                // 16.
                viewModel.permissionAdmin = if (admin) 1 else 0;
                viewModel.permissionDistributor = if (distributor) 2 else 0
                viewModel.permissionSend = if (send_fax) 4 else 0
                viewModel.permissionReceive = if (recv_fax) 8 else 0
                viewModel.permissionRemote = if (remote) 16 else 0
                viewModel.permissionFax2email = if (fax2email) 32 else 0

                // Text fields go into this map under the same keys read back when user info loads,
                // except USERNAME. Passwords and permission weights travel on view model fields
                // instead.
                val params = HashMap<String, String>()
                params["USERNAME"] = username;
                // "******" is the masked placeholder: an unchanged password is sent as empty
                viewModel.userPwd = if (binding.editUserPassword.text.toString() != "******") binding.editUserPassword.text.toString() else ""
                params["EXT_NUM"] = extension;
                params["SMTP_ADDR"] = smtpServ;
                params["SMTP_USER"] = smtpAddr;
                params["EMAIL_FROM"] = from_Email;
                params["EMAIL_TO"] = to_Email;

                // This is the only place a save starts, so every view model field above must be
                // assigned before this call.
                viewModel.modifyUser(params)
            }
        }
    }
}
