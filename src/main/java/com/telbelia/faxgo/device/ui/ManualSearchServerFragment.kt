/*
 * Form for adding a device by hand from an IP address or product ID, an optional port and account
 * credentials. The verify button runs addDevice. If the address is recognised as an IP, addDevice
 * looks for a known device with that localIP; otherwise it looks for one with that productID. A
 * match is updated in place with the new credentials, and a miss creates a new Device. The result
 * goes to the activity-scoped BindDeviceViewModel. Unlike the name dialog, empty name or password
 * fields are not rejected here.
 */
package com.telbelia.faxgo.device.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseFragment
import com.telbelia.faxgo.common.utils.RegularUtils
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.FragmentManualSearchServerBinding
import com.orhanobut.logger.Logger

class ManualSearchServerFragment: BaseFragment<FragmentManualSearchServerBinding>(), View.OnClickListener {

    companion object {
        fun getInstance(): ManualSearchServerFragment {
            return ManualSearchServerFragment()
        }
    }

    /**
     * Activity scope lets this fragment read the same devices list as the activity's other
     * fragments.
     */
    private val viewModel: BindDeviceViewModel by activityViewModels()

    override fun getBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentManualSearchServerBinding {
        return FragmentManualSearchServerBinding.inflate(inflater, viewGroup, attachToParent)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_manual_search_server
    }

    override fun initViews() {
        binding.textVerifyDevice.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_verify_device -> {
                addDevice()
            }
        }
    }

    fun addDevice() {
        val local_ip_device_id_server_name = binding.editIdOrIp.text.toString().trim()
        val devicename = binding.editDeviceUsername.text.toString().trim()
        val devicepassword = binding.editDevicePassword.text.toString().trim()
        val remotePort: Int
        val address: String
        var returnDevice: Device? = null
        // Input may be "address:port"; without a port the default 3001 is used
        if (local_ip_device_id_server_name.contains(":")) {
            // Only the first two parts are used, so "a:80:x" gives port 80. A missing or
            // non-numeric port, as in "a:", leaves the input unhandled.
            val sub = local_ip_device_id_server_name.split(":")
            remotePort = sub[1].toIntOrNull() ?: return
            address = sub[0]
        } else {
            remotePort = 3001
            address = local_ip_device_id_server_name
        }

        // The port only reaches the device on this IP path.
        if (RegularUtils.isIP(address)) {
            // The first device with a matching localIP wins; later duplicates are ignored.
            for (device in viewModel.devices) {
                if (device.localIP == address) {
                    returnDevice = device
                    break
                }
            }
            // The matched object is mutated in place, so the entry in viewModel.devices carries
            // the new name, password and port even before addDevice runs.
            returnDevice = if (returnDevice != null) {
                returnDevice.deviceName = devicename
                returnDevice.devicePassword = devicepassword
                returnDevice.internetPort = remotePort
                returnDevice
            } else {
                val bindDevice: Device = Device(localIP = address, deviceName = devicename, devicePassword = devicepassword, internetPort = remotePort)
                bindDevice
            }
        } else {
            // Matching on productID is exact and case-sensitive, because it uses String equality.
            for (device in viewModel.devices) {
                if (device.productID == address) {
                    returnDevice = device
                    break
                }
            }
            // The parsed port is discarded here. For "ABC:80", a matched device keeps its own
            // internetPort, and a new one gets the Device default.
            returnDevice = if (returnDevice != null) {
                returnDevice.deviceName = devicename
                returnDevice.devicePassword = devicepassword
                returnDevice
            } else {
                val bindDevice: Device = Device(productID = address, deviceName = devicename, devicePassword = devicepassword)
                bindDevice
            }
        }
        // Every branch above assigns returnDevice, so the !! cannot fail at this point.
        Logger.d("device.localIP:${returnDevice!!.localIP} , remoteIP:${returnDevice!!.remoteIP} , productID:${returnDevice!!.productID}")

        viewModel.addDevice(returnDevice!!)

    }

}
