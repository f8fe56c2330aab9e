/*
 * Shows the fax outbox as one list with an "underway" header and a "finished" header, sorting
 * faxes between them by status code, and sends taps and long presses to other screens or to the
 * view model. Data comes from three LiveData streams of SendFaxViewModel, which rebuild the
 * adapter list, patch upload progress into rows, and drive status polling. Polling runs on a
 * main-thread Handler: the first poll is 1 second after setup, and each getFaxStatus emission
 * schedules the next one 2 seconds later. onDestroy removes any poll still pending.
 */
package com.telbelia.faxgo.main.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseFragment
import com.telbelia.faxgo.bean.SendFaxResult
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.databinding.FragmentSendFaxBinding
import com.telbelia.faxgo.device.ui.ServerVoiceListenActivity
import com.telbelia.faxgo.main.adapter.SendFaxAdapter
import com.telbelia.faxgo.main.widget.SendFaxActionPopupWindow
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import com.telbelia.faxgo.ui.activity.TiffReaderActivity
import com.telbelia.faxgo.ui.activity.TransReportActivity
import com.telbelia.faxgo.ui.decoration.DividerItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration

/**
 * 发件箱Fragment
 */
class SendFaxFragment : BaseFragment<FragmentSendFaxBinding>() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel: SendFaxViewModel by lazy {
        ViewModelProvider(this)[SendFaxViewModel::class.java]
    }

    private lateinit var sendFaxAdapter: SendFaxAdapter

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Polling step shared by the first delayed post, each reschedule and onDestroy; it must be the
     * same instance so removeCallbacks can find it.
     */
    private val task = Runnable { viewModel.getFaxStatus() }

    override fun initViews() {

        sendFaxAdapter = SendFaxAdapter()
        // Header rows are ignored; any other row opens the TIFF reader with the whole item and a
        // flag saying it was opened from the send box.
        sendFaxAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as FaxesWithDeviceAndContact
            if (!item.isHeader) {
                Bundle().apply {
                    putParcelable("tiffPath", item)
                    putInt("VISIBLE_TOOLBAR_TYPE", ConstantValue.COME_FROM_SEND_BOX)
                    startActivity(TiffReaderActivity::class.java, this)
                }
            }
        }
        // A long press opens an action popup whose callbacks all act on the pressed item.
        sendFaxAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = adapter.data[position] as FaxesWithDeviceAndContact
            val popupWindow = SendFaxActionPopupWindow(requireActivity(), item, object : SendFaxActionPopupWindow.OnActionClickListener{
                override fun stopSendFax() {
                    viewModel.stopSendFax(item)
                }

                override fun retrySendFax() {
                    viewModel.retrySendFax(item)
                }

                override fun forwarding() {
                    Bundle().apply {
                        putString("TIF_PATH", item.filePath)
                        putString("TITLE_TEXT", resources.getString(R.string.action_forwarding))
                        startActivity(NewFaxActivity::class.java, this)
                    }
                }

                // Only status 3 is re-uploaded; a failed upload is set to status 3 in the
                // uploadFaxUiState observer, so this retries those faxes.
                override fun startUploading() {
                    if (item.status == 3) {
                        viewModel.reUploading(item)
                    }
                }

                override fun deleteSendFax() {
                    // Deletion happens only on the positive button; any other button just closes
                    // the dialog.
                    MaterialDialogUtil.showTipsDialog(
                        activity,
                        R.string.tips_are_you_sure_to_delete_this_fax,
                        R.string.action_yes,
                        R.string.action_no,
                        false
                    ) { dialog, which ->
                        if (which == DialogAction.POSITIVE) {
                            viewModel.deleteFax(item)
                        } else {
                            dialog.dismiss()
                        }
                    }
                }

                override fun listen() {
                    // Builds a Device from the fields carried on the fax row, converting the ids
                    // to Long.
                    val device = Device(
                        id = item.deviceId.toLong(),
                        userId = item.userId.toLong(),
                        productID = item.productID,
                        localIP = item.localIP,
                        remoteIP = item.remoteIP,
                        deviceName = item.deviceName,
                        devicePassword = item.devicePassword
                    )
                    Bundle().apply {
                        putParcelable("DEVICE", device)
                        putBoolean("START_LISTEN", true)
                        startActivity(ServerVoiceListenActivity::class.java, this)
                    }
                }

                override fun transmissionReport() {
                    Bundle().apply {
                        putParcelable("FAX", item)
                        startActivity(TransReportActivity::class.java, this)
                    }
                }
            })
            // The popup is placed at the centre of the pressed row: a row at screen (0, 300) that
            // is 1080 wide and 200 high gives (540, 400).
            val viewL = IntArray(2)
            view.getLocationOnScreen(viewL)
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, viewL[0] + view.width / 2, viewL[1] + view.height/2)
            // Returning true marks the long press as handled.
            true
        }
        binding.listSendFax.layoutManager = LinearLayoutManager(activity)
        binding.listSendFax.addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
        // Keeps the header rows pinned at the top while the list scrolls.
        binding.listSendFax.addItemDecoration(
            PinnedHeaderItemDecoration.Builder(-99).create())
        binding.listSendFax.adapter = sendFaxAdapter
        sendFaxAdapter.setEmptyView(R.layout.layout_empty_send_box)

        // A null or empty result gives an empty list, so the empty-send-box layout is shown.
        // Otherwise both headers are always added, even when a group has no faxes, and a status
        // outside 1 to 8 appears in neither group.
        viewModel.sendFaxes.observe(viewLifecycleOwner) {
            val fax = ArrayList<FaxesWithDeviceAndContact>()
            if (it != null && it.isNotEmpty()) {
                val underway = resources.getString(R.string.tips_underway)
                fax.add(FaxesWithDeviceAndContact(headerName = underway))
                // Statuses 3 to 8 are listed under "underway" and 1 and 2 under "finished".
                val inProgressFaxes = it.filter { faxWithDeviceAndContact ->
                    faxWithDeviceAndContact.status == 6 ||
                            faxWithDeviceAndContact.status == 7 ||
                            faxWithDeviceAndContact.status == 4 ||
                            faxWithDeviceAndContact.status == 5 ||
                            faxWithDeviceAndContact.status == 3 ||
                            faxWithDeviceAndContact.status == 8
                }
                fax.addAll(inProgressFaxes)
                val finished = resources.getString(R.string.tips_finished)
                fax.add(FaxesWithDeviceAndContact(headerName = finished))
                val completedFaxes = it.filter { faxWithDeviceAndContact ->
                    faxWithDeviceAndContact.status == 2 ||
                            faxWithDeviceAndContact.status == 1
                }
                fax.addAll(completedFaxes)
            }
            sendFaxAdapter.setList(fax)
        }
        // A single state object can carry progress, success and error together, and each part is
        // handled on its own.
        viewModel.uploadFaxUiState.observe(viewLifecycleOwner) {
            if (it.isLoading) {
                val uploadingFax = it.progress as Fax?
                val items = sendFaxAdapter.data
                // Each row whose id matches the uploading fax takes its uploadProgress and is
                // rebound in place at its index, without rebuilding the whole list.
                items.forEachIndexed { index, any ->
                    (any as FaxesWithDeviceAndContact).apply {
                        if (id == uploadingFax!!.id) {
                            uploadProgress = uploadingFax.uploadProgress
                            sendFaxAdapter.setData(index, any)
                        }
                    }
                }
            }
            if (it.isSuccess != null) {
                // The finished upload's Fax is written back through the view model.
                viewModel.updateFax(it.isSuccess as Fax)
            }
            if (it.error != null) {
                val faxError = it.error as Fax
                // Status 3 marks the fax as failed, which lets the popup's upload action retry it.
                faxError.status = 3
                viewModel.updateFax(faxError)
            }
        }
        viewModel.getFaxStatus.observe(viewLifecycleOwner) {
            // Removing first leaves at most one poll pending, even if several emissions come
            // before it runs.
            handler.removeCallbacks(task)
            handler.postDelayed(task, 2000L)
        }
        // Starts the polling loop; later polls depend on getFaxStatus emitting.
        handler.postDelayed(task, 1000L)
    }

    /**
     * Lets callers outside this fragment pass a send result to the view model for upload.
     */
    fun uploadFax(sendFaxResult: SendFaxResult) {
        viewModel.uploadFax(sendFaxResult)
    }

    override fun getBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSendFaxBinding {
        return FragmentSendFaxBinding
            .inflate(inflater, viewGroup, attachToParent)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_send_fax
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending poll from calling the view model after the fragment is destroyed.
        handler.removeCallbacks(task)
    }

    companion object {
        /**
         * Each read builds a new fragment rather than returning a shared one.
         */
        val instance: SendFaxFragment
            get() = SendFaxFragment()
    }
}
