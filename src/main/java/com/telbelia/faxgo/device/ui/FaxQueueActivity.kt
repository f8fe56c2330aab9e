/*
 * Lists the send queue of one device, which arrives as the DEVICE extra and is kept in
 * deviceLiveData, and lets each fax be opened, viewed or stopped. The refresh button and the
 * load-service retry both reload the list with that stored device. A row tap opens
 * FaxQueueDetailActivity, and the swipe menu asks the view model either for the fax content or to
 * stop sending it. Three LiveData state streams drive the screen: a list result fills the adapter,
 * a successful stop removes the row, and downloaded content opens TiffReaderActivity. The swipe
 * handler must set viewModel.faxQueue before a view request, because the content observer reads
 * sender, receiver and time from it.
 */
package com.telbelia.faxgo.device.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.databinding.ActivitySendFaxQueueBinding
import com.telbelia.faxgo.device.adapter.FaxQueueAdapter
import com.telbelia.faxgo.ui.activity.TiffReaderActivity
import com.telbelia.faxgo.ui.decoration.DividerItemDecoration
import com.yanzhenjie.recyclerview.SwipeMenuItem

class FaxQueueActivity : BaseActivity<ActivitySendFaxQueueBinding>(), View.OnClickListener {

    /**
     * Created lazily on first access and scoped to this activity by ViewModelProvider, so it
     * outlives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[FaxQueueViewModel::class.java] }

    override fun getViewBinding() = ActivitySendFaxQueueBinding.inflate(layoutInflater)
    override fun getLayoutId() = R.layout.activity_send_fax_queue

    override fun initViews() {
        initToolbar(binding.toolbar)
        initLoadingView(binding.listSendFaxQueue) {
            viewModel.refreshFaxQueueList(viewModel.deviceLiveData.value!! as Device)
        }
        binding.imageRefresh.setOnClickListener(this@FaxQueueActivity)

        // Without an extras bundle, deviceLiveData stays unset.
        intent.extras?.also { bundle -> viewModel.deviceLiveData.value = bundle.getParcelable("DEVICE") }
        val adapter = FaxQueueAdapter()
        // The fax whose stop request is pending, kept apart from the one a view request uses.
        var stoppedFax = viewModel.faxQueue
        // Passes the tapped row's fax under FAX_QUEUE, the key that FaxQueueDetailActivity reads.
        adapter.setOnItemClickListener { _, _, position ->
            val faxQueue = adapter.data[position]
            val bundle = Bundle()
            bundle.putParcelable("FAX_QUEUE", faxQueue)
            startActivity(FaxQueueDetailActivity::class.java, bundle)
        }
        binding.listSendFaxQueue.also {
            it.addItemDecoration(
                DividerItemDecoration(
                    this,
                    1
                )
            )
            it.layoutManager = LinearLayoutManager(this)
            // View is added before stop, and that order gives the 0 and 1 that bridge.position
            // returns below; a height of -1 is MATCH_PARENT.
            it.setSwipeMenuCreator { _, rightMenu, _ ->
                val viewMenu = SwipeMenuItem(this)
                    .setText(R.string.action_view_content)
                    .setTextColor(ContextCompat.getColor(this@FaxQueueActivity, R.color.white))
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            this@FaxQueueActivity,
                            R.color.send_fax_view
                        )
                    )
                    .setWidth(200)
                    .setHeight(-1)
                val cancelMenu = SwipeMenuItem(this)
                    .setText(R.string.action_stop_sending)
                    .setTextColor(ContextCompat.getColor(this@FaxQueueActivity, R.color.white))
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            this@FaxQueueActivity,
                            R.color.send_fax_cancel
                        )
                    )
                    .setWidth(200)
                    .setHeight(-1)
                rightMenu.addMenuItem(viewMenu)
                rightMenu.addMenuItem(cancelMenu)
            }
            it.setOnItemMenuClickListener { bridge, adapterPosition ->
                bridge.closeMenu()
                val fax = adapter.data[adapterPosition]
                // Set for both actions, because the viewContent observer reads sender, receiver
                // and time from this field.
                viewModel.faxQueue = fax
                when (bridge.position) {
                    0 -> viewModel.viewContent(fax)
                    1 -> {
                        // If a stop is asked on fax A and a view on fax B before the stop returns,
                        // this still holds A, so A is the row removed.
                        stoppedFax = fax
                        viewModel.stopSendFax(fax)
                    }
                }
            }
            it.adapter = adapter
        }

        // Each state field is checked on its own: loading covers the list, success replaces all
        // rows, and error shows the page whose retry reloads.
        viewModel.getSendFaxQueue.observe(this@FaxQueueActivity) { state ->
            if (state.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            }
            state.isSuccess?.also {
                adapter.setList(it)
                loadService.showSuccess()
            }
            state.isError?.also { loadService.showCallback(ErrorCallback::class.java) }
        }

        viewModel.stopSendFax.observe(this@FaxQueueActivity) { state ->
            if (state.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            }
            state.isSuccess?.also {
                // Removes the stored item rather than a position; if nothing was stopped yet, no
                // row goes.
                stoppedFax?.also { adapter.remove(it)}
                loadService.showSuccess()
            }
            state.isError?.also { loadService.showCallback(ErrorCallback::class.java) }
        }

        // Content download uses a dialog instead of the load service, so the list stays in place.
        viewModel.viewContent.observe(this@FaxQueueActivity) { state ->
            if (state.isLoading) {
                showLoadingDialog("")
            }
            state.isSuccess?.also {
                dismissLoadingDialog()
                // File path comes from the result and is null when it has no faxFile; the other
                // fields come from the fax last picked in the swipe menu.
                val faxesWithDeviceAndContact = FaxesWithDeviceAndContact()
                faxesWithDeviceAndContact.filePath = it.faxFile?.filePath
                viewModel.faxQueue!!.also { fax ->
                    faxesWithDeviceAndContact.sender = fax.senderStr
                    faxesWithDeviceAndContact.receiver = fax.receiverStr
                    faxesWithDeviceAndContact.sendTime = fax.dateTime.localTime
                }
                val bundle = Bundle()
                bundle.putParcelable("tiffPath", faxesWithDeviceAndContact)
                // Marks the reader as opened from the fax queue.
                bundle.putInt("VISIBLE_TOOLBAR_TYPE", ConstantValue.COME_FROM_FAX_QUEUE)
                startActivity(TiffReaderActivity::class.java, bundle)
            }
            // A failed download only closes the dialog and shows a short failure toast; the list
            // is untouched.
            state.isError?.also {
                dismissLoadingDialog()
                ToastUtil.showShort(this@FaxQueueActivity, "下载失败...")
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Same reload as the retry, with the same need for a stored device.
            R.id.image_refresh -> { viewModel.refreshFaxQueueList(viewModel.deviceLiveData.value!! as Device) }
        }
    }

}
