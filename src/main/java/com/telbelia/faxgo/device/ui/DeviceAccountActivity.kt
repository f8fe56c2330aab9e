/*
 * Lists the user names of one device and opens ModifyUserActivity to add or change a user. The
 * device arrives as the "DEVICE" extra, is stored in the view model's deviceLiveData and is sent
 * on with each editor request, together with USERNAME and EDIT_MODE. getUserList fetches the list;
 * it is given to initLoadingView as its reload action and is called again in onRestart. The
 * observed state moves the load view between loading, the filled list and error.
 */
package com.telbelia.faxgo.device.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.ActivityDeviceAccountBinding
import com.telbelia.faxgo.device.adapter.DeviceAccountListAdapter
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.ui.widget.ClickImageView

class DeviceAccountActivity : BaseActivity<ActivityDeviceAccountBinding>(),View.OnClickListener {

    private val viewModel: DeviceAccountViewModel by lazy {
        ViewModelProvider(this)[DeviceAccountViewModel::class.java]
    }

    override fun getLayoutId(): Int =
        R.layout.activity_device_account

    override fun getViewBinding(): ActivityDeviceAccountBinding =
        ActivityDeviceAccountBinding.inflate(layoutInflater)

    override fun initViews() {
        initToolbar(binding.toolbar)
        // This lambda is the reload action that the loading view runs for listAccount.
        initLoadingView(binding.listAccount) {
            viewModel.getUserList()
        }

        findViewById<ClickImageView>(R.id.image_add_user).run {
            setOnClickListener(this@DeviceAccountActivity)
        }

        val deviceAccountListAdapter = DeviceAccountListAdapter()
        // A tap opens the editor in MODIFY_USER mode for the tapped name; the device is read from
        // deviceLiveData at tap time.
        deviceAccountListAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("USERNAME",deviceAccountListAdapter.data[position])
            bundle.putString("EDIT_MODE","MODIFY_USER")
            bundle.putParcelable("DEVICE",viewModel.deviceLiveData.value)
            startActivity(ModifyUserActivity::class.java,bundle)
        }
        binding.listAccount.apply {
            layoutManager = LinearLayoutManager(this@DeviceAccountActivity)
            addItemDecoration(DividerItemDecoration(this@DeviceAccountActivity, RecyclerView.VERTICAL))
            adapter = deviceAccountListAdapter
        }

        val extras = intent.extras
        // Without extras deviceLiveData is left as it is, and the editor gets whatever value it
        // holds.
        if (extras != null) {
            viewModel.deviceLiveData.value = extras.getParcelable<Device>("DEVICE")
        }

        // The three checks are not exclusive, so a state that carries more than one flag runs each
        // matching branch in turn, and the last one decides what is shown.
        viewModel._deviceUserList.observe(this) {
            if (it.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            }
            // The USER_LIST value is split on commas, so "u1,u2" becomes two rows, u1 and u2.
            if (it.isSuccess != null) {
                // An empty USER_LIST value splits into one empty name, which is dropped here.
                deviceAccountListAdapter.setList(it.isSuccess.subValue("USER_LIST").split(",").filter { name -> name.isNotEmpty() })
                loadService.showSuccess()
            }
            if (it.isError != null) {
                loadService.showCallback(ErrorCallback::class.java)
            }
        }
    }

    // Back from adding, changing or deleting a user: the list is read again.
    override fun onRestart() {
        super.onRestart()
        viewModel.getUserList()
    }

    override fun onClick(v: View?) {
        // Only image_add_user is handled; a null view or any other id does nothing.
        when(v?.id) {
            R.id.image_add_user -> {
                val bundle = Bundle()
                // An empty name together with ADD_USER asks the editor for a new user rather than
                // an existing one.
                bundle.putString("USERNAME","")
                bundle.putString("EDIT_MODE","ADD_USER")
                bundle.putParcelable("DEVICE",viewModel.deviceLiveData.value)
                startActivity(ModifyUserActivity::class.java,bundle)
            }
        }
    }
}
