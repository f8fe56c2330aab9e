/*
 * Shows a rendered fax cover page and lets the user pick which recipient it is drawn for. Intent
 * extras seed the view model, whose LiveData chain (recipient list, then selected recipient, then
 * bitmap) drives the toolbar label, the popup list and the image. Picking a row in the popup
 * rewrites every contact's check flag and republishes the list, which redraws the cover. The edit
 * button passes the current list and cover on to FaxCoverEditActivity.
 */
package com.telbelia.faxgo.faxcover

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.bean.FaxCover
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.databinding.ActivityFaxCoverPreviewBinding

class FaxCoverPreviewActivity : BaseActivity<ActivityFaxCoverPreviewBinding>(), View.OnClickListener {

    private val viewModel by lazy {
        ViewModelProvider(this).get(FaxCoverPreviewViewModel::class.java)
    }

    private val recipientListAdapter: RecipientListAdapter = RecipientListAdapter()
    private lateinit var recipientPopupWindow: RecipientPopupWindow

    override fun initViews() {
        initToolbar(binding.toolbar)
        recipientPopupWindow = RecipientPopupWindow(this, recipientListAdapter)
        // Leaves exactly one contact checked by clearing every flag and setting the tapped row's.
        // It then reassigns the same list so the view model re-selects the checked contact and
        // redraws the cover.
        recipientListAdapter.setOnItemClickListener { adapter, view, i ->
            val list: ArrayList<FaxNumberContact> = adapter.data as ArrayList<FaxNumberContact>
            list.forEach {
                it.check = false
            }
            list[i].check = true
            viewModel.recipientListLiveData.value = list
            recipientPopupWindow.dismiss()
        }
        binding.apply {
            textEdit.setOnClickListener(this@FaxCoverPreviewActivity)
            textReceiver.setOnClickListener(this@FaxCoverPreviewActivity)
        }

        // 'To' holds the contacts, and setRecipient makes the first one the default selection. The
        // observers below are attached afterwards, but LiveData still hands them the stored list
        // once the activity is started.
        intent?.extras?.let {
            viewModel.totalPages = it.getInt("FAX_COVER_PAGE")
            viewModel.faxCover = it.getParcelable<FaxCover>("FAX_COVER")
            val list: ArrayList<FaxNumberContact>? =
                it.getParcelableArrayList<FaxNumberContact>("To")
            viewModel.setRecipient(list)
        }
        viewModel.selectedRecipientLiveData.observe(this) {
            binding.textReceiver.text = it.belonger + "<" + it.number + ">"
        }
        viewModel.recipientListLiveData.observe(this){
            recipientListAdapter.setList(it)
        }
        viewModel.createImageLiveData.observe(this) {
            it?.let {
                binding.photoView.setImageBitmap(it)
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_edit -> {
                // Uses the same 'To' and 'FAX_COVER' keys this screen reads from its own extras.
                startActivity(FaxCoverEditActivity::class.java, Bundle().apply {
                    putParcelableArrayList(
                        "To",
                        viewModel.recipientListLiveData.value as ArrayList<out Parcelable?>?
                    );putParcelable("FAX_COVER", viewModel.faxCover);
                })
            }
            R.id.text_receiver -> {
                val list: List<FaxNumberContact> = recipientListAdapter.data
                // With no recipients passed in there is nothing to choose, so the popup is not
                // shown.
                if (list.size <= 0) {
                    return
                }
                recipientPopupWindow.showAsDropDown(binding.toolbar)
            }
        }
    }


    override fun getViewBinding(): ActivityFaxCoverPreviewBinding =
        ActivityFaxCoverPreviewBinding.inflate(layoutInflater)
    override fun getLayoutId(): Int =
        R.layout.activity_fax_cover_preview
}
