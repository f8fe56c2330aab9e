/*
 * Shows contacts and fax groups in a sectioned list with a letter side bar and a text filter, and
 * lets the user open details, pick entries to build a group, delete them, start a new fax, or
 * return chosen numbers to the screen that launched it. A single mode value in the view model's
 * stateLiveData drives the screen: onStart seeds it from the launching intent's "state" extra, the
 * observer in initViews reshapes the toolbar and checkbox visibility, and the item click listener
 * reads it to choose between toggling a phone list and opening a details screen. Selections are
 * held by CatalogAdapter; each action reads them through gainSelectedList, then clears the checks
 * and sets the mode back to STATE_NORMAL. List content comes from two view-model LiveData sources,
 * and both feed the same adapter setList.
 */
package com.telbelia.faxgo.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.contacts.adapter.CatalogAdapter
import com.telbelia.faxgo.contacts.dao.FaxGroup
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.databinding.ActivityContactBinding
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import com.telbelia.faxgo.ui.decoration.DividerItemDecoration
import com.telbelia.faxgo.R

class ContactActivity : BaseActivity<ActivityContactBinding>(), View.OnClickListener {

    /**
     * Mode codes stored in stateLiveData; a caller picks one through the "state" intent extra.
     * STATE_SEND_FAXES has no branch in the state observer, so its views stay as the layout
     * defines them, yet item clicks treat it as a selection mode.
     */
    companion object {
        const val STATE_NORMAL = 10
        const val STATE_SEND_FAXES = 11
        const val STATE_NEW_GROUP = 12
        const val STATE_MULTI_SELECT = 13
        const val STATE_SELECT_FROM_SEND = 14
    }

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the same
     * instance and its LiveData outlive configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ContactViewModel::class.java)
    }

    /**
     * The text watcher and side-bar listener are registered before this is assigned, but they only
     * run on later user input, by which time initViews has set it.
     */
    private lateinit var catalogAdapter: CatalogAdapter

    /**
     * Runs every time the activity becomes visible, so returning from another screen resets the
     * mode to the intent's value; STATE_NORMAL is used when no extra was passed.
     */
    override fun onStart() {
        super.onStart()
        viewModel.stateLiveData.value = intent.getIntExtra("state", STATE_NORMAL)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_contact

    override fun getViewBinding(): ActivityContactBinding = ActivityContactBinding.inflate(layoutInflater)

    override fun initViews() {
        initToolbar(binding.toolbar)

        binding.ibAddContacts.setOnClickListener(this)
        binding.imageMultiSelect.setOnClickListener(this)
        binding.imageCancel.setOnClickListener(this)
        binding.actionCreateGroup.setOnClickListener(this)
        binding.actionDelete.setOnClickListener(this)
        binding.actionSendFax.setOnClickListener(this)
        binding.actionSendFax.setOnClickListener(this)
        binding.btCommit.setOnClickListener(this)

        // Fires on both gaining and losing focus, and in either case aligns the filter text to the
        // start edge.
        binding.filterEdit.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            binding.filterEdit.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        }

        binding.filterEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // An empty string turns the adapter's searching flag off; the filtered list itself
            // comes back through filterContactResult, observed below.
            override fun afterTextChanged(s: Editable?) {
                val filterString = s.toString()
                catalogAdapter.setSearching(filterString.isNotEmpty())
                viewModel.filter(filterString)
            }
        })

        binding.sidrbar.setTextView(binding.dialog)
        // Only the first character of the touched label is looked up. getPositionForSection gives
        // -1 when no section starts with that letter, and then nothing scrolls; otherwise offset 0
        // places the section header at the top. For example, touching M with no M contacts leaves
        // the list where it is.
        binding.sidrbar.setOnTouchingLetterChangedListener { s ->
            catalogAdapter.getPositionForSection(s[0])
                .takeIf {
                    it != -1
                }
                ?.let {
                    (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        it, 0
                    )
                }
        }

        // Passes the view model the same letter set that the side bar displays.
        viewModel.charArray.value = binding.sidrbar.charsArray

        catalogAdapter = CatalogAdapter().apply {
            setEmptyView(getEmptyView())

            setOnItemClickListener { adapter, _, position ->
                when (viewModel.stateLiveData.value) {
                    // In selection states a click toggles the item's phone list instead of opening details
                    STATE_SELECT_FROM_SEND, STATE_MULTI_SELECT, STATE_NEW_GROUP, STATE_SEND_FAXES -> {
                        // The row's checkbox is found through the layout manager's view for the
                        // clicked position, then handed to expandPhone together with that
                        // position.
                        val itemView: View? =
                            (binding.recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(position)
                        val checkBox = itemView?.findViewById<CheckBox>(R.id.checkBox)
                        expandPhone(position, checkBox!!)
                    }
                    else -> {
                        (adapter.data[position] as ContactsSection).let {
                            when (it.category) {
                                ContactsSection.Category.CONTACTS -> {
                                    Bundle().apply {
                                        putParcelable("contacts", it.faxContacts)
                                    }.let { bundle ->
                                        startActivity(ContactDetailsActivity::class.java, bundle)
                                    }

                                }
                                else -> {
                                    Bundle().apply {
                                        putParcelable(
                                            "group", FaxGroup(
                                                it.faxGroup!!.id,
                                                it.faxGroup!!.userId
                                            )
                                        )
                                    }.let { bundle ->
                                        startActivity(GroupDetailsActivity::class.java, bundle)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The more-phones button expands the phone list in every mode, not only in the
            // selection modes.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ib_morePhone) {
                    (binding.recyclerView.layoutManager as LinearLayoutManager).let {
                        val itemView: View? = it.findViewByPosition(position)
                        val checkBox = itemView?.findViewById<CheckBox>(R.id.checkBox)
                        expandPhone(position, checkBox!!)
                    }
                }
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ContactActivity)
            addItemDecoration(DividerItemDecoration(this@ContactActivity, 1))
            adapter = catalogAdapter
        }

        // Both sources replace the adapter's whole list, so whichever emits last decides what is
        // shown.
        viewModel.contactsSectionLiveData.observe(this, Observer(catalogAdapter::setList))
        viewModel.filterContactResult.observe(this, Observer(catalogAdapter::setList))
        // Each branch sets only the views it names. STATE_NORMAL does not touch tvTitle or
        // ibAddContacts, so those keep what an earlier STATE_NEW_GROUP or STATE_SELECT_FROM_SEND
        // branch set.
        viewModel.stateLiveData.observe(this, Observer {
            when (it) {
                STATE_MULTI_SELECT -> {
                    binding.btCommit.visibility = View.GONE
                    binding.imageCancel.visibility = View.VISIBLE
                    binding.layoutActionMore.visibility = View.VISIBLE
                    binding.imageMultiSelect.visibility = View.INVISIBLE
                    catalogAdapter.showCheckBox(true)
                }
                STATE_NORMAL -> {
                    binding.btCommit.visibility = View.GONE
                    binding.imageCancel.visibility = View.GONE
                    binding.layoutActionMore.visibility = View.GONE
                    binding.imageMultiSelect.visibility = View.VISIBLE
                    catalogAdapter.showCheckBox(false)
                }
                // Shows btCommit, whose click returns the selected numbers as this activity's
                // result instead of opening another screen.
                STATE_NEW_GROUP -> {
                    binding.tvTitle.text = getString(R.string.text_choose_group_member)
                    binding.btCommit.visibility = View.VISIBLE
                    binding.layoutActionMore.visibility = View.GONE
                    binding.ibAddContacts.visibility = View.GONE
                    binding.imageMultiSelect.visibility = View.INVISIBLE
                    binding.imageCancel.visibility = View.GONE

                    catalogAdapter.showCheckBox(true)
                }
                STATE_SELECT_FROM_SEND -> {
                    binding.tvTitle.text = getString(R.string.text_select_recipients)
                    binding.btCommit.visibility = View.VISIBLE
                    binding.ibAddContacts.visibility = View.GONE
                    binding.layoutActionMore.visibility = View.GONE
                    binding.imageMultiSelect.visibility = View.INVISIBLE
                    binding.imageCancel.visibility = View.GONE

                    catalogAdapter.showCheckBox(true)
                }
            }
        })
    }

    /**
     * Inflated with the RecyclerView's parent only to get layout params, and not attached to it.
     * Tapping the empty-state text opens the add-contact screen.
     */
    private fun getEmptyView(): View =
        layoutInflater.inflate(R.layout.activity_contacts_empty, binding.recyclerView.parent as ViewGroup, false)
            .apply {
                findViewById<TextView>(R.id.tv_empty)!!.setOnClickListener {
                    startIntent(ModifyContactActivity::class.java)
                }
            }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_addContacts -> {
                startIntent(ModifyContactActivity::class.java)
            }
            R.id.image_multi_select -> {
                // Only the mode changes here; the state observer then shows the checkboxes and the
                // action bar.
                viewModel.stateLiveData.value = STATE_MULTI_SELECT
            }
            R.id.image_cancel -> {
                // Checks are cleared before leaving multi-select so a later selection starts
                // empty.
                catalogAdapter.clearCheckList()
                viewModel.stateLiveData.value = STATE_NORMAL
            }
            R.id.action_delete -> {
                // Both dialog buttons go to onDeleteConfirmed, which deletes only on the positive
                // action.
                MaterialDialogUtil.showTipsDialog(
                    this,
                    R.string.tips_delete_contact_group_fax_number,
                    R.string.action_ok,
                    R.string.action_cancel,
                    false,
                    ::onDeleteConfirmed
                )
            }
            R.id.action_create_group -> {
                // Builds an unsaved FaxGroup holding the selected numbers and opens
                // GroupDetailsActivity with it. Unlike the other actions, there is no
                // empty-selection check, and the selection is cleared and the mode reset right
                // after the launch.
                catalogAdapter.gainSelectedList().let {
                    FaxGroup().apply {
                        faxNumberList.addAll(it.faxNumberList)
                    }.let { group ->
                        Bundle().apply {
                            putParcelable("group", group)
                        }.let { bundle ->
                            startActivity(GroupDetailsActivity::class.java, bundle)
                            catalogAdapter.clearCheckList()
                            viewModel.stateLiveData.value = STATE_NORMAL
                        }
                    }
                }
            }
            R.id.action_sendFax -> {
                catalogAdapter.gainSelectedList().let {
                    // With nothing selected, a toast is shown and the mode and checks are left as
                    // they were.
                    if (it.faxNumberList.isNotEmpty()) {
                        val list = ArrayList<FaxNumberContact>()
                        // 去除重复数据
                        val faxNumberList: Iterable<FaxNumberContact> = it.faxNumberList
                        // HashSet.add returns false for a number already seen, so only the first
                        // contact with each number is kept, in selection order. For example,
                        // numbers A, B, A become A, B.
                        val seen = HashSet<String>()
                        val tmpFaxNumberList = arrayListOf<FaxNumberContact>()
                        for (e in faxNumberList) {
                            if (seen.add(e.number)) {
                                tmpFaxNumberList.add(e)
                            }
                        }

                        list.addAll(tmpFaxNumberList)
                        Bundle().apply {
                            // NewFaxActivity receives the deduplicated list under the
                            // "FAX_NUMBER_LIST" key.
                            putParcelableArrayList("FAX_NUMBER_LIST", list)
                        }.let { bundle ->
                            startActivity(NewFaxActivity::class.java, bundle)
                            catalogAdapter.clearCheckList()
                            viewModel.stateLiveData.value = STATE_NORMAL
                        }
                    } else {
                        ToastUtil.showMessage(this, getString(R.string.tips_please_select_contacts))
                    }
                }
            }
            // Used in the modes that show btCommit. It returns the selected numbers to the caller
            // and finishes, or shows a toast and stays open when nothing is selected.
            R.id.bt_commit -> {
                catalogAdapter.gainSelectedList().let {
                    when {
                        it.faxNumberList.isEmpty() -> {
                            ToastUtil.showMessage(this, getString(R.string.tips_please_select_contacts))
                        }
                        else -> {
                            val list = ArrayList<FaxNumberContact>()
                            val faxNumberList: Iterable<FaxNumberContact> = it.faxNumberList
                            // Same first-occurrence-by-number deduplication as the send-fax
                            // action.
                            val seen = HashSet<String>()
                            val tmpFaxNumberList = arrayListOf<FaxNumberContact>()
                            for (e in faxNumberList) {
                                if (seen.add(e.number)) {
                                    tmpFaxNumberList.add(e)
                                }
                            }
                            list.addAll(tmpFaxNumberList)
                            // The result carries the list under "FAX_NUMBER_LIST", the same key
                            // the send-fax action uses for NewFaxActivity.
                            Intent().apply {
                                putParcelableArrayListExtra("FAX_NUMBER_LIST", list)
                            }.let { intent ->
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                }


            }
        }
    }

    /**
     * Dialog callback for the delete prompt. The positive action checks the selection again,
     * because the prompt opens whether or not anything is checked, and then passes the whole
     * selection object to deleteAction. Any other action only dismisses the dialog.
     */
    private fun onDeleteConfirmed(dialog: MaterialDialog, action: DialogAction) {
        when (action) {
            DialogAction.POSITIVE -> {
                catalogAdapter.gainSelectedList().let {
                    when {
                        it.faxNumberList.isEmpty() -> {
                            ToastUtil.showMessage(this, getString(R.string.tips_please_select_contacts))
                        }
                        else -> {
                            viewModel.deleteAction(it)
                            // Checks are cleared and the mode reset only after deleteAction is
                            // called, so the call receives the selection as it was when confirmed.
                            catalogAdapter.clearCheckList()
                            viewModel.stateLiveData.value = STATE_NORMAL
                        }
                    }
                }
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

}
