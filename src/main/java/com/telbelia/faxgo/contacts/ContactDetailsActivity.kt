/*
 * Shows one contact's details. The contact comes from the "contacts" intent extra and is handed to
 * the view model, whose query result fills the header and the number and group lists.
 * Comma-separated number and group strings are split into one list row each. Tapping a number
 * opens a new fax for it, modify opens the edit screen, and delete asks for confirmation before
 * removing the contact and closing.
 */
package com.telbelia.faxgo.contacts

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.utils.CircleColorUtil
import com.telbelia.faxgo.common.utils.ConvertUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.contacts.adapter.FaxGroupAdapter
import com.telbelia.faxgo.contacts.adapter.FaxNumberAdapter
import com.telbelia.faxgo.contacts.dao.FaxContactNumber
import com.telbelia.faxgo.contacts.dao.FaxGroup
import com.telbelia.faxgo.contacts.dao.FaxNumber
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.databinding.ActivityContactDetailsBinding
import com.telbelia.faxgo.ui.activity.NewFaxActivity

//联系人详情
class ContactDetailsActivity : BaseActivity<ActivityContactDetailsBinding>(), View.OnClickListener {

    /**
     * ViewModelProvider keeps the same instance across configuration changes, so the contact
     * survives rotation.
     */
    private val viewModel: ContactDetailsViewModel by lazy {
        ViewModelProvider(this).get(ContactDetailsViewModel::class.java)
    }

    override fun getViewBinding(): ActivityContactDetailsBinding =
        ActivityContactDetailsBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int = R.layout.activity_contact_details

    override fun initViews() {
        initToolbar(binding.toolbar)
        binding.ibModify.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)

        val extras = intent.extras
        // Without extras, faxContacts stays unset, so the switchMap query never runs and the views
        // stay as inflated.
        if (extras != null) {
            val contactNumber: FaxContactNumber? = extras.getParcelable("contacts")
            viewModel.faxContacts.value = contactNumber
        }

        val numberAdapter = FaxNumberAdapter()
        //点击列表Item
        numberAdapter.setOnItemChildClickListener { adapter, view, position ->
            val faxNumber = adapter.data[position] as FaxNumber
            // The tapped number and its belonger are wrapped in a one-element FaxNumberContact
            // list and sent to NewFaxActivity under FAX_NUMBER_LIST; the other constructor
            // arguments are fixed defaults.
            val faxNumberContacts = ArrayList<FaxNumberContact>()
            val faxNumberContact = FaxNumberContact(
                null, faxNumber.number, faxNumber.belonger, null, false, 0,
                null, "", false, 0, false
            )
            faxNumberContacts.add(faxNumberContact)
            val bundle = Bundle()
            bundle.putParcelableArrayList("FAX_NUMBER_LIST", faxNumberContacts)
            startActivity(NewFaxActivity::class.java, bundle)
        }

        binding.rvFaxNumber.apply {
            layoutManager = LinearLayoutManager(this@ContactDetailsActivity)
            adapter = numberAdapter
        }

        val groupAdapter = FaxGroupAdapter()
        binding.rvGroup.apply {
            layoutManager = LinearLayoutManager(this@ContactDetailsActivity)
            adapter = groupAdapter
        }

        // Runs each time the query LiveData for the current contact emits; a null emission leaves
        // every view unchanged.
        viewModel.numberListLiveData.observe(this) {
            if (it != null) {
                binding.tvName.text = it.name
                binding.tvCompany.text = it.company
                binding.ivAsterisk.visibility = if (it.isAsterisk) View.VISIBLE else View.GONE
                binding.textRemarks.text = it.remarks

                // Company takes priority over name for the avatar title. For example, company
                // "Acme" with name "Bob" uses "Acme", and when both are empty the title is set to
                // "".
                val firstName = if (it.company.isNotEmpty()) {
                    ConvertUtil.getShortName(it.company)
                } else if (it.name.isNotEmpty()) {
                    ConvertUtil.getShortName(it.name)
                } else {
                    ""
                }
                binding.textRounderLetter.titleText = firstName
                // The colour call receives company and name joined, so "Acme" and "Bob" give
                // "AcmeBob".
                CircleColorUtil.setColorValue(it.company + it.name, binding.textRounderLetter, this)

                //分解传真号码
                val faxNumbers = it.numbers
                // A null numbers field leaves the adapter holding whatever list it had before.
                if (faxNumbers != null) {
                    // "111,222" yields two rows, while an empty string still yields one row with
                    // an empty number, because split returns [""].
                    val numberList = faxNumbers.split(",")
                    val faxNumberList = ArrayList<FaxNumber>()
                    for (number in numberList) {
                        val faxNumber = FaxNumber(
                            0, number, it.name, "", false,
                            it.id
                        )
                        faxNumberList.add(faxNumber)
                    }
                    numberAdapter.setList(faxNumberList)
                }

                //分解组
                val faxGroups = it.groups
                if (faxGroups != null) {
                    val groupList = faxGroups.split(",")
                    val faxGroupList = ArrayList<FaxGroup>()
                    for (group in groupList) {
                        // Groups are rebuilt from their names alone, with both numeric arguments
                        // zero and an empty list.
                        val faxGroup = FaxGroup(0, 0, group, arrayListOf())
                        faxGroupList.add(faxGroup)
                    }
                    groupAdapter.setList(faxGroupList)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //编辑
            R.id.ib_modify -> {
                val bundle = Bundle()
                // Passes the contact as it arrived in the intent, not the refreshed query result
                // in numberListLiveData.
                bundle.putParcelable("contacts", viewModel.faxContacts.value)
                startActivity(ModifyContactActivity::class.java, bundle)
            }
            //删除
            R.id.btn_delete -> {
                MaterialDialogUtil.showTipsDialog(
                    this, R.string.tips_delete_this_contact,
                    R.string.action_ok, R.string.action_cancel, true
                ) { _, which ->
                    //需要删除这个联系人所属组里的信息、通讯录和号码表里的数据
                    if (which == DialogAction.POSITIVE && viewModel.faxContacts.value != null) {
                        // deleteContact returns as soon as its coroutine is launched, so finish()
                        // is called without waiting for the deletes.
                        viewModel.deleteContact(viewModel.faxContacts.value!!)
                        finish()
                    }
                }
            }
        }
    }
}
