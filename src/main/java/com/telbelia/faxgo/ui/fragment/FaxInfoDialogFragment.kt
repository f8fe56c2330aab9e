/*
 * Shows the details of one fax record in a dialog, filling a header layout with its parties,
 * identifiers, timing, direction and status. Callers create it through newInstance, which stores
 * the record as a Parcelable argument. onCreateView inflates the binding first and only then reads
 * that argument back, so the views exist before they are written. If the argument is missing, the
 * layout keeps its default text.
 */
package com.telbelia.faxgo.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.databinding.LayoutTiffHeaderBinding

class FaxInfoDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(fax: FaxesWithDeviceAndContact): FaxInfoDialogFragment {
            val fragment = FaxInfoDialogFragment()
            val bundle = Bundle()
            // This key must match the one read back in onCreateView.
            bundle.putParcelable("FAX", fax)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var viewBinding: LayoutTiffHeaderBinding? = null
    /**
     * Throws if read before onCreateView has assigned viewBinding, so initData must only run after
     * inflation.
     */
    private val binding get() = viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = LayoutTiffHeaderBinding.inflate(LayoutInflater.from(context))
        initData(arguments?.getParcelable("FAX"))
        return binding.root
    }

    private fun initData(fax: FaxesWithDeviceAndContact?) {
        if (fax != null) {
            binding.textReceiver.text = fax.receiver
            binding.textSender.text = fax.sender
            binding.textFileId.text = fax.file
            binding.textServerId.text = fax.serverId
            binding.textFaxNumber.text = fax.phone
            binding.textTime.text = fax.time
            binding.textTaskId.text = fax.taskId.toString()
            binding.textLine.text = fax.line.toString()
            binding.textSpendTime.text = fax.spendTime.toString()
            binding.textSpeed.text = fax.speed.toString()
            // A non-empty receiveTime marks the fax as received; a null or empty one labels it as
            // sent.
            binding.textDirection.text = if (!TextUtils.isEmpty(fax.receiveTime)) {
                resources.getString(R.string.text_receive)
            } else {
                resources.getString(R.string.action_send)
            }
            // Codes 1 to 7 and 11 to 15 each map to their own label; any other value, such as 0, 8
            // or 16, keeps this unknown label.
            var status = R.string.text_unknown
            when (fax.status) {
                1 -> {
                    status = R.string.text_failed
                }

                2 -> {
                    status = R.string.text_success
                }
                3 ->
                    status = R.string.tips_upload_failed

                4 -> {
                    status = R.string.text_submitting
                }

                5 -> {
                    status = R.string.text_waiting
                }

                6 -> {
                    status = R.string.text_sending_fax
                }

                7 -> {
                    status = R.string.text_stopped
                }

                11 ->
                    status = R.string.text_status_unread
                12 ->
                    status = R.string.text_status_readed
                13 ->
                    status = R.string.text_replied
                14 ->
                    status = R.string.text_forwarded
                15 ->
                    status = R.string.text_printed
            }
            binding.textStatus.text = resources.getString(status)
        }
    }

}
