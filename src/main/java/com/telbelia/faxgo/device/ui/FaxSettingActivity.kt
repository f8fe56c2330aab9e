/*
 * Shows a device's fax settings in two steps. The device from the intent goes into
 * FaxSettingViewModel, and its server-information result decides how many lines a
 * SelectLineStatusFragment offers. Picking a line calls selectLine, which swaps in a
 * FaxSettingDetailFragment for that line. The toolbar apply button then forwards to that
 * fragment's setFaxSetting.
 */
package com.telbelia.faxgo.device.ui

import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.ActivityFaxSettingBinding
import com.telbelia.faxgo.extension.subValue
import androidx.lifecycle.ViewModelProvider

class FaxSettingActivity : BaseActivity<ActivityFaxSettingBinding>(),
    SelectLineStatusFragment.OnSelectLineListener {
    private lateinit var selectLineStatusFragment: SelectLineStatusFragment
    private lateinit var faxSettingDetailFragment: FaxSettingDetailFragment
    private val viewModel by lazy {
        ViewModelProvider(this).get(FaxSettingViewModel::class.java)
    }

    override fun initViews() {
        initToolbar(binding.toolbar)
        initLoadingView(binding.containerFaxSetting) {

        }
        binding.imageApply.setOnClickListener {
            // The settings page exists only after selectLine has run, so this handler does nothing
            // until a line has been picked.
            val detail = if (::faxSettingDetailFragment.isInitialized) faxSettingDetailFragment
            else supportFragmentManager.fragments.filterIsInstance<FaxSettingDetailFragment>().firstOrNull()
            detail?.setFaxSetting()
        }
        intent.extras?.let {
            // The device must arrive under the "DEVICE" key; without it the view model never gets
            // a device, so no request starts.
            val device = it.getParcelable<Device>("DEVICE")
            device?.let {
                viewModel.deviceLiveData.value = device
            }
        }
        viewModel.getServerInformationLiveData.observe(this) {
            if (it.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            }
            it.isSuccess?.let { str ->
                val stat = str.subValue("LINE_STAT")
                // After recreation the fragment manager already holds the line list, so it is
                // reused rather than added a second time on top of it.
                val restored = supportFragmentManager.fragments
                    .filterIsInstance<SelectLineStatusFragment>().firstOrNull()
                if (restored != null) {
                    selectLineStatusFragment = restored
                } else {
                    val transaction = supportFragmentManager.beginTransaction()
                    // The line count is 2 only when the LINE_STAT value contains "LINE2"; for
                    // example a value of "LINE1" yields 1.
                    selectLineStatusFragment = SelectLineStatusFragment
                        .getInstance(if (!stat.contains("LINE2")) 1 else 2)
                    transaction.add(R.id.container_fax_setting, selectLineStatusFragment)
                    // commitAllowingStateLoss lets the add go through even if the result arrives
                    // after the activity's state was saved.
                    transaction.commitAllowingStateLoss()
                }
                loadService.showSuccess()
            }
            if (it.isError != null) {
                loadService.showCallback(ErrorCallback::class.java)
            }
        }
    }

    override fun getViewBinding() = ActivityFaxSettingBinding.inflate(layoutInflater)
    override fun getLayoutId(): Int = R.layout.activity_fax_setting

    override fun selectLine(line: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(selectLineStatusFragment)
        // The device must already be set, since it is read with !!; the line list is hidden rather
        // than removed, so it stays in the fragment manager.
        faxSettingDetailFragment = FaxSettingDetailFragment.getInstance(viewModel.deviceLiveData.value!!, line)
        transaction.add(R.id.container_fax_setting, faxSettingDetailFragment)
        transaction.commitAllowingStateLoss()
    }
}
