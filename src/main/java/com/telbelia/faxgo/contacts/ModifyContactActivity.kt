/*
 * Screen for creating or editing a fax contact. The data comes in through the "contacts" intent
 * extra, or the screen starts with one blank number row. View model LiveData then fills the form
 * fields and the number adapter. Two text watchers keep the round initials avatar in step with the
 * name and company. onClick sends the form values and the adapter rows to insertOrUpdateContact,
 * and the result comes back through a LiveData that either closes the screen or shows an error
 * dialog.
 */
package com.telbelia.faxgo.contacts

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.utils.CircleColorUtil
import com.telbelia.faxgo.common.utils.ConvertUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.contacts.adapter.FaxNumberQVAdapter
import com.telbelia.faxgo.contacts.dao.FaxContactNumber
import com.telbelia.faxgo.contacts.dao.FaxNumber
import com.telbelia.faxgo.databinding.ActivityCreateContactsBinding
import com.telbelia.faxgo.network.ApiException

/**
 * 文件描述：新建联系人
 *
 */
class ModifyContactActivity : BaseActivity<ActivityCreateContactsBinding>(), View.OnClickListener {
    /**
     * Created lazily on first use, so the observers registered in initViews set up the view model.
     */
    private val viewModel: ModifyContactViewModel by lazy { ViewModelProvider(this).get(ModifyContactViewModel::class.java) }

    /**
     * Assigned in initViews, so onClick relies on initViews having run first.
     */
    private lateinit var faxNumberQVAdapter: FaxNumberQVAdapter
    /**
     * 初始化viewbinding对象
     * @return ViewDataBinding 对象
     */
    override fun getViewBinding(): ActivityCreateContactsBinding {
        return ActivityCreateContactsBinding.inflate(layoutInflater)
    }

    /**
     * 获取布局id
     * @return xml布局id
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_create_contacts
    }

    override fun initViews() {
        initToolbar(binding.toolbar)
        binding.addFaxNumbers.setOnClickListener(this)
        binding.btCommit.setOnClickListener(this)

        faxNumberQVAdapter = FaxNumberQVAdapter()
        val bundle = intent.extras
        // With extras, the passed contact goes into faxContactNumberLiveData for the view model to
        // load. Without extras, one blank row is shown, using the same default description literal
        // as the other new rows.
        if (bundle != null) {
            val faxContactNumber = bundle.getParcelable<FaxContactNumber>("contacts")
            viewModel.faxContactNumberLiveData.value =faxContactNumber
        } else {
            val faxNumbers = FaxNumber(0,"","","\u4f20\u771f\u53f7", false,0)
            faxNumberQVAdapter.addData(faxNumbers)
        }

        binding.etName.run {
            addTextChangedListener(object:TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(company: Editable?) {
                    val name = company.toString()
                    // The name only sets the initials while company is empty. For company "" and
                    // name "Ann", the initials come from "Ann".
                    if(binding.etCompany.text.toString().isEmpty()){
                        val colorValue = ConvertUtil.getShortName(name)
                        binding.textRounderLetter.setTitleText(colorValue)
                    }

                    // The colour is always seeded from company followed by name, the same order
                    // the company watcher and the contact observer use, so all three give the same
                    // colour.
                    CircleColorUtil.setColorValue(binding.etCompany.text.toString() + name, binding.textRounderLetter,this@ModifyContactActivity)
                }

            })
        }
        binding.etCompany.run {
            addTextChangedListener(object:TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(company: Editable?) {
                    val newCompany = company.toString()
                    // An empty company falls back to the name for the initials, so clearing the
                    // company shows the name's initials again.
                    val input = newCompany.ifEmpty {
                        binding.etName.text.toString()
                    }
                    val colorValue = ConvertUtil.getShortName(input)
                    binding.textRounderLetter.setTitleText(colorValue)
                    CircleColorUtil.setColorValue(newCompany+binding.etName.text, binding.textRounderLetter,this@ModifyContactActivity)
                }

            })
        }
        faxNumberQVAdapter.setOnItemChildClickListener(){adapter,view,position ->
            val faxNumber = adapter.data[position] as FaxNumber
            when(view.id){
                R.id.tv_description ->{
                    var systemDesc: String? = faxNumber.description
                    // For a system description (isDefined false) the field holds a key that
                    // systemDescMap turns into display text. A missing text falls back to
                    // defaultValue. indexOf gives -1 if the text is not in the list, and that
                    // value is passed as the preselected index.
                    if (!faxNumber.isDefined) systemDesc = viewModel.systemDescMap[systemDesc]
                    if (systemDesc.isNullOrEmpty()) systemDesc = viewModel.defaultValue
                    val describeIndex = viewModel.describeList.indexOf(systemDesc)
                    MaterialDialogUtil.showItemsDialog(this@ModifyContactActivity,R.string.text_title,viewModel.describeList.toList(),describeIndex){ _,_,which,text ->
                        val string = text.toString()
                        // The last list entry opens a free-text dialog. Indexes below the size of
                        // systemDescMap count as system entries and are stored as a key. Any other
                        // index is stored as literal text. With 3 system entries and 6 items,
                        // indexes 0–2 become keys, 3–4 become text, and 5 opens the input dialog.
                        if (which == viewModel.describeList.size - 1) {
                            MaterialDialogUtil.showInputDialog(this@ModifyContactActivity,R.string.text_custom_name,resources.getString(R.string.tips_please_input_name),"") { _, input: CharSequence ->
                                val fileName = input.trim().toString()
                                if (fileName.isBlank()) {
                                    ToastUtil.showShort(this@ModifyContactActivity,R.string.text_can_not_be_empty_characters)
                                    return@showInputDialog
                                }
                                // A non-blank custom name is saved as a new category and also set
                                // on the row as a user-defined description.
                                viewModel.insertNumberCategory(fileName)
                                faxNumber.description = fileName
                                faxNumber.isDefined = true
                                faxNumberQVAdapter.notifyItemChanged(position)
                            }
                        } else if (which < viewModel.systemDescMap.size) {
                            faxNumber.description = viewModel.getDescKey(string)
                            faxNumber.isDefined = false
                            faxNumberQVAdapter.notifyItemChanged(position)
                        } else {
                            faxNumber.description = string
                            faxNumber.isDefined = true
                            faxNumberQVAdapter.notifyItemChanged(position)
                        }
                        true // allow selection
                    }
                }
                R.id.ib_reduce ->{
                    // The removed number is recorded in the view model's deleteFaxNumberList
                    // before the row leaves the adapter.
                    viewModel.deleteFaxNumberList.add(faxNumber)
                    // Focus is cleared before the row is removed from the adapter.
                    currentFocus?.clearFocus()
                    adapter.removeAt(position)
                }
            }
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ModifyContactActivity)
            addItemDecoration(DividerItemDecoration(this@ModifyContactActivity, DividerItemDecoration.VERTICAL))
            adapter = faxNumberQVAdapter
        }

        viewModel.describeListLiveData.observe(this){
            viewModel.getDescriptionList(it)
        }

        // Setting the name and company text here also fires both watchers. The initials come from
        // the company, or from the name, or stay empty.
        viewModel.faxContactLiveData.observe(this){
            if (it != null){
                binding.etName.setText(it.name)
                binding.etCompany.setText(it.company)
                binding.metRemarks.setText(it.remarks)
                binding.cbAsterisk.isChecked = it.isAsterisk
                var name = ""
                name = if(it.company.isNotEmpty()) {
                    ConvertUtil.getShortName(it.company)
                }else if(it.name.isNotEmpty()){
                    ConvertUtil.getShortName(it.name)
                }else name
                binding.textRounderLetter.setTitleText(name)
                CircleColorUtil.setColorValue(it.company + it.name, binding.textRounderLetter,this)
            }
        }

        viewModel.faxNumberListLiveData.observe(this){
            // The emitted list is changed in place so that at least one row is always shown. That
            // row is prefilled with the passed contact's number when it has one.
            if (it.isEmpty()){
                if (viewModel.faxContactNumberLiveData.value?.numbers != null){
                    val faxNumbers = FaxNumber(0,viewModel.faxContactNumberLiveData.value?.numbers!!,"","\u4f20\u771f\u53f7",false,0)
                    it.add(faxNumbers)
                }else{
                    val faxNumbers = FaxNumber(0,"","","\u4f20\u771f\u53f7",false,0)
                    it.add(faxNumbers)
                }
            }
            faxNumberQVAdapter.setList(it)
        }

        // Only a non-null id closes the screen. A failure is shown in a dialog with the
        // exception's displayMessage.
        viewModel.insertOrUpdateContact.observe(this){ result ->
            result.onSuccess { id ->
                if (id != null) finish()
            }.onFailure{ error ->
                error.printStackTrace()
                val apiError = error as ApiException
                MaterialDialog.Builder(this).content(apiError.displayMessage).positiveText(R.string.action_ok).show()
            }
        }
    }


    override fun onClick(view : View?) {
        when(view?.id){
            R.id.addFaxNumbers ->{
                // Each tap appends a blank row with the default description literal and isDefined
                // false.
                val faxNumbers = FaxNumber(0,"","","\u4f20\u771f\u53f7",false,0)
                faxNumberQVAdapter.addData(faxNumbers)
            }

            R.id.bt_commit ->{
                val familyName = binding.etFamilyName.text.toString()
                val name = binding.etName.text.toString()
                val company = binding.etCompany.text.toString()
                val remarks = binding.metRemarks.text.toString()
                val asterisk = binding.cbAsterisk.isChecked
                // The adapter's current rows, including any edits made in them, are what get
                // saved.
                val faxNumberList = faxNumberQVAdapter.data
                viewModel.insertOrUpdateContact(name,familyName,company,remarks,asterisk,faxNumberList)
            }
        }
    }
}
