/*
 * Shows the details of one fax record that arrives in the launching intent. It downloads the
 * record's page images through the view model and lists them in a zoomable RecyclerView, under a
 * header filled from the record's fields. It also offers permanent deletion from an action sheet.
 * initViews stores the record on the view model, starts the download and observes two LiveData
 * streams: the download result fills the adapter or switches the loading view to its error state,
 * and the delete result drives a loading dialog, then closes the screen or shows a toast.
 */
package com.telbelia.faxgo.device.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.adorkable.iosdialog.ActionSheetDialog
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivityFaxHistoryDetailBinding
import com.telbelia.faxgo.faxdispose.adapter.FaxImageAdapter
import com.telbelia.faxgo.faxdispose.widget.FaxImageItemDecoration
import com.telbelia.faxgo.ui.activity.bean.CFaxItem

class FaxHistoryDetailActivity() : BaseActivity<ActivityFaxHistoryDetailBinding>(), View.OnClickListener {
    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so it outlives
     * configuration changes.
     */
    private val viewModel: FaxHistoryDetailViewModel by lazy {
        ViewModelProvider(this).get(FaxHistoryDetailViewModel::class.java)
    }

    override fun initViews(){
        initToolbar(binding.toolbar)
        initLoadingView(binding.listFaxImage) { _ ->
        }
        binding.imageMore.setOnClickListener(this)
        val imageAdapter = FaxImageAdapter()
        binding.listFaxImage.addItemDecoration(FaxImageItemDecoration(this, 1))
        binding.listFaxImage.layoutManager = LinearLayoutManager(this)

        binding.listFaxImage.setAdapter(imageAdapter)
        binding.listFaxImage.setEnableScale(true) //开启缩放模式

        // If the extra is missing, no download starts, no header is added and cFaxItem is never
        // set.
        intent.extras?.getParcelable<CFaxItem>("SEND_RECEIVE_RECODE")?.let {
            viewModel.cFaxItem = it
            viewModel.downloadFaxFile(it)
            imageAdapter.addHeaderView(getHeaderView(it))
        }
        // One emission is checked against every state in turn, so the loading, success and error
        // branches are independent ifs rather than exclusive cases.
        viewModel.deleteFaxLiveData.observe(this){
            if(it.isLoading()){
                showLoadingDialog("")
            }
            it.isSuccess()?.also {
                dismissLoadingDialog()
                finish()
            }
            it.isError()?.also {
                dismissLoadingDialog()
                // Only the two known codes show a toast; any other error code just dismisses the
                // dialog.
                when(it.toInt()){
                    ConstantValue.REMOVE_FAX_NO_PERMISSION -> ToastUtil.showShort(this@FaxHistoryDetailActivity,
                        R.string.text_remove_fax_failed)
                    ConstantValue.REMOVE_FAX_FAILED -> ToastUtil.showShort(
                        this@FaxHistoryDetailActivity,
                        R.string.tips_failed_delete
                    )
                }
            }
        }
        // A successful result replaces the adapter's whole page list before the content view is
        // shown.
        viewModel.downloadFaxFile.observe(this){result ->
            result?.isSuccess()?.also{
                imageAdapter.setList(it)
                loadService.showSuccess()
            }
            result?.isError()?.also {
                loadService.showCallback(ErrorCallback::class.java)
            }
        }
    }

    /**
     * The list's parent is passed only so the inflated layout gets proper layout params;
     * attachToRoot is false because the adapter owns the header.
     */
    private fun getHeaderView(it: CFaxItem): View {
        val view = layoutInflater.inflate(R.layout.layout_tiff_header,
            binding.listFaxImage.parent as ViewGroup,
            false)
        val textFileId = view.findViewById<TextView>(R.id.text_fileId)
        val textReceiver = view.findViewById<TextView>(R.id.text_receiver)
        val textSender = view.findViewById<TextView>(R.id.text_sender)
        val textServerId = view.findViewById<TextView>(R.id.text_serverId)
        val textLine = view.findViewById<TextView>(R.id.text_line)
        val textSpendTime = view.findViewById<TextView>(R.id.text_spend_time)
        val textTaskId = view.findViewById<TextView>(R.id.text_taskId)
        val textSpeed = view.findViewById<TextView>(R.id.text_speed)
        val textFaxNumber = view.findViewById<TextView>(R.id.text_fax_number)
        val textDirection = view.findViewById<TextView>(R.id.text_direction)
        val textTime = view.findViewById<TextView>(R.id.text_time)
        val textStatus = view.findViewById<TextView>(R.id.text_status)
        // The hex string is left-padded with spaces to eight characters, and the spaces then
        // become zeros. For example, fileId 0x1A2B gives "1a2b", then "    1a2b", then "    1A2B",
        // then "00001A2B".
        textFileId.text = String.format("%8s", Integer.toHexString(it.fileId)).uppercase().replace(" ", "0")
        textReceiver.text = it.receiverStr
        textSender.text = it.senderStr
        textServerId.text = String.format("%8s", Integer.toHexString(it.serverId)).uppercase().replace(" ", "0")
        textLine.text = it.lineNum.toString()
        textSpendTime.text = it.spendTime.toString()
        textTaskId.text = it.taskId.toString()
        textSpeed.text = it.sendingBaudrate.toString()
        // The direction comes from the caller ID. A non-empty cidStr marks a received fax and is
        // shown as the number; otherwise the record counts as sent and phoneStr is shown.
        if(it.cidStr.isNotEmpty()){
            textFaxNumber.text = it.cidStr
            textDirection.text  = resources.getString(R.string.text_receive)
        }else{
            textFaxNumber.text = it.phoneStr
            textDirection.text  = resources.getString(R.string.action_send)
        }
        textTime.text = it.dateTime.localTime
        // Codes 1–7 are send states and 11–15 are receive states; any other value, such as 8,
        // shows the unknown text.
        textStatus.setText(when(it.status){
            1 -> R.string.text_failed
            2 -> R.string.text_success
            3 -> R.string.tips_upload_failed
            4 -> R.string.text_submitting
            5 -> R.string.text_waiting
            6 -> R.string.text_sending_fax
            7 -> R.string.text_stopped
            11 -> R.string.text_status_unread
            12 -> R.string.text_status_readed
            13 -> R.string.text_replied
            14 -> R.string.text_forwarded
            15 -> R.string.text_printed
            else -> R.string.text_unknown
        })
        return view
    }

    /**
     * Only the more button is handled. Choosing the red item asks the view model to delete, and
     * the result arrives through deleteFaxLiveData.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_more -> {
                ActionSheetDialog(this@FaxHistoryDetailActivity).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(
                        resources.getString(R.string.action_delete_permanent),
                        ActionSheetDialog.SheetItemColor.Red
                    ) { viewModel.deleteFax() }
                    .show()
            }
        }
    }

    override fun getViewBinding(): ActivityFaxHistoryDetailBinding = ActivityFaxHistoryDetailBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int = R.layout.activity_fax_history_detail

}
