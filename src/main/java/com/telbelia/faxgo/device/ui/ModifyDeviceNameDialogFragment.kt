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

/**
 * Collects a new account and password for an already bound device and hands them, with the
 * device set by the host before show(), to the host activity.
 */
class ModifyDeviceNameDialogFragment : DialogFragment(), View.OnClickListener {

    private var _binding: FragmentInputDevicenameBinding? = null
    private val binding: FragmentInputDevicenameBinding
        get() = _binding!!

    /** Set by the host before show(); passed back to the listener as is. */
    var device: Device? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = FragmentInputDevicenameBinding.inflate(LayoutInflater.from(context))
        binding.actionCancel.setOnClickListener(this)
        binding.actionConfirm.setOnClickListener(this)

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
                // The host activity must implement InputDeviceNameListener; it dismisses this
                // dialog once the change succeeded.
                if (devicename.isNotEmpty() && devicepassword.isNotEmpty()) {
                    (activity as InputDeviceNameListener).onInputDeviceNameAndDevicePassword(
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

    interface InputDeviceNameListener {
        fun onInputDeviceNameAndDevicePassword(username: String?, password: String?, device: Device?)
    }
}
