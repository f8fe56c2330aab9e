/*
 * Shows the details of one queued fax passed as the FAX_QUEUE extra and offers, from an action
 * sheet, to view its content or to stop sending it. The fax is stored on the view model before its
 * fields are bound, and the content observer reads sender, receiver and time back from there. A
 * successful stop closes the screen, and a failed one shows the error page, whose retry asks to
 * stop again. A successful download builds the same FaxesWithDeviceAndContact bundle as the queue
 * list and opens TiffReaderActivity.
 */
package com.telbelia.faxgo.device.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.adorkable.iosdialog.ActionSheetDialog
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.databinding.ActivityFaxQueueDetailBinding
import com.telbelia.faxgo.ui.activity.TiffReaderActivity
import com.telbelia.faxgo.ui.activity.bean.CFaxItem

class FaxQueueDetailActivity : BaseActivity<ActivityFaxQueueDetailBinding>(),
    View.OnClickListener {

    /**
     * Created lazily on first use and scoped to this activity, so it outlives configuration
     * changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[FaxQueueDetailViewModel::class.java] }

    override fun getViewBinding() = ActivityFaxQueueDetailBinding.inflate(layoutInflater)
    override fun getLayoutId() = R.layout.activity_fax_queue_detail

    override fun initViews() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        initToolbar(toolbar)
        binding.imageMore.setOnClickListener(this)
        // Nothing loads on opening: the details show until a stop is asked for; retry stops again.
        initLoadingView(binding.root) { viewModel.stopSendFax() }
        loadService.showSuccess()

        // If the extra or the fax is missing, every text view stays unset and faxQueue stays null,
        // so the content observer's !! would throw.
        intent.extras?.also { bundle ->
            bundle.getParcelable<CFaxItem>("FAX_QUEUE")?.also { fax ->
                viewModel.faxQueue = fax

                // Ids are shown as zero-padded, eight-digit uppercase hex
                binding.textServerId.text = String.format("%8s", Integer.toHexString(fax.serverId))
                    .uppercase().replace(" ", "0")
                binding.textFaxNumber.text = fax.phoneStr
                // For fileId 0x1A2B, toHexString gives 1a2b, %8s pads it with four leading spaces,
                // and uppercasing and replacing spaces gives 00001A2B; a negative id already has
                // eight digits, so -1 shows FFFFFFFF.
                binding.textFileId.text = String.format("%8s", Integer.toHexString(fax.fileId))
                    .uppercase().replace(" ", "0")
                binding.textReceiver.text = fax.receiverStr
                binding.textSender.text = fax.senderStr
                binding.textSendTime.text = fax.dateTime.localTime
                binding.textRemark.text = fax.remarkStr
                binding.textTaskId.text = "${fax.taskId}"
                // Shown as the two counts joined by a slash, so 2 and 5 give 2/5.
                binding.textDialRetry.text = "${fax.dialRetryTime}/${fax.dialTotal}"
                // Codes 1 to 4 map to low, default, high and critical; any other value, 0
                // included, shows unknown.
                binding.textPriority.setText( when (fax.priority) {
                    1 -> R.string.text_low
                    2 -> R.string.text_default
                    3 -> R.string.text_high
                    4 -> R.string.text_critical
                    else -> R.string.text_unknown
                    }
                )
            }
        }

        // Stop states cover the whole screen, because the load service wraps binding.root.
        viewModel.stopSendFax.observe(this@FaxQueueDetailActivity) { state ->
            if (state.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            }
            state.isSuccess?.also {
                loadService.showSuccess()
                // After a stop succeeds, the screen closes and returns to whatever opened it.
                finish()
            }

            state.isError?.also {
                loadService.showCallback(ErrorCallback::class.java)
            }
        }

        // Downloading uses a dialog, so the details stay visible underneath.
        viewModel.viewContent.observe(this@FaxQueueDetailActivity) { state ->
            if (state.isLoading) {
                showLoadingDialog("")
            }
            state.isSuccess?.also {
                dismissLoadingDialog()
                val faxesWithDeviceAndContact = FaxesWithDeviceAndContact()
                faxesWithDeviceAndContact.filePath = it.faxFile?.filePath
                // Relies on the FAX_QUEUE extra having set faxQueue; without it this throws.
                val faxQueue = viewModel.faxQueue!!
                faxesWithDeviceAndContact.sender = faxQueue.senderStr
                faxesWithDeviceAndContact.receiver = faxQueue.receiverStr
                faxesWithDeviceAndContact.sendTime = faxQueue.dateTime.localTime
                val bundle = Bundle()
                bundle.putParcelable("tiffPath", faxesWithDeviceAndContact)
                bundle.putInt("VISIBLE_TOOLBAR_TYPE", ConstantValue.COME_FROM_FAX_QUEUE)
                startActivity(TiffReaderActivity::class.java, bundle)
            }
            state.isError?.also {
                dismissLoadingDialog()
                // A failed download shows only a short failure toast and leaves the screen open.
                ToastUtil.showShort(this@FaxQueueDetailActivity, "下载失败...")
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The sheet can be dismissed by tapping outside it; its first item views the content
            // and its second stops sending.
            R.id.image_more -> ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(resources.getString(R.string.action_view_content), ActionSheetDialog.SheetItemColor.Blue) {
                    viewModel.viewContent()
                }
                .addSheetItem(resources.getString(R.string.action_stop_sending), ActionSheetDialog.SheetItemColor.Blue) {
                    viewModel.stopSendFax()
                }
                .show()
        }
    }
}
