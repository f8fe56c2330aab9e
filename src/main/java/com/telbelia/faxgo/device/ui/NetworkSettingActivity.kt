/*
 * Shows a device's network settings and lets the user edit and submit them. The device arrives as
 * an intent extra and goes into the view model. The fetch result fills the text views, and its
 * DHCP flag sets an index LiveData that decides whether the static-address rows can be edited.
 * Each row opens an input dialog that checks the entry and, if accepted, writes it only into its
 * own text view, so the text views hold the pending edits. Apply reads every text view and hands
 * the strings to the view model, whose save result closes the screen on success.
 */
package com.telbelia.faxgo.device.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.RegularUtils
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivityNetworkSettingBinding
import com.telbelia.faxgo.extension.subValue

/**
 * Serves as the single click listener for every row, and onClick dispatches on the view id.
 */
class NetworkSettingActivity : BaseActivity<ActivityNetworkSettingBinding>(), View.OnClickListener {

    /**
     * Lazy, so the provider is only asked on first use, once the activity exists;
     * ViewModelProvider scopes the instance to this activity so it outlives configuration changes.
     */
    private val viewModel: NetworkSettingViewModel by lazy {
        ViewModelProvider(this).get(NetworkSettingViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_network_setting
    }

    override fun getViewBinding(): ActivityNetworkSettingBinding {
        return ActivityNetworkSettingBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        initToolbar(binding.toolbar)
        initLoadingView(binding.loadScrollView){

        }

        // These listeners are attached before the ipConfigIndex observer runs. setOnClickListener
        // marks a view clickable, so the observer's isClickable assignments must come after it to
        // take effect.
        binding.layoutIpAddr1.setOnClickListener(this)
        binding.layoutIpAddr2.setOnClickListener(this)
        binding.layoutIpAddr3.setOnClickListener(this)
        binding.layoutSubnetMast.setOnClickListener(this)
        binding.layoutRouter.setOnClickListener(this)
        binding.layoutDns.setOnClickListener(this)
        binding.layoutIpConfiguration.setOnClickListener(this)
        binding.imageApply.setOnClickListener(this)

        // Without extras the device LiveData is left untouched; with extras but no "DEVICE" entry
        // it is set to null.
        intent.extras?.let {
            viewModel.deviceLiveData.value = it.getParcelable("DEVICE")
        }

        // Loading shows the loading callback over the scroll view; success fills the fields and
        // reveals the content; error swaps in the error callback.
        viewModel._getNetworkSetting.observe(this, {
            if(it.isLoading()){
                loadService.showCallback(LoadingCallback::class.java)
            }
            it.isSuccess()?.let { data ->
                binding.textMacAddr.text = data.subValue("MAC")
                binding.textIpAddr.text = data.subValue("IP")
                binding.textIpAddr2.text = data.subValue("IP2").takeIf { it.isNotEmpty() }?:"0.0.0.0"
                binding.textIpAddr3.text = data.subValue("IP3").takeIf { it.isNotEmpty() }?:"0.0.0.0"
                binding.textSubnetMast.text = data.subValue("SUBNETMASK")
                binding.textRouter.text = data.subValue("GATEWAY")
                binding.textDns.text = data.subValue("DNS")
                // Only the exact value "connect" counts as connected; any other value, including
                // empty, shows not connected.
                binding.textInternetStatus.text =
                        resources.getString(if(data.subValue("INTERNET")=="connect") R.string.text_connected else R.string.text_not_connected)
                // Maps the flag to an index into ipConfigList. For example, "disable" gives 0
                // (static), while "enable" or an empty value gives 1 (DHCP).
                viewModel.ipConfigIndexLiveData.value =
                    if(data.subValue("DHCPENABLE") == "disable") 0 else 1
                loadService.showSuccess()
            }
            it.isError()?.let {
                loadService.showCallback(ErrorCallback::class.java)
            }
        })

        viewModel.ipConfigIndexLiveData.observe(this, {
            // The index is used directly as a list position, so it must stay within ipConfigList.
            binding.textIpConfiguration.text = viewModel.ipConfigList[it]
            // In DHCP mode (index 1) the six address rows are greyed and locked. The IP
            // configuration row keeps its listener, so the user can still switch back to index 0.
            if(it == 1){
                val textColor = ContextCompat.getColor(this, R.color.colorTextGray)
                binding.textIpAddrTitle.setTextColor(textColor)
                binding.textIpAddr2Title.setTextColor(textColor)
                binding.textIpAddr3Title.setTextColor(textColor)
                binding.textSubnetMastTitle.setTextColor(textColor)
                binding.textRouterTitle.setTextColor(textColor)
                binding.textDnsTitle.setTextColor(textColor)
                binding.layoutIpAddr1.isClickable= false
                binding.layoutIpAddr2.isClickable= false
                binding.layoutIpAddr3.isClickable= false
                binding.layoutSubnetMast.isClickable= false
                binding.layoutRouter.isClickable= false
                binding.layoutDns.isClickable= false

            }else{
                val textColor = ContextCompat.getColor(this, R.color.customTextColor)
                binding.textIpAddrTitle.setTextColor(textColor)
                binding.textIpAddr2Title.setTextColor(textColor)
                binding.textIpAddr3Title.setTextColor(textColor)
                binding.textSubnetMastTitle.setTextColor(textColor)
                binding.textRouterTitle.setTextColor(textColor)
                binding.textDnsTitle.setTextColor(textColor)
                binding.layoutIpAddr1.isClickable= true
                binding.layoutIpAddr2.isClickable= true
                binding.layoutIpAddr3.isClickable= true
                binding.layoutSubnetMast.isClickable= true
                binding.layoutRouter.isClickable= true
                binding.layoutDns.isClickable= true
            }
        })

        // Save results come through here: the loading dialog is shown on loading and dismissed on
        // either outcome.
        viewModel._setNetworkSetting.observe(this, {
            if(it.isLoading()){
                showLoadingDialog("")
            }

            it.isSuccess()?.let {
                dismissLoadingDialog()
                ToastUtil.showShort(this, resources.getString(R.string.tips_saved))
                // Closing the screen only on success leaves the user's edits in place after a
                // failure, so they can retry.
                finish()
            }

            it.isError()?.let {
                dismissLoadingDialog()
                ToastUtil.showShort(this, "Failed")
            }
        })

    }

    override fun onClick(v: View?) {
        when(v?.id){
            // The primary address has no empty-input default. Any input RegularUtils.isIP rejects
            // keeps the old value and shows a toast.
            R.id.layout_ip_addr1 -> {
                MaterialDialogUtil.showInputDialog(this,
                    R.string.text_ip_address, "", binding.textIpAddr.text.toString()){ _, input ->
                    if(RegularUtils.isIP(input.toString())){
                        binding.textIpAddr.text = input
                    }else{
                        ToastUtil.showShort(this, "IP不合法,请重新输入")
                    }
                }
            }
            R.id.layout_ip_addr2 -> {
                MaterialDialogUtil.showInputDialog(this,
                    R.string.text_ip_address2, "", binding.textIpAddr2.text.toString()){ _, input ->
                    val ip = input.toString()
                    if(input.isEmpty()){
                        binding.textIpAddr2.text = "0.0.0.0"
                    }else{
                        if(RegularUtils.isIP(ip)){
                            binding.textIpAddr2.text = input
                        }else{
                            ToastUtil.showShort(this, "IP不合法,请重新输入")
                        }
                    }
                }
            }
            R.id.layout_ip_addr3 -> {
                MaterialDialogUtil.showInputDialog(this,
                    R.string.text_ip_address3, "", binding.textIpAddr3.text.toString()){ _, input ->
                    val ip = input.toString()
                    if(input.isEmpty()){
                        binding.textIpAddr3.text = "0.0.0.0"
                    }else{
                        if(RegularUtils.isIP(ip)){
                            binding.textIpAddr3.text = input
                        }else{
                            ToastUtil.showShort(this, "IP不合法,请重新输入")
                        }
                    }
                }
            }
            R.id.layout_subnet_mast -> {
                MaterialDialogUtil.showInputDialog(this,
                    R.string.text_subnet_mask, "", binding.textSubnetMast.text.toString()){ _, input ->
                    val mask = input.toString()
                    if(input.isEmpty()){
                        // Empty input resets the field to this fixed default mask; other input is
                        // checked with isSubMask instead of isIP.
                        binding.textSubnetMast.text = "255.255.252.0"
                    }else{
                        if(RegularUtils.isSubMask(mask)){
                            binding.textSubnetMast.text = input
                        }else{
                            ToastUtil.showShort(this, "子网掩码不合法,请重新输入")
                        }
                    }
                }
            }
            R.id.layout_router -> {
                MaterialDialogUtil.showInputDialog(this,
                    R.string.text_router, "", binding.textRouter.text.toString()){ _, input ->
                    val ip = input.toString()
                    if(ip.isEmpty() || RegularUtils.isIP(ip)){
                        binding.textRouter.text = ip.takeIf { it.isNotEmpty() }?:"0.0.0.0"
                    }else{
                        ToastUtil.showShort(this, "IP不合法,请重新输入")
                    }
                }
            }
            R.id.layout_dns -> {
                MaterialDialogUtil.showInputDialog(this,
                    R.string.text_dns, "", binding.textDns.text.toString()){ _, input ->
                    val ip = input.toString()
                    if(ip.isEmpty() || RegularUtils.isIP(ip)){
                        binding.textDns.text = ip.takeIf { it.isNotEmpty() }?:"0.0.0.0"
                    }else{
                        ToastUtil.showShort(this, "IP不合法,请重新输入")
                    }
                }
            }
            R.id.layout_ip_configuration -> {
                MaterialDialogUtil.showItemsDialog(this,
                    R.string.text_ip_configure, viewModel.ipConfigList, viewModel.ipConfigIndexLiveData.value!!){
                        _, _, index, _ ->
                    if(index == 0){
                        viewModel.ipConfigIndexLiveData.value = index
                    }else{
                        MaterialDialogUtil.showTipsDialog(this,
                            R.string.tips_use_dhcp_service_warning, R.string.action_continue, R.string.action_cancel, false){
                                dialog, dialogAction ->
                            if(dialogAction == DialogAction.POSITIVE){
                                viewModel.ipConfigIndexLiveData.value = index
                            }else dialog.dismiss()
                        }
                    }
                    true
                }
            }
            // The values are read straight from the text views without being checked again; each
            // one holds either a fetched value or a dialog entry that already passed validation.
            // Only these six strings are passed, in this order, to setNetworkSetting.
            R.id.image_apply ->{
                val ip1 = binding.textIpAddr.text.toString()
                val ip2 = binding.textIpAddr2.text.toString()
                val ip3 = binding.textIpAddr3.text.toString()
                val mask = binding.textSubnetMast.text.toString()
                val router = binding.textRouter.text.toString()
                val dns = binding.textDns.text.toString()
                viewModel.setNetworkSetting(ip1,ip2, ip3,mask,router,dns)
            }
        }
    }

}
