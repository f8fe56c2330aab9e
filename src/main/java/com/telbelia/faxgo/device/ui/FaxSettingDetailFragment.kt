/*
 * Shows and edits one fax line's settings for a device. initViews puts the Device and line from
 * the arguments into FaxSettingDetailViewModel, wires click listeners and observes the view
 * model's LiveData. When getFaxSetting delivers a success value, each field is pulled out by key
 * with subValue and written into text views, switches and the speed and transfer-code indices.
 * Tapping a row opens an input or list dialog that changes only the on-screen value or an index
 * LiveData. Nothing is sent until setFaxSetting reads the whole form back and passes it to the
 * view model, whose result the setFaxSetting observer reports.
 */
package com.telbelia.faxgo.device.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseFragment
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.FragmentFaxSettingDetailBinding
import com.telbelia.faxgo.extension.subValue

class FaxSettingDetailFragment : BaseFragment<FragmentFaxSettingDetailBinding>(), View.OnClickListener {

    /**
     * Created on first use and scoped to this fragment, so every observer and every onClick branch
     * share the same LiveData and the same speed and code lists.
     */
    private val viewModel: FaxSettingDetailViewModel by lazy { ViewModelProvider(this).get(FaxSettingDetailViewModel::class.java) }

    override fun initViews() {
        initLoadingView(binding.scrollViewFaxSetting) {

        }
        val arguments = arguments
        if (arguments != null) {
            // These keys must match the ones written by getInstance; when there are no arguments,
            // both LiveData stay unset.
            val device: Device? = arguments.getParcelable("DEVICE")
            val line = arguments.getString("LINE")
            viewModel.lineLiveData.value = line
            viewModel.deviceLiveData.value = device
        }

        binding.layoutFaxCompany.setOnClickListener(this)
        binding.layoutFaxNo.setOnClickListener(this)
        binding.layoutFaxCsid.setOnClickListener(this)
        binding.layoutIpPrf.setOnClickListener(this)
        binding.layoutLocalCode.setOnClickListener(this)
        binding.layoutOutPrf.setOnClickListener(this)
        binding.layoutInPrf.setOnClickListener(this)
        binding.layoutMrecvCode.setOnClickListener(this)
        binding.layoutSendFaxRate.setOnClickListener(this)
        binding.layoutReceiveFaxRate.setOnClickListener(this)
        binding.layoutAutoListenTime.setOnClickListener(this)

        // The switches get this listener too, but onClick has no branch for their ids, so their
        // on/off state only matters when setFaxSetting reads isOpened. switchDisableBeep gets no
        // listener at all.
        binding.switchSendEcm.setOnClickListener(this)
        binding.switchReceiveEcm.setOnClickListener(this)
        binding.switchSendVoiceTips.setOnClickListener(this)
        binding.switchReceiveVoiceTips.setOnClickListener(this)
        binding.switchDisableLineSend.setOnClickListener(this)
        binding.switchResetLine.setOnClickListener(this)
        binding.switchExtErrRecv.setOnClickListener(this)
        binding.switchAutoRecv.setOnClickListener(this)
        binding.switchMustExt.setOnClickListener(this)
        // Result of a save: loading shows a dialog; success dismisses it, toasts the saved message
        // and finishes the hosting activity; error dismisses it and toasts "Failed" while the form
        // stays open for another try.
        viewModel.setFaxSetting.observe(this) {
            if (it.isLoading) {
                showLoadingDialog("")
            }
            val success = it.isSuccess()
            if (success != null) {
                dismissLoadingDialog()
                ToastUtil.showShort(activity, resources.getString(R.string.tips_saved))
                activity?.finish()
            }
            if (it.isError() != null) {
                dismissLoadingDialog()
                ToastUtil.showShort(activity, "Failed")
            }
        }

        // The LiveData holds a position in sendFaxSpeeds rather than a speed, so 0 shows the first
        // entry. The position must be within the list, which is why getFaxSetting extends the
        // lists before it sets any index.
        viewModel.sendSpeedIndexLiveData.observe(this) {
            val sendFaxSpeeds = viewModel.sendFaxSpeeds
            val s = sendFaxSpeeds[it]
            binding.textSendFaxRate.setText(s)
        }
        // Same scheme as the send rate, but indexing receivedFaxSpeeds, whose positions come from
        // the RECV_SPEED mapping below.
        viewModel.recvSpeedIndexLiveData.observe(this) {
            val receivedFaxSpeeds = viewModel.receivedFaxSpeeds
            val s = receivedFaxSpeeds[it]
            binding.textReceiveFaxRate.setText(s)
        }






        // Fills the form from the device's reply, with subValue extracting each field by key from
        // the success value. The loading and error callbacks are shown in place of the scroll
        // view, and showSuccess at the end restores it only after every field has been set.
        viewModel.getFaxSetting.observe(this) {
            if (it.isLoading) loadService.showCallback(LoadingCallback::class.java)
            val success = it.isSuccess()
            if (success != null) {
                val tagFormat = subValue(success, "TAG_FORMAT")
                binding.textTagFormat.setText(tagFormat)

                val company = subValue(success, "COMPANY")
                binding.textCompany.setText(company)

                val faxNo = subValue(success, "FAX_NUM")
                binding.textFaxNo.setText(faxNo)

                val csid = subValue(success, "CSID")
                binding.textFaxIdentify.setText(csid)

                val ipPrf = subValue(success, "IP_PRF")
                binding.textIpPrf.setText(ipPrf)

                val localCode = subValue(success, "LOCAL_CODE")
                binding.textLocalCode.setText(localCode)

                val outPrf = subValue(success, "OUT_PRF")
                binding.textOutPrf.setText(outPrf)

                val inPrf = subValue(success, "IN_PRF")
                binding.textInPrf.setText(inPrf)


                // String.toBoolean is true only for the text "true" ignoring case, so any other
                // value, including "1", leaves these switches closed.
                val resetLine = subValue(success, "RST_LINE")
                binding.switchResetLine.setOpened(resetLine.toBoolean())
                val autoRecv = subValue(success, "AUTO_RECV")
                binding.switchAutoRecv.setOpened(autoRecv.toBoolean())
                val extErrRecv = subValue(success, "DIVERR_RECV")
                binding.switchExtErrRecv.setOpened(extErrRecv.toBoolean())
                val mustExt = subValue(success, "MUST_DIV")
                binding.switchMustExt.setOpened(mustExt.toBoolean())
                val disableBeep = subValue(success, "DIS_BEEP")
                binding.switchDisableBeep.setOpened(disableBeep.toBoolean())
                val sendVoiceTips = subValue(success, "DIS_SEND_VOICE")
                binding.switchSendVoiceTips.setOpened(sendVoiceTips.toBoolean())
                val receiveVoiceTips = subValue(success, "DIS_WELCOME")
                binding.switchReceiveVoiceTips.setOpened(receiveVoiceTips.toBoolean())
                // ECM as setFaxSetting sends it: send 1, receive 2, both 3.
                val ecm = subValue(success, "ECM")
                // For example, ECM "3" opens both switches, "1" opens only send, and "0" or any
                // unlisted value opens neither.
                binding.switchSendEcm.setOpened(ecm == "1" || ecm == "3")
                binding.switchReceiveEcm.setOpened(ecm == "2" || ecm == "3")


                val mrecvCode = subValue(success, "MRECV_CODE")
                val mrecvCodes = viewModel.mrecvCodes
                // Finds the position of the reported code in mrecvCodes so the list dialog can
                // preselect it. If several entries match, the last one wins; if none matches,
                // mrecvCodeIndex keeps its previous value while the text still shows the raw code.
                mrecvCodes.forEachIndexed { index, s ->
                    if (mrecvCode == s) {
                        viewModel.mrecvCodeIndex.value = index
                    }
                }
                binding.textMrecvCode.setText(mrecvCode)

                // A SUPPORT_SPEED above 5 appends eight more rates, 16800 to 33600 bps, to both
                // lists. The contains check stops a second delivery from appending them twice. The
                // value must be an integer string, since toInt throws otherwise.
                val supportSpeedTes = subValue(success, "SUPPORT_SPEED").toInt()
                if (supportSpeedTes > 5 && !viewModel.sendFaxSpeeds.contains("16800 bps")) {
                    viewModel.sendFaxSpeeds.add("16800 bps")
                    viewModel.sendFaxSpeeds.add("19200 bps")
                    viewModel.sendFaxSpeeds.add("21600 bps")
                    viewModel.sendFaxSpeeds.add("24000 bps")
                    viewModel.sendFaxSpeeds.add("26400 bps")
                    viewModel.sendFaxSpeeds.add("28800 bps")
                    viewModel.sendFaxSpeeds.add("31200 bps")
                    viewModel.sendFaxSpeeds.add("33600 bps")
                    viewModel.receivedFaxSpeeds.add("16800 bps")
                    viewModel.receivedFaxSpeeds.add("19200 bps")
                    viewModel.receivedFaxSpeeds.add("21600 bps")
                    viewModel.receivedFaxSpeeds.add("24000 bps")
                    viewModel.receivedFaxSpeeds.add("26400 bps")
                    viewModel.receivedFaxSpeeds.add("28800 bps")
                    viewModel.receivedFaxSpeeds.add("31200 bps")
                    viewModel.receivedFaxSpeeds.add("33600 bps")
                }
                // MAX_SPEED is used directly as the position in sendFaxSpeeds. It is set after the
                // append above, so a position past the base entries already has a rate to show.
                val maxSpeed = subValue(success, "MAX_SPEED").toInt()
                viewModel.sendSpeedIndexLiveData.value = maxSpeed
                // Map the device's receive speed code to an index in receivedFaxSpeeds
                var recvSpeed = subValue(success, "RECV_SPEED").toInt()
                // Worked values: 0, 1 and 2 stay unchanged, 3 becomes 2, 4 and 5 both become 3, 6
                // becomes 4, and 13 becomes 11.
                recvSpeed = when (recvSpeed) {
                    3 -> {
                        2
                    }
                    4, 5 -> {
                        3
                    }
                    else -> {
                        if (recvSpeed > 5) recvSpeed - 2 else recvSpeed
                    }
                }
                viewModel.recvSpeedIndexLiveData.value = recvSpeed


                val ringCnt = subValue(success, "RINGCNT")

                // Caps the displayed ring count at 10, so "15" shows as "10" and "7" shows as is.
                // The text must parse as an integer.
                binding.textAutoListenTime.setText(if(ringCnt.toInt()>10) "10" else ringCnt)


                val sendPriority = subValue(success, "SEND_PRIORITY")
                binding.textLineSendPriority.setText(sendPriority)
                // A send priority of -1 is what saving with the switch on sends.
                binding.switchDisableLineSend.setOpened(sendPriority == "-1")

                loadService.showSuccess()
            }
            // On error the fields keep whatever they showed before.
            if (it.isError() != null) loadService.showCallback(ErrorCallback::class.java)
        }


    }


    /**
     * Text rows open an input dialog prefilled with the current text and write the entry back to
     * the same view. List rows open a single-choice dialog with the stored index preselected. Only
     * the screen or an index LiveData changes here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_fax_company -> {
                MaterialDialogUtil.showInputDialog(activity,
                    R.string.text_company_intro,
                    "",
                    binding.textCompany.text.toString()) { _, input ->
                    binding.textCompany.setText(input)
                }
            }
            R.id.layout_fax_no -> {
                MaterialDialogUtil.showInputDialog(activity,
                    R.string.text_fax_no,
                    "",
                    binding.textFaxNo.text.toString()) { _, input ->
                    binding.textFaxNo.setText(input)
                }
            }
            R.id.layout_fax_csid -> {
                MaterialDialogUtil.showInputDialog(activity,
                    R.string.text_fax_identify,
                    "",
                    binding.textFaxIdentify.text.toString()) { _, input ->
                    binding.textFaxIdentify.setText(input)
                }
            }
            R.id.layout_ip_prf -> {
                MaterialDialogUtil.showInputDialog(activity,
                    R.string.text_dial_ip_telephone_number,
                    "",
                    binding.textIpPrf.text.toString()) { _, input ->
                    binding.textIpPrf.setText(input)
                }
            }
            R.id.layout_local_code -> {
                MaterialDialogUtil.showInputDialog(activity,
                    R.string.text_local_area_code,
                    "",
                    binding.textLocalCode.text.toString()) { _, input ->
                    binding.textLocalCode.setText(input)
                }
            }
            R.id.layout_out_prf -> {
                MaterialDialogUtil.showInputDialog(activity,
                    R.string.text_outside_line_access_code,
                    "",
                    binding.textOutPrf.text.toString()) { _, input ->
                    binding.textOutPrf.setText(input)
                }
            }
            R.id.layout_in_prf -> {
                MaterialDialogUtil.showInputDialog(activity,
                    R.string.text_inside_line_access_code,
                    "",
                    binding.textInPrf.text.toString()) { _, input ->
                    binding.textInPrf.setText(input)
                }
            }
            R.id.layout_send_fax_rate -> {
                val sendFaxSpeeds = viewModel.sendFaxSpeeds
                // The non-null assertion expects getFaxSetting to have set the index before this
                // row is tapped.
                val value = viewModel.sendSpeedIndexLiveData.value!!
                // Picking a row stores its position, and the sendSpeedIndexLiveData observer in
                // initViews then updates textSendFaxRate.
                MaterialDialogUtil.showItemsDialog(
                    activity,
                    R.string.text_send_speed,
                    sendFaxSpeeds,
                    value) { dialog, itemView, which, text ->
                    viewModel.sendSpeedIndexLiveData.value = which
                    true
                }
            }
            R.id.layout_receive_fax_rate -> {
                val receivedFaxSpeeds = viewModel.receivedFaxSpeeds
                val value = viewModel.recvSpeedIndexLiveData.value!!
                // Picking a row stores its position, and the recvSpeedIndexLiveData observer
                // updates textReceiveFaxRate.
                MaterialDialogUtil.showItemsDialog(
                    activity,
                    R.string.text_recv_speed,
                    receivedFaxSpeeds,
                    value) { dialog, itemView, which, text ->
                    viewModel.recvSpeedIndexLiveData.value = which
                    true
                }
            }
            // mrecvCodeIndex has no observer in this fragment, so the chosen text is also written
            // to textMrecvCode directly, and setFaxSetting later reads that text.
            R.id.layout_mrecvCode -> {
                val mrecvCodes = viewModel.mrecvCodes
                val value = viewModel.mrecvCodeIndex.value!!
                MaterialDialogUtil.showItemsDialog(
                    activity,
                    R.string.text_call_transfer_code,
                    mrecvCodes,
                    value) { dialog, itemView, which, text ->
                    viewModel.mrecvCodeIndex.value = which
                    binding.textMrecvCode.setText(text)
                    true
                }
            }
            // Any text is accepted here. The cap of 10 applies only when loading, and
            // setFaxSetting sends this text as entered.
            R.id.layout_auto_listen_time -> {
                MaterialDialogUtil.showInputDialog(activity,
                    R.string.text_auto_listen_time,
                    "",
                    binding.textAutoListenTime.text.toString()) { _, input ->
                    binding.textAutoListenTime.setText(input)
                }
            }
        }
    }

    /**
     * Reads every field from the views rather than from the view model, so it captures dialog
     * edits and switch taps alike. The argument order must match viewModel.setFaxSetting's
     * parameters, with the ring count last. The outcome arrives through the setFaxSetting observer
     * in initViews.
     */
    fun setFaxSetting() {
        val companyStr = binding.textCompany.text.toString()
        val faxNoStr = binding.textFaxNo.text.toString()
        val faxIdentifyStr = binding.textFaxIdentify.text.toString()
        val tagFormatStr = binding.textTagFormat.text.toString()
        val ipPrfStr = binding.textIpPrf.text.toString()
        val localCodeStr = binding.textLocalCode.text.toString()
        val outPrfStr = binding.textOutPrf.text.toString()
        val inPrfStr = binding.textInPrf.text.toString()
        val mrecvCode = binding.textMrecvCode.text.toString()
        val autoReceiveNumberStr = binding.textAutoListenTime.text.toString()


        // Send and receive ECM go out as two booleans, while loading reads them back from the
        // single ECM code.
        val sendEcm = binding.switchSendEcm.isOpened
        val receiveEcm = binding.switchReceiveEcm.isOpened
        val sendVoiceTips = binding.switchSendVoiceTips.isOpened
        val receiveVoiceTips = binding.switchReceiveVoiceTips.isOpened

        val disableBeep = binding.switchDisableBeep.isOpened
        val resetLine = binding.switchResetLine.isOpened
        val extErrRecv = binding.switchExtErrRecv.isOpened
        val autoRecv = binding.switchAutoRecv.isOpened
        val mustExt = binding.switchMustExt.isOpened

        val disableLineSend = binding.switchDisableLineSend.isOpened
        // The priority text is sent as it was loaded, since no row in onClick edits it.
        val lineSendPriority = binding.textLineSendPriority.text.toString()
        viewModel.setFaxSetting(companyStr, faxNoStr, faxIdentifyStr, tagFormatStr, ipPrfStr, localCodeStr, outPrfStr, inPrfStr, mrecvCode, sendEcm, receiveEcm, sendVoiceTips, receiveVoiceTips, disableBeep,
            resetLine, extErrRecv, autoRecv, mustExt, disableLineSend, lineSendPriority,autoReceiveNumberStr)
    }

    /**
     * Both this method and getLayoutId name fragment_fax_setting_detail, whose generated binding
     * class is used here.
     */
    override fun getBinding(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentFaxSettingDetailBinding {
        return FragmentFaxSettingDetailBinding.inflate(inflater, viewGroup, attachToParent)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fax_setting_detail
    }

    companion object {

        /**
         * Stores the device and line under "DEVICE" and "LINE", the keys initViews reads back, so
         * renaming one side without the other leaves the view model unset.
         */
        fun getInstance(device: Device, line: String): FaxSettingDetailFragment {
            val fragment = FaxSettingDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("DEVICE", device)
            bundle.putString("LINE", line)
            fragment.arguments = bundle
            return fragment
        }

    }
}
