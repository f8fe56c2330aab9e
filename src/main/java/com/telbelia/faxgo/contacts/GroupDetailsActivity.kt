/*
 * Screen that shows one fax group's name, avatar and member numbers, and lets the user create,
 * rename or delete the group and add or remove members. A FaxGroup from the "group" extra is
 * placed in the GroupDetailViewModel, and observers on its LiveData fill the header and list,
 * while a null group opens a name dialog for a new group. User actions call ViewModel methods, and
 * their outcomes return through result LiveData that update the header or show an error toast.
 */
package com.telbelia.faxgo.contacts

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.adorkable.iosdialog.ActionSheetDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.utils.CircleColorUtil
import com.telbelia.faxgo.common.utils.ConvertUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.contacts.adapter.GroupNumberAdapter
import com.telbelia.faxgo.contacts.dao.FaxGroup
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.databinding.ActivityGroupDetailsBinding
import com.telbelia.faxgo.network.ApiException
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

class GroupDetailsActivity : BaseActivity<ActivityGroupDetailsBinding>(), View.OnClickListener {

    /**
     * Created on first use through a ViewModelProvider scoped to this activity, so the same
     * GroupDetailViewModel is returned after a configuration change.
     */
    private val viewModel by lazy { ViewModelProvider(this)[GroupDetailViewModel::class.java] }
    private lateinit var groupNumberAdapter: GroupNumberAdapter
    /**
     * Built once in initViews and kept so the insert-result observer can dismiss it after a group
     * is created.
     */
    private lateinit var materialDialog: MaterialDialog

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the activity starts. The callback acts only on RESULT_OK with a non-null
     * FAX_NUMBER_LIST extra, so a cancelled pick adds nothing.
     */
    private val openContactActivityCustom =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val faxNumberList: MutableList<FaxNumberContact>? = data?.getParcelableArrayListExtra("FAX_NUMBER_LIST")
                if (faxNumberList != null) {
                    viewModel.insertFaxNumberToFaxGroup(faxNumberList)
                }
            }
        }



    override fun getLayoutId(): Int {
        return R.layout.activity_group_details
    }

    override fun initViews() {
        initToolbar(binding.toolbar)
        binding.imageMore.setOnClickListener(this)
        binding.tvGroupName.setOnClickListener(this)
        binding.btnImportMember.setOnClickListener(this)
        groupNumberAdapter = GroupNumberAdapter()

        // New-group name dialog. cancelable(false) blocks back presses and outside taps, and
        // autoDismiss(false) keeps it open after OK, so it closes only on a successful insert or
        // on Cancel, which also finishes the activity. Input is limited to 0..15 characters, shown
        // in red outside that range, and an empty entry is ignored, leaving the dialog open.
        val dialog = MaterialDialog.Builder(this)
                .title(R.string.text_group_name)
                .positiveText(R.string.action_ok)
                .negativeText(R.string.action_cancel)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .inputRangeRes(0, 15, R.color.red)
                .input(getString(R.string.tips_please_input_name), null) { materialDialog, input ->
                    if (input.toString().isNotEmpty()) {
                        val groupName = input.toString()
                        viewModel.insertFaxGroup(groupName)
                    }
                }
                .onNegative { materialDialog, _ ->
                    materialDialog.dismiss()
                    finish()
                }
                .build()
        materialDialog = dialog
        binding.recyclerView.let { swipeRecyclerView ->
            swipeRecyclerView.layoutManager = LinearLayoutManager(this)
            swipeRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
            // Each row gets one red Delete item on the right, width 200 and full row height.
            val swipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
                rightMenu.addMenuItem(SwipeMenuItem(this)
                        .setText(R.string.action_delete)
                        .setTextColor(ContextCompat.getColor(this, R.color.white))
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.red))
                        .setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
            swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator)
            swipeRecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
                menuBridge.closeMenu()
                val position = menuBridge.position
                // The member is read from the adapter's data at adapterPosition, so that list must
                // still match the rows shown when the menu is clicked.
                val faxNumberContact = groupNumberAdapter.data[adapterPosition]
                viewModel.deleteFaxNumber(faxNumberContact)
            }
            swipeRecyclerView.adapter = groupNumberAdapter
        }

        // A group passed in the "group" extra is written straight into faxGroupLiveData, and
        // getParcelable yields null if that extra is absent.
        intent.extras?.let { bundle ->
            val faxGroup = bundle.getParcelable<FaxGroup>("group")
            viewModel.faxGroupLiveData.value = faxGroup
        }

        // A null group means there is nothing to display yet: the list is set from
        // faxGroupLiveData's faxNumberList, which is null when that value is null, and the
        // new-group dialog opens. Otherwise the header shows the name, avatar text (empty when
        // ConvertUtil returns null) and a color chosen from the name.
        viewModel._faxGroupLiveData.observe(this) { faxGroup ->
            if (faxGroup == null) {
                groupNumberAdapter.setList(viewModel.faxGroupLiveData.value?.faxNumberList)
                showNewGroupDialog()
            } else {
                binding.tvGroupName.text = faxGroup.groupName
                binding.ivPortrait.setTitleText(ConvertUtil.getGroupName(faxGroup.groupName) ?: "")
                binding.ivPortrait.setBackgroundColor(CircleColorUtil.getColorValue(this, faxGroup.groupName))
            }
        }

        // Replaces the whole adapter list each time the ViewModel emits member numbers.
        viewModel.faxNumberLiveData.observe(this) { faxNumberList ->
            groupNumberAdapter.setList(faxNumberList)
        }

        // After a rename the header is refreshed the same way as in the group observer, and a
        // failure is cast to ApiException to read its displayMessage.
        viewModel.updateFaxGroupResult.observe(this) { result ->
            result.onSuccess { faxGroup ->
                binding.tvGroupName.text = faxGroup.groupName
                binding.ivPortrait.setTitleText(ConvertUtil.getGroupName(faxGroup.groupName) ?: "")
                binding.ivPortrait.setBackgroundColor(CircleColorUtil.getColorValue(this, faxGroup.groupName))
            }.onFailure {
                it.printStackTrace()
                ToastUtil.showShort(this, (it as ApiException).displayMessage)
            }
        }

        // Success only dismisses the new-group dialog; on failure it stays open so the user can
        // retry.
        viewModel.insertFaxGroupResult.observe(this) { result ->
            result.onSuccess { faxGroup ->
                materialDialog.dismiss()
            }.onFailure {
                it.printStackTrace()
                ToastUtil.showShort(this, (it as ApiException).displayMessage)
            }
        }

    }

    private fun showNewGroupDialog() {
        materialDialog.show()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.image_more -> {
                // Action sheet with rename and delete. Delete asks for confirmation first: Yes
                // calls deleteGroup and finishes at once, while No only closes the tip dialog.
                ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem(getString(R.string.action_edit_group_name), ActionSheetDialog.SheetItemColor.Blue
                        ) { which ->
                            showUpdateGroupDialog()
                        }.addSheetItem(getString(R.string.action_delete_group), ActionSheetDialog.SheetItemColor.Red
                        ) { which ->
                            MaterialDialogUtil.showTipsDialog(this, R.string.tips_are_you_sure_to_delete_this_group,
                                    R.string.action_yes, R.string.action_no, false) { materialDialog, which ->
                                if (which == DialogAction.POSITIVE) {
                                    viewModel.deleteGroup()
                                    finish()
                                } else {
                                    materialDialog.dismiss()
                                }
                            }
                        }
                        .show()
            }
            R.id.tv_groupName -> {
                showUpdateGroupDialog()
            }
            R.id.btn_importMember -> {
                val intent = Intent(this, ContactActivity::class.java)
                // state 12 makes ContactActivity return the picked fax numbers
                intent.putExtra("state", 12)
                openContactActivityCustom.launch(intent)
            }
        }
    }

    private fun showUpdateGroupDialog() {
        // Pre-filled with the current header text. An empty entry is ignored, anything else goes
        // to updateFaxGroupName, and the header changes only when updateFaxGroupResult succeeds.
        MaterialDialogUtil.showInputDialog(this, R.string.text_group_name,
                getString(R.string.tips_please_input_name), binding.tvGroupName.text.toString()
        ) { materialDialog, input ->
            if (input.toString().isNotEmpty()) {
                val groupName = input.toString()
                viewModel.updateFaxGroupName(groupName)
            }
        }
    }

    override fun getViewBinding(): ActivityGroupDetailsBinding {
        return ActivityGroupDetailsBinding.inflate(layoutInflater)
    }

}
