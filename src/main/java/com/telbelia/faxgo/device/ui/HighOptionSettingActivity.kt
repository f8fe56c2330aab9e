/*
 * Edits a device's raw high-option text. The device from the intent goes into
 * HighOptionSettingViewModel, and the getHighOptionLiveData result fills the edit box. The apply
 * button sends the edited text back through setHighOption. The save result is observed on
 * _setHighOption, which shows a loading dialog, then either confirms and closes the screen or
 * reports failure.
 */
package com.telbelia.faxgo.device.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.ActivityHighOptionSettingBinding
import com.orhanobut.logger.Logger

class HighOptionSettingActivity : BaseActivity<ActivityHighOptionSettingBinding>(), View.OnClickListener {

    private val viewModel by lazy {
        ViewModelProvider(this).get(HighOptionSettingViewModel::class.java)
    }

    override fun initViews() {
        initToolbar(binding.toolbar)
        initLoadingView(binding.content) {

        }
        binding.imageApply.setOnClickListener(this)
        intent.extras?.let {
            val device = it.getParcelable<Device>("DEVICE")
            viewModel.deviceLiveData.value = device
        }
        viewModel.getHighOptionLiveData.observe(this) {
            if (it.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            }
            it.isSuccess?.let { data ->
                binding.editHighOptions.setText(data)
                loadService.showSuccess()
            }
            if (it.isError != null) {
                loadService.showCallback(ErrorCallback::class.java)
            }
        }
        viewModel._setHighOption.observe(this){
            if (it.isLoading) {
                showLoadingDialog("")
            }
            if (it.isSuccess != null){
                dismissLoadingDialog()
                ToastUtil.showShort(this, resources.getString(R.string.tips_saved))
                // The screen closes only after the device reports success; on error it stays open
                // with the edited text kept for another try.
                finish()
            }
            if (it.isError != null) {
                dismissLoadingDialog()
                ToastUtil.showShort(this, "Failed")
            }
        }
    }

    override fun getViewBinding() = ActivityHighOptionSettingBinding.inflate(layoutInflater)
    override fun getLayoutId(): Int = R.layout.activity_high_option_setting

    override fun onClick(v: View?) {
        // Only the apply button is registered with this listener.
        when(v?.id){
            R.id.image_apply -> {
                val string = binding.editHighOptions.text.toString()
                Logger.d(string)
                viewModel.setHighOption(string)
            }
        }
    }
}
