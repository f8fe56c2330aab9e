/*
 * Shows the received-fax inbox as a paged list with swipe-to-refresh, load-more, per-row expand,
 * page previews, a long-press action popup and a banner for newly arrived faxes. initViews wires
 * the adapter callbacks and scroll listener, then observes the view model's LiveData and flows.
 * Those results replace, append or patch rows and start file downloads through the view model.
 * EventBus events posted elsewhere remove, restore or insert rows, using TimeUtils.compareTime to
 * choose the insert position. State that lives across callbacks, such as navigator visibility,
 * scroll distance and the long-press scroll flag, is kept on the view model rather than in the
 * fragment.
 */
package com.telbelia.faxgo.main.ui

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.MainActivity
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseFragment
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.utils.DensityUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ScreenUtils
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.common.utils.WidgetController
import com.telbelia.faxgo.contacts.ContactDetailsActivity
import com.telbelia.faxgo.contacts.ModifyContactActivity
import com.telbelia.faxgo.contacts.dao.FaxContactNumber
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.databinding.FragmentReceivedFaxBinding
import com.telbelia.faxgo.main.adapter.FaxImageAdapter
import com.telbelia.faxgo.main.adapter.ReceivedFaxAdapter
import com.telbelia.faxgo.main.widget.MoreActionBottomPopupWindow
import com.telbelia.faxgo.ui.activity.TiffReaderActivity
import com.orhanobut.logger.Logger

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReceivedFaxFragment : BaseFragment<FragmentReceivedFaxBinding>(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    internal lateinit var receivedFaxAdapter: ReceivedFaxAdapter
    /**
     * Holds the state shared by the scroll listener and the long-press handler: controlVisible,
     * scrolledDistance and longClickScroll.
     */
    internal val viewModel by viewModels<ReceivedFaxViewModel>()

    /**
     * Bound to the main looper, so the delayed task below runs on the UI thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Posted once, 5000 ms after initViews, to ask the view model for new faxes; onDestroy removes
     * it if it has not run yet.
     */
    internal val task = Runnable {
        viewModel.checkNewFaxes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the two @Subscribe methods
        // receive events for the whole fragment lifetime, not only while the view is shown.
        EventBus.getDefault().register(this)
    }

    override fun initViews() {
        binding.apply {
            // Pushes the refresh spinner 70 dp down from the top of the layout.
            receivedSwipeLayout.setProgressViewOffset(true, 0, DensityUtil.dp2px(activity, 70f))
            receivedSwipeLayout.setColorSchemeColors(Color.rgb(171, 36, 104))
            receivedSwipeLayout.setOnRefreshListener(this@ReceivedFaxFragment)
            textReceivedNewFax.setOnClickListener(this@ReceivedFaxFragment)

            receivedFaxAdapter = ReceivedFaxAdapter().apply {
                loadMoreModule.setOnLoadMoreListener {
                    viewModel.loadMoreFax()
                }
                // With this off, load-more is not triggered when the first page does not fill the
                // screen.
                loadMoreModule.isEnableLoadMoreIfNotFullPage = false

                setOnItemClickListener { _, _, position ->
                    intentToTiffReader(position, 0)
                }

                setOnItemChildClickListener { _, view, position ->
                    val faxFile = receivedFaxAdapter.data[position] as FaxesWithDeviceAndContact
                    when (view.id) {
                        R.id.image_expand -> {
                            // The animation runs before the flag is flipped, so it depends on the
                            // old state: an expanded row turns the arrow from -180 back to 0, a
                            // collapsed one turns it from 0 to 180. notifyItemChanged then rebinds
                            // the row with the new flag.
                            if (faxFile.expand) {
                                ObjectAnimator.ofFloat(view, "rotation", -180f, 0f).start()
                            } else {
                                ObjectAnimator.ofFloat(view, "rotation", 0f, 180f).start()
                            }
                            faxFile.expand = !faxFile.expand
                            receivedFaxAdapter.notifyItemChanged(position)
                        }

                        R.id.layout_error -> {
                            // Tapping the error area retries the download for that one fax.
                            viewModel.downloadFaxFile(faxFile)
                        }

                        R.id.text_company -> {
                            addContact(faxFile)
                        }

                        R.id.text_show_all -> {
                            val viewHolder = binding.listReceivedFax.findViewHolderForAdapterPosition(position)
                            val faxImageRecycler = viewHolder?.itemView?.findViewById<RecyclerView>(R.id.list_fax_image)
                            val showMoreTextView = viewHolder?.itemView?.findViewById<TextView>(R.id.text_show_all)
                            val faxImageAdapter = faxImageRecycler?.adapter as FaxImageAdapter
                            // The adapter's current item count serves as the toggle state. Three
                            // or fewer rows shown means the list is collapsed, so it expands and
                            // the label switches to "less". Otherwise it collapses back to three,
                            // and the label shows the full page count taken from data.size.
                            if (faxImageAdapter.itemCount <= 3) {
                                faxImageAdapter.setShowOnlyThree(false)
                                showMoreTextView?.text = resources.getString(R.string.text_less)
                            } else {
                                faxImageAdapter.setShowOnlyThree(true)
                                val tips = resources.getString(R.string.text_show_more)
                                showMoreTextView?.text = String.format(tips, faxImageAdapter.data.size)
                            }
                        }
                    }
                }

                // A tap on a page thumbnail opens the reader at that page, while a tap on the row
                // itself opens it at page 0.
                setOnFaxImageAdapterItemClickListener { layoutPosition, page ->
                    intentToTiffReader(layoutPosition, page)
                }
                setOnItemLongClickListener { _, view, position ->
                    var faxFile = receivedFaxAdapter.data[position] as FaxesWithDeviceAndContact

                    // All four values below are pixel measurements in screen coordinates, used to
                    // decide whether the popup would cover the pressed row.
                    var viewActualHeightInScreen = WidgetController.getViewYInScreen(view)
                    val screenHeight = ScreenUtils.getScreenHeight(activity)
                    val itemViewHeight = WidgetController.getHeight(view)
                    val popupWindowHeight = DensityUtil.dp2px(activity, 100f)

                    // 弹窗会遮挡条目时先把列表向上滚动
                    if (itemViewHeight + viewActualHeightInScreen > screenHeight - popupWindowHeight) {
                        // Set before the programmatic scroll so that onScrolled ignores it and
                        // does not hide the navigator. The popup's dismiss listener clears it
                        // again.
                        viewModel.longClickScroll = true
                        // Scrolls by exactly the overlap. For example, with a screen of 2000, a
                        // popup of 300, a row at y 1600 and a row height of 200, the bottom 1800
                        // exceeds 1700, so the list scrolls by 100.
                        binding.listReceivedFax.scrollBy(0, itemViewHeight + viewActualHeightInScreen - (screenHeight - popupWindowHeight))
                        // The row's Y is read again after scrolling, so the popup is placed
                        // against the row's new position.
                        viewActualHeightInScreen = WidgetController.getViewYInScreen(view)
                    }
                    // The popup gets the fax, the row's Y, the activity and a listener that knows
                    // the row position, so its actions can act on this row.
                    val moreActionPopupWindow = MoreActionBottomPopupWindow(faxFile, viewActualHeightInScreen, requireActivity(), ReceivedFaxMoreActionListener(faxFile, this@ReceivedFaxFragment, position))
                    moreActionPopupWindow.showAtLocation(binding.layoutReceiveFax, Gravity.NO_GRAVITY, 0, 0)
                    moreActionPopupWindow.setOnDismissListener {
                        viewModel.longClickScroll = false
                    }
                    true
                }
            }

            listReceivedFax.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var lastVisibleItem: Int = 0
                var firstVisibleItem: Int = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (viewModel.longClickScroll) {
                        return
                    }
                    // Only vertical movement counts, and only while the navigator is shown. dy
                    // accumulates as a signed distance, so scrolling down and then up partly
                    // cancel each other.
                    if (viewModel.controlVisible && dy > 0 || viewModel.controlVisible && dy < 0) {
                        viewModel.scrolledDistance += dy
                    }
                    // When the accumulated distance passes 20 px in either direction, the
                    // navigator is hidden once and the counter is reset. It comes back only when
                    // scrolling stops (see onScrollStateChanged).
                    if (viewModel.scrolledDistance > 20 && viewModel.controlVisible) {
                        (activity as MainActivity).hideNavigator()
                        viewModel.controlVisible = false
                        viewModel.scrolledDistance = 0
                    } else if (viewModel.scrolledDistance < -20 && viewModel.controlVisible) {
                        (activity as MainActivity).hideNavigator()
                        viewModel.controlVisible = false
                        viewModel.scrolledDistance = 0
                    }

                    val layoutManager = listReceivedFax.layoutManager as LinearLayoutManager
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    // The new-fax banner is hidden as soon as the first row becomes visible,
                    // whether through user scrolling or scrollToTop.
                    if (firstVisibleItem == 0) {
                        if (textReceivedNewFax.visibility == View.VISIBLE) {
                            textReceivedNewFax.visibility = View.GONE
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // When scrolling settles, the navigator is shown again if it was hidden and
                    // the distance counter starts from zero.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!viewModel.controlVisible) {
                            (activity as MainActivity).showNavigator()
                            viewModel.controlVisible = true
                            viewModel.scrolledDistance = 0
                        }
                    }
                }
            })

            listReceivedFax.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = receivedFaxAdapter
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            receivedFaxAdapter.setEmptyView(R.layout.layout_empty_receive_box)

            // Each emission replaces the whole list and starts downloads for every fax in it.
            viewModel.mediator.observe(viewLifecycleOwner) {
                receivedFaxAdapter.setList(it)
                viewModel.downloadFaxFileList(it)
            }

            viewModel.loadMoreFaxes.observe(viewLifecycleOwner) {
                // The page size is 10. A shorter page, for example 7 items, is appended and marks
                // the end of the data with loadMoreEnd. A full page calls loadMoreComplete, so the
                // next load can fire.
                if (it.size < 10) {
                    receivedFaxAdapter.addData(it)
                    viewModel.downloadFaxFileList(it)
                    receivedFaxAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    receivedFaxAdapter.addData(it)
                    receivedFaxAdapter.loadMoreModule.loadMoreComplete()
                    viewModel.downloadFaxFileList(it)
                }
            }

            viewModel.downloadFaxInfo.observe(viewLifecycleOwner) {
                if (it.isLoading) {
                    val progress = it.progress!!
                    // The progress string is expected as "device,count". For example, "Office,3"
                    // gives the device name "Office" and the number 3. A string without a comma
                    // throws at array[1].
                    val array = progress.split(",")
                    val number = array[1].toInt()
                    val deviceName = array[0]
                    binding.layoutTipsLoadingFax.visibility = View.VISIBLE
                    binding.textTipsLoadingFax.text = "[${deviceName}] ${String.format(resources.getString(R.string.tips_synchronizing_fax), number)}"
                }
                // Success and error both hide the sync banner, and an error also shows a failure
                // toast.
                if (it.isSuccess != null) {
                    binding.layoutTipsLoadingFax.visibility = View.GONE
                }
                if (it.isError != null) {
                    binding.layoutTipsLoadingFax.visibility = View.GONE
                    ToastUtil.showShort(requireContext(), getString(R.string.text_status_failed))
                }
            }

            // Each collector runs in its own coroutine in viewLifecycleOwner.lifecycleScope, so it
            // is cancelled when the fragment's view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { collectRefresh() }
            viewLifecycleOwner.lifecycleScope.launch { collectCheckNewFax() }
            viewLifecycleOwner.lifecycleScope.launch { observeDownloadState() }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    viewModel.scanAction.collect {
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    viewModel.deleteAction.collect {
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    // Each readAction emission stops the refresh spinner.
                    viewModel.readAction.collect {
                        binding.receivedSwipeLayout.isRefreshing = false
                    }
                }
            }

            viewModel.faxContact.observe(viewLifecycleOwner) {
                // index follows the forEach position, so notifyItemChanged targets the same row
                // that was just updated.
                var index = 0
                receivedFaxAdapter.data.forEach { fax ->
                    fax.contactName = ""
                    fax.contactCompany = ""
                    fax.contactId = 0L
                    for (contact in it) {
                        // The first contact whose comma-separated numbers include the fax's phone
                        // wins. For example, numbers "123,456" match the phone "456". Rows with an
                        // empty phone stay unmatched.
                        if (!fax.phone.isNullOrEmpty() && !contact.numbers.isNullOrEmpty()) {
                            if (contact.numbers!!.split(",").contains(fax.phone)) {
                                fax.contactName = contact.name
                                fax.contactCompany = contact.company
                                fax.contactId = contact.id
                                break
                            }
                        }
                    }
                    receivedFaxAdapter.notifyItemChanged(index++)
                }
            }

            viewModel.registerDeviceToServer.observe(viewLifecycleOwner) {
                Logger.d(it)
            }
            // Device sync starts once per initViews, and its registration result is only logged.
            viewModel.syncDevice()
        }

        // This schedules the single new-fax check described at task.
        handler.postDelayed(task, 5000)
    }

    /**
     * 本地删除或恢复传真后会触发此事件，删除：从列表移除，恢复：添加到列表对应的时间位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaxEvent(fax: FaxesWithDeviceAndContact) {
        // The event tag selects the action. Other tags are ignored.
        when (fax.eventTag) {
            "DELETE" -> {
                receivedFaxAdapter.remove(fax)
            }
            "RESTORE" -> {
                if (receivedFaxAdapter.data.size > 0) {
                    receivedFaxAdapter.data.forEachIndexed { index, item ->
                        if (TimeUtils.compareTime(fax.receiveTime, item.receiveTime)) {
                            receivedFaxAdapter.addData(index, fax)
                            // This return leaves onFaxEvent itself, not just the lambda, because
                            // forEachIndexed is inline, so the append below runs only when no row
                            // matched.
                            return
                        }
                    }
                    // No row is older: the fax goes at the end.
                    receivedFaxAdapter.addData(fax)
                } else {
                    receivedFaxAdapter.addData(fax)
                }
            }
        }
    }

    /**
     * 收到新传真：显示提示，并按接收时间插入列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackgroundReceivedFaxes(faxList: List<FaxesWithDeviceAndContact>) {
        // The banner text carries the count of faxes in this batch, not the total unread.
        binding.textReceivedNewFax.visibility = View.VISIBLE
        binding.textReceivedNewFax.text = String.format(resources.getString(R.string.tips_received_new_fax), faxList.size)

        // Into an empty list, the batch is added in the order it arrived.
        if (receivedFaxAdapter.data.isEmpty()) {
            receivedFaxAdapter.addData(faxList)
        } else {
            for (faxFile in faxList) {
                // The break is required because addData changes the list being walked. Each new
                // fax goes before the first row for which compareTime returns true, or at the end
                // (the index past the last row) when there is none.
                for (index in 0..receivedFaxAdapter.data.size) {
                    if (index == receivedFaxAdapter.data.size || TimeUtils.compareTime(faxFile.receiveTime, receivedFaxAdapter.data[index].receiveTime)) {
                        receivedFaxAdapter.addData(index, faxFile)
                        break
                    }
                }
            }
        }
        // Only the newly inserted faxes have their files downloaded.
        viewModel.downloadFaxFileList(faxList)
    }

    override fun onRefresh() {
        viewModel.refresh()
        // The spinner is cleared right after requesting the refresh, and the readAction collector
        // clears it again later.
        binding.receivedSwipeLayout.isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The pending new-fax check is cancelled so it cannot run after the fragment is gone.
        handler.removeCallbacks(task)
    }

    fun scrollToTop() {
        binding.listReceivedFax.scrollToPosition(0)
    }

    private fun intentToTiffReader(layoutPosition: Int, page: Int) {
        val faxFile = receivedFaxAdapter.data[layoutPosition] as FaxesWithDeviceAndContact
        // Rows without a fax file id do not open the reader.
        if (faxFile.faxFileId == null) {
            return
        }
        // The first time an unread fax is opened, it is marked read and given status 12, the row
        // is rebound, and the change is saved through the view model before the reader starts.
        if (!faxFile.read) {
            faxFile.read = !faxFile.read
            faxFile.status = 12
            receivedFaxAdapter.setData(layoutPosition, faxFile)
            viewModel.updateFax(faxFile)
        }

        val bundle = Bundle().apply {
            // The whole fax entity is passed to the reader as a Parcelable, together with the page
            // to show and the source screen.
            putParcelable("tiffPath", faxFile)
            putInt("MOVE_PAGE", page)
            putInt("VISIBLE_TOOLBAR_TYPE", ConstantValue.COME_FROM_RECEIVE_BOX)
        }
        startActivity(TiffReaderActivity::class.java, bundle)
    }

    private fun addContact(fax: FaxesWithDeviceAndContact) {
        // A null or 0 contactId means the faxContact observer found no matching contact. The user
        // is then asked whether to create one, prefilled with the fax's phone and sender.
        if (fax.contactId == null || fax.contactId == 0L) {
            MaterialDialogUtil.showTipsDialog(activity, R.string.tips_ask_new_contacts_when_nonexistent, R.string.action_ok, R.string.action_cancel, false) { dialog, action ->
                if (action == DialogAction.POSITIVE) {
                    val contactNumber = FaxContactNumber()
                    contactNumber.numbers = fax.phone ?: ""
                    contactNumber.name = fax.sender ?: ""
                    val intent = Bundle().apply {
                        putParcelable("contacts", contactNumber)
                    }
                    startActivity(ModifyContactActivity::class.java, intent)
                } else {
                    dialog.dismiss()
                }
            }
        } else {
            // With a known contact, its details screen opens, and the id comes from the matched
            // contact.
            val contactNumber = FaxContactNumber()
            contactNumber.numbers = fax.phone ?: ""
            contactNumber.name = fax.sender ?: ""
            contactNumber.company = fax.contactCompany ?: ""
            contactNumber.id = fax.contactId!!
            val intent = Bundle().apply {
                putParcelable("contacts", contactNumber)
            }
            startActivity(ContactDetailsActivity::class.java, intent)
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentReceivedFaxBinding {
        return FragmentReceivedFaxBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_received_fax
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the new-fax banner jumps to the newest faxes at the top.
            R.id.text_received_new_fax -> {
                scrollToTop()
            }
        }
    }

    companion object {
        /**
         * Each call returns a new fragment with no arguments.
         */
        fun getInstance(): ReceivedFaxFragment {
            return ReceivedFaxFragment()
        }
    }
}
