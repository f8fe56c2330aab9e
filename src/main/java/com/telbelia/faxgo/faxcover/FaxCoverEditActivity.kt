/*
 * Lets the user fill in a fax cover sheet with recipient, sender and flag fields, then either
 * preview it or submit it. Intent extras seed the view model, and an observer on the view model's
 * cover LiveData copies a supplied cover into the inputs. Both the finish and preview clicks read
 * every input back into a new FaxCover. Finishing goes through the view model, and its UI state
 * observer posts the result on EventBus. The preview click opens FaxCoverPreviewActivity with the
 * same extra keys this screen reads.
 */
package com.telbelia.faxgo.faxcover

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.bean.FaxCover
import com.telbelia.faxgo.common.ActivityCollector
import com.telbelia.faxgo.common.utils.DensityUtil
import com.telbelia.faxgo.databinding.ActivityFaxCoverBinding
import com.telbelia.faxgo.faxdispose.ui.FaxDisposeAty
import com.telbelia.faxgo.ui.widget.SelectSenderAdapter
import com.telbelia.faxgo.ui.widget.popupwindow.SenderSelectPopupWindow
import org.greenrobot.eventbus.EventBus

class FaxCoverEditActivity : BaseActivity<ActivityFaxCoverBinding>(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Created lazily on first access, which happens in initViews. The instance is scoped to this
     * activity through ViewModelProvider, so it outlives configuration changes.
     */
    private val viewModel: FaxCoverEditViewModel by lazy {
        ViewModelProvider(this)[FaxCoverEditViewModel::class.java]
    }
    /**
     * Each adapter is assigned in initViews before its list observer is registered. Each one is
     * filled only by its own LiveData.
     */
    private lateinit var selectSenderAdapter: SelectSenderAdapter
    private lateinit var selectCompanyAdapter: SelectSenderAdapter
    private lateinit var selectAddressAdapter: SelectSenderAdapter
    private lateinit var selectEmailAdapter: SelectSenderAdapter


    override fun getLayoutId(): Int {
        return R.layout.activity_fax_cover
    }

    override fun initViews() {
        initToolbar(binding!!.toolbar)
        binding!!.actionFinish.setOnClickListener(this)
        binding!!.imageSender.setOnClickListener(this)
        binding!!.imageCompany.setOnClickListener(this)
        binding!!.imageAddress.setOnClickListener(this)
        binding!!.imageEmail.setOnClickListener(this)
        binding!!.textPreview.setOnClickListener(this)
        binding!!.actionFinish.setOnClickListener(this)
        // These listeners are registered before the cover observer runs. When a supplied cover
        // sets a box to checked, the state change fires onCheckedChanged and that label turns
        // bold.
        binding!!.checkUrgent.setOnCheckedChangeListener(this)
        binding!!.checkForReview.setOnCheckedChangeListener(this)
        binding!!.checkPleaseRecycle.setOnCheckedChangeListener(this)
        binding!!.checkPleaseReplpy.setOnCheckedChangeListener(this)
        binding!!.checkPleaseComment.setOnCheckedChangeListener(this)

        // When an extra is absent, the page count defaults to 1 and the other two fields get null.
        // A null cover is skipped by the observer's null check, so the inputs keep their layout
        // defaults.
        intent.extras?.let { bundle ->
            viewModel.totalPages = bundle.getInt("FAX_COVER_PAGE", 1)
            viewModel.recipientList = bundle.getParcelableArrayList("To")
            viewModel.faxCoverLiveData.value = bundle.getParcelable("FAX_COVER")
        }

        // The cover value is set just above, before this observer is added. LiveData delivers that
        // latest value once the activity is started, so the inputs are filled then.
        viewModel.faxCoverLiveData.observe(this) { faxCover ->
            faxCover?.let {
                val recipient = faxCover.recipient
                val company = faxCover.company
                val phone = faxCover.phone
                val senderFax = faxCover.senderFax
                val address = faxCover.address
                val email = faxCover.email
                val cc = faxCover.cc
                val subject = faxCover.subject
                val comment = faxCover.comment
                val urgent = faxCover.urgent
                val forReview = faxCover.forReview
                val pleaseComment = faxCover.pleaseComment
                val pleaseReply = faxCover.pleaseReply
                val pleaseRecycle = faxCover.pleaseRecycle
                binding!!.editRecipient.setText(recipient)
                binding!!.editRecipientFax.setText(faxCover.number)
                binding!!.editSender.setText(faxCover.from)
                binding!!.editSenderCompany.setText(company)
                binding!!.editSenderPhone.setText(phone)
                binding!!.editSenderFax.setText(senderFax)
                binding!!.editSenderAddress.setText(address)
                binding!!.editSenderEmail.setText(email)
                binding!!.editRecipientComment.setText(comment)
                binding!!.editRecipientCc.setText(cc)
                binding!!.editRecipientSubject.setText(subject)
                binding!!.checkUrgent.isChecked = urgent
                binding!!.checkForReview.isChecked = forReview
                binding!!.checkPleaseComment.isChecked = pleaseComment
                binding!!.checkPleaseReplpy.isChecked = pleaseReply
                binding!!.checkPleaseRecycle.isChecked = pleaseRecycle
            }
        }

        selectSenderAdapter = SelectSenderAdapter()
        selectCompanyAdapter = SelectSenderAdapter()
        selectAddressAdapter = SelectSenderAdapter()
        selectEmailAdapter = SelectSenderAdapter()

        // Each emission replaces the adapter's whole list through setList and does not append to
        // it.
        viewModel.senderListLiveData.observe(this) { senderList ->
            selectSenderAdapter.setList(senderList)
        }
        viewModel.companyListLiveData.observe(this) { companyList ->
            selectCompanyAdapter.setList(companyList)
        }
        viewModel.addressListLiveData.observe(this) { addressList ->
            selectAddressAdapter.setList(addressList)
        }
        viewModel.emailListLiveData.observe(this) { emailList ->
            selectEmailAdapter.setList(emailList)
        }

        // A loading state shows the dialog. A non-null isSuccess dismisses it and carries the
        // saved cover.
        viewModel.faxCoverPage.observe(this) { uiState ->
            if (uiState.isLoading) {
                showLoadingDialog("")
            }
            uiState.isSuccess?.let { faxCover ->
                dismissLoadingDialog()
                // Receivers subscribed to FaxCover events on the default bus get the submitted
                // cover.
                EventBus.getDefault().post(faxCover)
                // The call names both this editor and the preview screen, so leaving after a
                // submit can cover either one.
                ActivityCollector.finishActivityByActivityName(
                    FaxCoverEditActivity::class.java,
                    FaxCoverPreviewActivity::class.java
                )
            }
        }

        // This works like the finish observer. On success it opens FaxDisposeAty with the cover
        // and a mode value of 12 instead of posting an event.
        viewModel.previewFaxCoverPage.observe(this) { uiState ->
            if (uiState.isLoading) {
                showLoadingDialog("")
            }
            uiState.isSuccess?.let { faxCover ->
                dismissLoadingDialog()
                val intent =
                    Intent(this, FaxDisposeAty::class.java)
                intent.putExtra("mode", 12)
                intent.putExtra("fax", faxCover)
                startActivity(intent)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.action_finish -> {
                // An empty input gives an empty string here, not null, so every text field of the
                // built cover is a string.
                val recipientComment = binding!!.editRecipientComment.text.toString()
                val recipient = binding!!.editRecipient.text.toString()
                val recipientFax = binding!!.editRecipientFax.text.toString()
                val senderFax = binding!!.editSenderFax.text.toString()
                val sender = binding!!.editSender.text.toString()
                val cc = binding!!.editRecipientCc.text.toString()
                val subject = binding!!.editRecipientSubject.text.toString()
                val company = binding!!.editSenderCompany.text.toString()
                val address = binding!!.editSenderAddress.text.toString()
                val email = binding!!.editSenderEmail.text.toString()
                val phone = binding!!.editSenderPhone.text.toString()
                // totalPage is stored as raw text, for example "3", with no parsing. The integer
                // page count from the extras is held separately in viewModel.totalPages.
                val totalPages = binding!!.editTotalPages.text.toString()
                val urgent = binding!!.checkUrgent.isChecked
                val forReview = binding!!.checkForReview.isChecked
                val pleaseComment = binding!!.checkPleaseComment.isChecked
                val pleaseReply = binding!!.checkPleaseReplpy.isChecked
                val pleaseRecycle = binding!!.checkPleaseRecycle.isChecked
                val faxCover = FaxCover(
                    recipient = recipient,
                    number = recipientFax,
                    from = sender,
                    totalPage = totalPages,
                    cc = cc,
                    subject = subject,
                    comment = recipientComment,
                    company = company,
                    address = address,
                    senderFax = senderFax,
                    phone = phone,
                    email = email,
                    urgent = urgent,
                    forReview = forReview,
                    pleaseComment = pleaseComment,
                    pleaseReply = pleaseReply,
                    pleaseRecycle = pleaseRecycle,

                    )
                // The result comes back asynchronously through the faxCoverPage observer, not from
                // this call.
                viewModel.finishFaxCoverPage(faxCover)
            }

            // This builds the same cover as the finish branch but does not touch the view model's
            // submit path.
            R.id.text_preview -> {
                val recipientComment = binding!!.editRecipientComment.text.toString()
                val recipient = binding!!.editRecipient.text.toString()
                val recipientFax = binding!!.editRecipientFax.text.toString()
                val senderFax = binding!!.editSenderFax.text.toString()
                val sender = binding!!.editSender.text.toString()
                val cc = binding!!.editRecipientCc.text.toString()
                val subject = binding!!.editRecipientSubject.text.toString()
                val company = binding!!.editSenderCompany.text.toString()
                val address = binding!!.editSenderAddress.text.toString()
                val email = binding!!.editSenderEmail.text.toString()
                val phone = binding!!.editSenderPhone.text.toString()
                val totalPages = binding!!.editTotalPages.text.toString()
                val urgent = binding!!.checkUrgent.isChecked
                val forReview = binding!!.checkForReview.isChecked
                val pleaseComment = binding!!.checkPleaseComment.isChecked
                val pleaseReply = binding!!.checkPleaseReplpy.isChecked
                val pleaseRecycle = binding!!.checkPleaseRecycle.isChecked
                val faxCover = FaxCover(
                    recipient = recipient,
                    number = recipientFax,
                    from = sender,
                    totalPage = totalPages,
                    cc = cc,
                    subject = subject,
                    comment = recipientComment,
                    company = company,
                    address = address,
                    senderFax = senderFax,
                    phone = phone,
                    email = email,
                    urgent = urgent,
                    forReview = forReview,
                    pleaseComment = pleaseComment,
                    pleaseReply = pleaseReply,
                    pleaseRecycle = pleaseRecycle
                )

                // The extra keys FAX_COVER, To and FAX_COVER_PAGE match the ones initViews reads.
                // The recipient list and page count are passed along unchanged from this screen's
                // own extras.
                val intent = Intent(this, FaxCoverPreviewActivity::class.java)
                intent.putExtra("FAX_COVER", faxCover)
                intent.putParcelableArrayListExtra("To", viewModel.recipientList)
                intent.putExtra("FAX_COVER_PAGE", viewModel.totalPages)
                startActivity(intent)
            }

            // The popup lists the sender adapter's current items. A tapped position is looked up
            // in that adapter and its item replaces the sender input's text. The popup drops below
            // the sender layout, shifted 120 dp to the right after conversion to pixels.
            R.id.image_sender -> {
                SenderSelectPopupWindow(this, selectSenderAdapter).also { popup ->
                    popup.setOnPopupItemClickListener { binding!!.editSender.setText(selectSenderAdapter.getItem(it)) }
                }.showAsDropDown(
                    binding!!.layoutSender,
                    DensityUtil.dp2px(this, 120f),
                    0
                )
            }

            R.id.image_company -> {
            }

            R.id.image_address -> {
            }
        }
    }

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        // Any checkbox wired to this listener shows bold while checked and normal when cleared.
        // For example, toggling Urgent on and then off gives BOLD and then NORMAL.
        button?.typeface = Typeface.defaultFromStyle(if (checked) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Every binding!! in this class expects a non-null binding at that point. A null binding would
     * throw a NullPointerException.
     */
    override fun getViewBinding(): ActivityFaxCoverBinding {
        return ActivityFaxCoverBinding.inflate(layoutInflater)
    }
}
