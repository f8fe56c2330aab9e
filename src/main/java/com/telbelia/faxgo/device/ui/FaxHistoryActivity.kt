/*
 * Shows a device's fax send and receive history as a list with sticky date headers, a
 * swipe-to-delete menu, a text search box and three popup filters for user, direction and date.
 * Filter choices are written into the view model's LiveData fields and query times. Results
 * arriving on mediatorLiveData replace the list, and pages from _loadMoreLiveData are appended to
 * it. The unfiltered rows are kept in viewModel.originalList, while the adapter shows either that
 * list or a copy narrowed by the search text. Deletes store the row index in viewModel.position so
 * the delete observer can remove that same row on success.
 */
package com.telbelia.faxgo.device.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.utils.DensityUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.ActivityFaxHistoryBinding
import com.telbelia.faxgo.device.adapter.FaxHistoryAdapter
import com.telbelia.faxgo.device.widget.DateFilterPopupWindow
import com.telbelia.faxgo.device.widget.RecvSendFilterPopupWindow
import com.telbelia.faxgo.device.widget.UserFilterPopupWindow
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import com.telbelia.faxgo.ui.decoration.DividerItemDecoration
import com.telbelia.faxgo.ui.decoration.sticky.StickyDecoration
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

class FaxHistoryActivity : BaseActivity<ActivityFaxHistoryBinding>(),
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Resolved on first use, after the activity exists, so ViewModelProvider(this) returns the
     * activity-scoped instance that survives configuration changes.
     */
    private val viewModel: FaxHistoryViewModel by lazy {
        ViewModelProvider(this)[FaxHistoryViewModel::class.java]
    }
    /**
     * The three popups are created in initViews before any observer that touches them is
     * registered, and onClick relies on them already existing.
     */
    private lateinit var userFilterPopupWindow: UserFilterPopupWindow
    private lateinit var recvSendFilterPopupWindow: RecvSendFilterPopupWindow
    private lateinit var dateFilterPopupWindow: DateFilterPopupWindow

    override fun getViewBinding(): ActivityFaxHistoryBinding =
        ActivityFaxHistoryBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int {
        return R.layout.activity_fax_history
    }

    override fun initViews() {
        initToolbar(binding.toolbar)
        // The retry block is empty, so tapping the error view triggers no reload.
        initLoadingView(binding.listSendReceiveRecord) {

        }

        // The device comes from the "DEVICE" extra; without extras, deviceLiveData keeps whatever
        // value it already had.
        intent.extras?.let {
            viewModel.deviceLiveData.value = it.getParcelable<Device>("DEVICE")
        }

        binding.imageUserFilter.setOnClickListener(this)
        binding.imageReceSendFilter.setOnClickListener(this)
        binding.imageDateFilter.setOnClickListener(this)

        binding.swipeLayoutSendRecvRecord.setColorSchemeColors(Color.rgb(171, 36, 104))
        binding.swipeLayoutSendRecvRecord.setOnRefreshListener(this)
        val faxHistoryAdapter = FaxHistoryAdapter()

        // Paging is driven only by this listener, which asks the view model for the next page;
        // results come back through _loadMoreLiveData.
        faxHistoryAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadMoreFaxHistory()
        }
        // With auto load off, the next page is not fetched automatically on reaching the end, and
        // a first page that does not fill the screen never offers load-more.
        faxHistoryAdapter.loadMoreModule.isAutoLoadMore = false
        faxHistoryAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        // Opens the detail screen with the tapped CFaxItem under the "SEND_RECEIVE_RECODE" key.
        faxHistoryAdapter.setOnItemClickListener { adapter, _, position ->
            val cfax = adapter.data[position] as CFaxItem
            val bundle = Bundle().apply {
                putParcelable("SEND_RECEIVE_RECODE", cfax)
            }
            startActivity(FaxHistoryDetailActivity::class.java, bundle)
        }

        // The group key is the first ten characters of localTime, so consecutive rows whose keys
        // match share one header. Positions outside the adapter data return null, and every
        // localTime must have at least ten characters or substring throws.
        StickyDecoration.Builder
            .init { position ->
                if (position > -1 && faxHistoryAdapter.data.size > position) {
                    val str: String =
                        (faxHistoryAdapter.data[position] as CFaxItem).dateTime.localTime
                    str.substring(0, 10)
                } else {
                    null
                }
            }
            .setGroupBackground(ContextCompat.getColor(this, R.color.activity_bg))
            .setGroupHeight(DensityUtil.dp2px(this, 35f))
            .setGroupTextColor(Color.BLACK)
            .setGroupTextSize(DensityUtil.dp2px(this, 15f))
            .setTextSideMargin(DensityUtil.dp2px(this, 10f))
            .build().let {
                // Adds a single right-side item, 70dp wide and full row height, so menu index 0 is
                // always the delete action.
                val creator: SwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
                    val width = resources.getDimensionPixelSize(R.dimen.dp_70)
                    rightMenu.addMenuItem(
                        SwipeMenuItem(this)
                            .setText(R.string.action_delete_permanent)
                            .setTextColor(ContextCompat.getColor(this, R.color.white))// 文字颜色。
                            .setBackgroundColor(ContextCompat.getColor(this, R.color.red))
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    )
                }

                // Closes the menu and saves the row index in the view model before deleting,
                // because the delete observer reads viewModel.position when the result arrives.
                val onItemMenuClickListener = OnItemMenuClickListener { menuBridge, position ->
                    menuBridge.closeMenu()
                    val cfax = faxHistoryAdapter.data[position] as CFaxItem
                    viewModel.position = position
                    if (menuBridge.position == 0) {
                        viewModel.deleteFax(cfax)
                    }
                }

                binding.listSendReceiveRecord.apply {
                    addItemDecoration(DividerItemDecoration(this@FaxHistoryActivity, 1))
                    addItemDecoration(it)
                    layoutManager = LinearLayoutManager(this@FaxHistoryActivity)
                    setSwipeMenuCreator(creator)
                    setOnItemMenuClickListener(onItemMenuClickListener)
                    adapter = faxHistoryAdapter
                }
            }

        // The !! requires the view model to give queryUser an initial value; the popup opens with
        // that selection.
        val queryUser = viewModel.queryUser.value!!
        userFilterPopupWindow = UserFilterPopupWindow(this, queryUser).apply {
            // Picking the "All users" label stores an empty string, which means no user filter.
            // Any other name is stored as is, and the icon shows whether a filter is active.
            setUserClickListener { user ->
                if (resources.getString(R.string.text_all_users) == user) {
                    binding.imageUserFilter.setImageResource(R.drawable.ic_user_filter_normal)
                    viewModel.queryUser.value = ""
                } else {
                    binding.imageUserFilter.setImageResource(R.drawable.ic_user_filter_selected)
                    viewModel.queryUser.value = user
                }
            }
        }

        val queryTypeIndex = viewModel.queryTypeIndex.value!!
        // Index 1 means received, 2 means sent, and anything else means both. The queryTypeIndex
        // observer below sets the same icon again.
        recvSendFilterPopupWindow = RecvSendFilterPopupWindow(this,queryTypeIndex).apply {
            setQueryTypeClickListener { index ->
                when(index) {
                    1 -> binding.imageReceSendFilter.setImageResource(R.drawable.ic_reve_filter)
                    2 -> binding.imageReceSendFilter.setImageResource(R.drawable.ic_send_filter)
                    else -> binding.imageReceSendFilter.setImageResource(R.drawable.ic_reve_send_filter)
                }
                viewModel.queryTypeIndex.value = index
            }
        }

        dateFilterPopupWindow = DateFilterPopupWindow(this).apply {
            // An empty start clears the date filter through settingTime and leaves the old begin
            // and end times stored. A start with an empty end queries just that day, and both
            // values give a range.
            setDateClickListener { startTime, endTime ->
                if (startTime.isEmpty()) {
                    viewModel.settingTime.value = false
                    binding.imageDateFilter.setImageResource(R.drawable.ic_date_filter_normal)
                } else if (endTime.isEmpty()) {
                    // Only a start date was picked: query that single day
                    viewModel.queryBeginTime = startTime
                    viewModel.queryEndTime = startTime
                    viewModel.settingTime.value = true
                    binding.imageDateFilter.setImageResource(R.drawable.ic_date_filter_selected)
                } else {
                    viewModel.queryBeginTime = startTime
                    viewModel.queryEndTime = endTime
                    viewModel.settingTime.value = true
                    binding.imageDateFilter.setImageResource(R.drawable.ic_date_filter_selected)
                }
            }
        }

        // The success string's USER_LIST value is split on commas with empty parts dropped, so
        // "a,,b" becomes [a, b]. The "All users" label is then put at index 0 so the popup's first
        // row clears the filter.
        viewModel.userListLiveData.observe(this) {
            val success = it.isSuccess() as String?
            if (success != null) {
                val userList = success.subValue("USER_LIST").split(",").filter { it.isNotEmpty() }
                val list = userList.toMutableList()
                list.add(0, resources.getString(R.string.text_all_users))
                userFilterPopupWindow.setNewListData(list)
            }
        }

        // Keeps the popup's checked index and the icon in step with the stored value, including
        // the value restored after recreation.
        viewModel.queryTypeIndex.observe(this) {
            recvSendFilterPopupWindow.updateQueryIndex(it)
            when(it) {
                1 -> binding.imageReceSendFilter.setImageResource(R.drawable.ic_reve_filter)
                2 -> binding.imageReceSendFilter.setImageResource(R.drawable.ic_send_filter)
                else -> binding.imageReceSendFilter.setImageResource(R.drawable.ic_reve_send_filter)
            }
        }

        viewModel.queryUser.observe(this) {
            userFilterPopupWindow.setUsername(it)
        }

        // Every loaded page is appended to originalList even while a search is active, so clearing
        // the search shows it. An empty page calls loadMoreEnd, which stops further paging. A
        // failure marks the footer as failed.
        viewModel._loadMoreLiveData.observe(this) {
            val list = it.isSuccess() as MutableList<CFaxItem>?
            if (list != null) {
                viewModel.originalList.addAll(list)
                if (list.size > 0) {
                    val filterStr = binding.editSearchFilter.text.toString()
                    if (filterStr.isNotEmpty()) {
                        faxHistoryAdapter.addData(filterList(list, filterStr))
                    } else {
                        faxHistoryAdapter.addData(list)
                    }
                    faxHistoryAdapter.loadMoreModule.loadMoreComplete()
                    // Called with the newly appended page.
                    viewModel.setBeginTimeAndEndTime(list)
                } else {
                    faxHistoryAdapter.loadMoreModule.loadMoreEnd()
                }
            }

            if (it.isError() != null) {
                faxHistoryAdapter.loadMoreModule.loadMoreFail()
            }
        }

        // The loading dialog opens while the delete runs and is closed on both success and error.
        viewModel._deleteFaxLiveData.observe(this) {
            if (it.isLoading) {
                showLoadingDialog("")
            }

            if (it.isSuccess() != null) {
                dismissLoadingDialog()
                // Removing by object rather than by index keeps originalList correct even when the
                // adapter is showing a filtered subset with different indices.
                viewModel.originalList.remove(faxHistoryAdapter.data[viewModel.position] as CFaxItem)
                faxHistoryAdapter.removeAt(viewModel.position)
            }

            val error = it.isError()
            if (error != null) {
                dismissLoadingDialog()
                // Only the two known codes show a toast; any other error code just closes the
                // dialog.
                when (error.toInt()) {
                    ConstantValue.REMOVE_FAX_NO_PERMISSION -> ToastUtil.showShort(this@FaxHistoryActivity, R.string.text_remove_fax_failed)
                    ConstantValue.REMOVE_FAX_FAILED -> ToastUtil.showShort(this@FaxHistoryActivity, R.string.tips_failed_delete)
                }
            }
        }

        // A loading state switches the whole list to the loading view; success switches it back,
        // and error shows the error view.
        viewModel.mediatorLiveData.observe(this) {
            if (it.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            }

            val list = it.isSuccess() as MutableList<CFaxItem>?
            if (list != null) {
                // Stores this list object itself as the new unfiltered base, so later load-more
                // pages are added to it.
                viewModel.originalList = list
                // An empty result clears the adapter rows, and the loading view still
                // switches to success.
                if (list.size > 0) {
                    val filterStr = binding.editSearchFilter.text.toString()
                    if (filterStr.isNotEmpty()) {
                        faxHistoryAdapter.setList(filterList(list, filterStr))
                    } else {
                        faxHistoryAdapter.setList(list)
                    }
                    viewModel.setBeginTimeAndEndTime(list)
                } else {
                    faxHistoryAdapter.setList(list)
                }
                loadService.showSuccess()
            }

            if (it.isError() != null) {
                loadService.showCallback(ErrorCallback::class.java)
            }
        }

        // Each edit re-filters the full originalList rather than the current rows, so deleting
        // characters widens the match again; empty text restores every row.
        binding.editSearchFilter.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val filterStr = s.toString()
                if (filterStr.isNotEmpty()) {
                    val filterList = filterList(viewModel.originalList, filterStr)
                    faxHistoryAdapter.setList(filterList)
                } else {
                    faxHistoryAdapter.setList(viewModel.originalList)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
    }

    /**
     * Only stops the spinner; pulling to refresh does not request new data.
     */
    override fun onRefresh() {
        binding.swipeLayoutSendRecvRecord.isRefreshing = false
    }

    /**
     * Each filter popup drops down below layoutSearchFilter.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.image_user_filter -> userFilterPopupWindow.showAsDropDown(binding.layoutSearchFilter)
            R.id.image_rece_send_filter -> recvSendFilterPopupWindow.showAsDropDown(binding.layoutSearchFilter)
            R.id.image_date_filter -> dateFilterPopupWindow.showAsDropDown(binding.layoutSearchFilter)
        }
    }

    /**
     * Keeps the items whose phoneStr or cidStr contains filterStr as a case-sensitive substring,
     * in source order. For example, "55" keeps a phone "0155123" and drops "0123". Callers pass
     * only non-empty text.
     */
    private fun filterList(sourceList: List<CFaxItem>, filterStr: String): List<CFaxItem> {
        val list = mutableListOf<CFaxItem>()
        for (fax in sourceList) {
            val cidStr = fax.cidStr
            val phoneStr = fax.phoneStr

            if (phoneStr.contains(filterStr) || cidStr.contains(filterStr)) {
                list.add(fax)
            }
        }
        return list
    }
}
