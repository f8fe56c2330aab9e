/*
 * Shows the deleted faxes in a list, opens a tapped fax in the TIFF reader, and gives each row a
 * right-side swipe menu to restore or permanently delete it. initViews builds the adapter, the
 * swipe menu and its click handler, then observes two LiveData streams on DeletedFaxViewModel. The
 * deleted list feeds the adapter and the empty view. The delete result drives the loading dialog,
 * the cleanup of the local database and the error toasts. The swiped fax is stored in
 * viewModel.fax before a restore or delete starts.
 */
package com.telbelia.faxgo.main.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseFragment
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.databinding.FragmentDeletedFaxBinding
import com.telbelia.faxgo.main.adapter.DeletedFaxAdapter
import com.telbelia.faxgo.ui.activity.TiffReaderActivity
import com.telbelia.faxgo.ui.decoration.DividerItemDecoration
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import org.greenrobot.eventbus.EventBus

class DeletedFaxFragment : BaseFragment<FragmentDeletedFaxBinding>() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, so it
     * outlives view recreation and keeps its LiveData values.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(DeletedFaxViewModel::class.java)
    }

    /**
     * Assigned at the start of initViews, before any listener or observer that reads its data is
     * registered.
     */
    private lateinit var deletedFaxAdapter: DeletedFaxAdapter

    override fun getLayoutId(): Int = R.layout.fragment_deleted_fax

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?,
        attachToParent: Boolean): FragmentDeletedFaxBinding {
        return FragmentDeletedFaxBinding.inflate(inflater, container, attachToParent)
    }

    override fun initViews() {
        deletedFaxAdapter = DeletedFaxAdapter()

        //设置item监听
        deletedFaxAdapter.setOnItemClickListener { adapter, _, position ->
            val fax = adapter.data[position] as FaxesWithDeviceAndContact
            //查看传真详情
            val bundle = Bundle().apply {
                // The key "tiffPath" carries the whole Parcelable fax entity, and the toolbar type
                // tells TiffReaderActivity the fax came from the deleted box.
                putParcelable("tiffPath", fax)
                putInt("VISIBLE_TOOLBAR_TYPE", ConstantValue.COME_FROM_DELETE_BOX)
            }

            startActivity(TiffReaderActivity::class.java, bundle)
        }

        //侧滑删除菜单
        val swipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
            val restoreItem = SwipeMenuItem(activity)
                    .setText(resources.getString(R.string.action_restore))
                    .setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                    .setBackgroundColor(ContextCompat.getColor(activity!!, R.color.darkorange))
                    .setWidth(200)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            val deleteItem = SwipeMenuItem(activity)
                    .setText(resources.getString(R.string.action_delete))
                    .setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                    .setBackgroundColor(ContextCompat.getColor(activity!!, R.color.red))
                    .setWidth(200)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            // The order of addMenuItem fixes the menu positions: restore is position 0 and delete
            // is position 1, which the when in the click listener depends on.
            rightMenu.addMenuItem(restoreItem) // 在Item右侧添加一个菜单。
            rightMenu.addMenuItem(deleteItem)
        }

        //侧滑菜单点击事件
        val onItemMenuClickListener = OnItemMenuClickListener { menuBridge, adapterPos ->
            menuBridge.closeMenu() //先关闭菜单
            val position = menuBridge.position //获取菜单position：0恢复，1删除
            // adapterPos indexes the row in the adapter data, while menuBridge.position only says
            // which menu button was pressed.
            val fax = deletedFaxAdapter.data[adapterPos] as FaxesWithDeviceAndContact //得到当前选中的Item数据
            viewModel.fax = fax
            when (position) {
                0 -> {
                    //恢复传真
                    viewModel.restoreFax(fax)
                    //有接收时间的传真还原后通过EventBus发出通知
                    if (!TextUtils.isEmpty(fax.receiveTime)) {
                        // Only faxes with a non-empty receiveTime are posted, tagged "RESTORE" so
                        // EventBus subscribers can tell this event apart from other posts of the
                        // same entity type.
                        fax.eventTag = "RESTORE"
                        EventBus.getDefault().post(fax)
                    }
                }
                1 -> {
                    //提示是否彻底删除
                    MaterialDialogUtil.showTipsDialog(activity, R.string.tips_sure_delete_permanent,
                            R.string.action_ok, R.string.action_cancel, false) { dialog, action ->
                        when (action) {
                            DialogAction.POSITIVE -> {
                                //彻底删除
                                viewModel.removeCompletely(fax)
                            }
                            else -> dialog.dismiss()
                        }
                    }
                }
            }
        }

        binding.listDeleteFax.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(activity, 1)) //添加分割线
            setSwipeMenuCreator(swipeMenuCreator) //左滑侧滑菜单
            setOnItemMenuClickListener(onItemMenuClickListener) //设置菜单Item点击监听
            adapter = deletedFaxAdapter
        }

        viewModel.deletedFaxList.observe(viewLifecycleOwner) {
            // A null list hides the empty view just like a non-empty one does, and only an empty
            // non-null list shows it.
            binding.layoutEmpty.visibility = if (it != null && it.isEmpty()) View.VISIBLE else View.GONE
            deletedFaxAdapter.setList(it)
        }

        // A result already held before this view observes was handled by an earlier view.
        val earlierDeleteResult = viewModel.deleteFaxLiveData.value
        viewModel.deleteFaxLiveData.observe(viewLifecycleOwner) {
            if (it.isLoading()) {
                showLoadingDialog("")
            }
            // The check is by reference. When the view is recreated, observe replays the held
            // value, which is the same object as earlierDeleteResult. That replayed success is
            // skipped, so deleteFaxFromDB runs only for a result that arrives while this view
            // observes. Loading and error values are still handled on replay.
            if (it !== earlierDeleteResult) it.isSuccess()?.let {
                dismissLoadingDialog()
                //删除缓存数据
                viewModel.deleteFaxFromDB()
            }
            it.isError()?.let {
                dismissLoadingDialog()
                // An error code that matches neither constant only closes the loading dialog, with
                // no toast.
                when (it.toInt()) {
                    ConstantValue.REMOVE_FAX_NO_PERMISSION ->
                        ToastUtil.showShort(activity, R.string.text_remove_fax_failed)
                    ConstantValue.REMOVE_FAX_FAILED ->
                        ToastUtil.showShort(activity, R.string.tips_failed_delete)
                }
            }
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments on each call.
         */
        fun getInstance() = DeletedFaxFragment()
    }
}
