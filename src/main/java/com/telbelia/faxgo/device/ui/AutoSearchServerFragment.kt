/*
 * Lists devices found by a UDP search and lets the user add one of them. When the views are set
 * up, a 10-second timer starts to show a "not found" reminder if nothing turns up. The view model
 * starts observing, and a UDP message is then sent every five seconds, beginning after one second.
 * Devices from addDeviceLiveData are merged into the adapter. Tapping an item opens a name and
 * password dialog whose callback calls addDevice, and uiState then drives the progress, success
 * and failure dialogs. onDestroy stops the repeating send and the timer.
 */
package com.telbelia.faxgo.device.ui

import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseFragment
import com.telbelia.faxgo.common.ActivityCollector
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.FragmentAutoSearchServerBinding
import com.telbelia.faxgo.device.adapter.SearchDeviceListAdapter
import com.telbelia.faxgo.ui.widget.CustomProgressDialog

class AutoSearchServerFragment : BaseFragment<FragmentAutoSearchServerBinding>(), InputDeviceNameDialogFragment.InputDeviceNameListener, View.OnClickListener {
    private val viewModel : BindDeviceViewModel by activityViewModels()
    private lateinit var searchDeviceListAdapter: SearchDeviceListAdapter
    private var customProgressDialog : CustomProgressDialog?  = null
    private var inputDeviceNameDialogFragment: InputDeviceNameDialogFragment?  = null

    override fun getLayoutId(): Int = R.layout.fragment_auto_search_server

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentAutoSearchServerBinding = FragmentAutoSearchServerBinding.inflate(inflater, container, attachToRoot)

    override fun initViews() {
        binding.layoutBuyDevice.setOnClickListener(this)
        searchDeviceListAdapter = SearchDeviceListAdapter()
        //点击添加设备
        searchDeviceListAdapter.setOnItemChildClickListener { _, _, position ->
            val device = searchDeviceListAdapter.data[position] as Device
            inputDeviceNameDialogFragment = InputDeviceNameDialogFragment.newInstance(device)
            inputDeviceNameDialogFragment!!.setTargetFragment(this@AutoSearchServerFragment,1001)
            inputDeviceNameDialogFragment!!.show(requireActivity().supportFragmentManager, "inputDialog")
        }
        binding.listSearchServer.layoutManager = LinearLayoutManager(activity)
        binding.listSearchServer.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        binding.listSearchServer.adapter = searchDeviceListAdapter
        // A single state can carry loading, success and error together, and each part is handled
        // on its own, so a state with both success and error shows both dialogs one after the
        // other.
        viewModel.uiState.observe(this) {
            if (it.isLoading) {
                showProgressDialog()
            }
            // A null value here means the state holds no added device, so the list and dialogs are
            // left alone.
            val device = it.isSuccess as Device?
            device?.let {
                val data = searchDeviceListAdapter.data
                data.forEachIndexed {  index, any ->
                    val remoteDevice = any as Device
                    // Any row with the same productID as the added device is flagged existDB and
                    // redrawn, so already-added devices can be shown as such.
                    if (remoteDevice.productID == device.productID){
                        remoteDevice.existDB = true
                        searchDeviceListAdapter.setData(index,remoteDevice)
                    }
                }
                inputDeviceNameDialogFragment?.dismiss()
                showSuccessDialog()
            }
            val isError = it.isError
            if (isError != null) {
                showFailedDialog(isError)
            }
        }
        // contains and indexOf rely on Device equality. An equal entry is updated in place only
        // when its serverName or localIP changed, which avoids needless row refreshes on repeated
        // replies. A new device is appended instead.
        viewModel.addDeviceLiveData.observe(viewLifecycleOwner){ device ->
            if (binding.layoutDeviceUndiscoveredReminder.undiscoveredReminder.visibility == View.VISIBLE) binding.layoutDeviceUndiscoveredReminder.undiscoveredReminder.visibility = View.GONE
            if (searchDeviceListAdapter.data.contains(device)) {
                val data = searchDeviceListAdapter.data
                val indexOf = data.indexOf(device)
                val found = data[indexOf] // 找到相等的元素
                if (found.serverName!=device.serverName || found.localIP!=device.localIP) {
                    found.serverName = device.serverName
                    found.localIP = device.localIP
                    searchDeviceListAdapter.setData(indexOf,found)
                }
            }else {
                searchDeviceListAdapter.addData(device)
            }
        }
        // The timer starts first, so the 10-second window covers the first send, which goes out
        // one second later.
        countDownTimer.start()
        viewModel.getDeviceFromObserver()
        handler.postDelayed(task, 1000)
    }


    private val handler = Handler(Looper.getMainLooper())
    /**
     * handler uses the main looper, so each run starts on the main thread and sends from a new
     * thread. That thread reposts the task, so a send happens about every 5 seconds after the
     * previous send finishes.
     */
    private val task: Runnable = object : Runnable {
        override fun run() {
            Thread {
                viewModel.sendUDPMessage()
                handler.postDelayed(this, 5000)
            }.start()
        }
    }

    /**
     * The timer runs 10000 ms with unused 1000 ms ticks. At the end, the reminder appears only if
     * the list is still empty.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }
        override fun onFinish() {
            if (searchDeviceListAdapter.data.size <= 0) binding.layoutDeviceUndiscoveredReminder.undiscoveredReminder.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(task)
        countDownTimer.cancel()
    }


    /**
     * A null device is ignored, so nothing is added.
     */
    override fun onInputDeviceNameAndDevicePassword(deviceName: String, devicePassword: String, device: Device?) {
        if (device!=null) {
            device.deviceName = deviceName
            device.devicePassword = devicePassword
            viewModel.addDevice(device)
        }
    }

    private fun showProgressDialog() {
        // The dialog is created once and reused by the success and failure dialogs, which do
        // nothing while it is still null. State 0 shows the connecting message.
        if (customProgressDialog == null) customProgressDialog = CustomProgressDialog(activity, 0)
        customProgressDialog?.apply {
            show()
            setCancelable(false)
            setState(0, resources.getString(R.string.tips_connecting_device))
        }
    }

    /**
     * State 2 shows success. After 1500 ms the dialog closes, DeviceListActivity is finished
     * through ActivityCollector, and the host activity finishes too.
     */
    private fun showSuccessDialog() {
        customProgressDialog?.apply {
            show()
            setState(2, resources.getString(R.string.tips_added_device_success))
        }
        Handler(Looper.myLooper()!!).postDelayed({
            customProgressDialog?.dismiss()
            ActivityCollector.finishActivityByActivityName(DeviceListActivity::class.java)
            activity?.finish()
        }, 1500)
    }

    /**
     * State 1 shows the error text, and the dialog closes itself after 1500 ms.
     */
    private fun showFailedDialog(error: String) {
        customProgressDialog?.apply {
            show()
            setState(1, error)
        }
        Handler(Looper.myLooper()!!).postDelayed({
            customProgressDialog?.dismiss()
        }, 1500)
    }

    companion object {
        fun getInstance(): AutoSearchServerFragment {
            return AutoSearchServerFragment()
        }
    }

    /**
     * This is the listener for layoutBuyDevice. It opens the fixed web address with an ACTION_VIEW
     * intent.
     */
    override fun onClick(v: View?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val url = "https://www.devicevendor.example"
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

}
