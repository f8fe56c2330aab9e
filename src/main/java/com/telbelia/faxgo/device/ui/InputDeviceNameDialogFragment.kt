/*
 * Asks for a device account name and password and hands them, with the Device passed in, to the
 * target fragment. newInstance stores the Device in the arguments under "DEVICE". onCreateDialog
 * inflates the binding, reads the device back, wires both buttons and wraps the layout in a
 * MaterialDialog. On confirm, both trimmed fields must be non-empty before the listener is called;
 * otherwise a toast repeats the prompt. The binding lives from onCreateDialog until onDestroyView.
 */
package com.telbelia.faxgo.device.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.FragmentInputDevicenameBinding

class InputDeviceNameDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {
        fun newInstance(device: Device) = InputDeviceNameDialogFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("DEVICE", device)
            this.arguments = bundle
        }
    }

    private var _binding: FragmentInputDevicenameBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDestroyView.
     */
    private val binding: FragmentInputDevicenameBinding
        get() = _binding!!

    private var device: Device? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = FragmentInputDevicenameBinding.inflate(LayoutInflater.from(context))

        // Null when no "DEVICE" argument was supplied; it is passed on to the listener unchanged.
        device = arguments?.getParcelable("DEVICE")

        binding.actionCancel.setOnClickListener(this)
        binding.actionConfirm.setOnClickListener(this)

        // The true flag asks MaterialDialogs to wrap the custom view in a scroll view.
        return MaterialDialog.Builder(requireContext())
            .title(R.string.tips_please_enter_device_account_and_password)
            .customView(binding.root, true)
            .build()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_cancel -> {
                dismiss()
            }
            R.id.action_confirm -> {
                val devicename = binding.editDeviceUsername.text.toString().trim()
                val devicepassword = binding.editDevicePassword.text.toString().trim()
                // Trimming first means whitespace-only input counts as empty. The target fragment
                // must be set and must implement InputDeviceNameListener: a missing target throws
                // NullPointerException, and a target of the wrong type throws ClassCastException.
                // The dialog is not dismissed on this path.
                if (devicename.isNotEmpty() && devicepassword.isNotEmpty()) {
                    (targetFragment as InputDeviceNameListener?
                        ?: throw NullPointerException("null cannot be cast to non-null type com.telbelia.faxgo.device.ui.InputDeviceNameDialogFragment.InputDeviceNameListener")).onInputDeviceNameAndDevicePassword(
                        devicename,
                        devicepassword,
                        device
                    )
                } else {
                    ToastUtil.showShort(
                        context,
                        R.string.tips_please_enter_device_account_and_password
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Implemented by whichever fragment is set as this dialog's target.
     */
    interface InputDeviceNameListener {
        fun onInputDeviceNameAndDevicePassword(deviceName: String, devicePassword: String, device: Device?)
    }
}
