/*
 * Shows the pages of one stored fax in a vertical list, with a header row of fax details above the
 * pages, and offers share, reply, forward, print and delete actions. The launching intent supplies
 * the fax record, a box type and a starting page. The box type hides some toolbar buttons and
 * picks which action sheet the "more" button opens. The view model turns the fax file path into
 * page data and publishes it through uiState, which fills the adapter and scrolls to the requested
 * page; every scroll then recomputes the page counter from the most visible row. Deletion goes
 * from a confirmation dialog to the view model, and a true result on deleteFaxLiveData closes the
 * screen, first posting the fax on the EventBus when it came from the receive box.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adorkable.iosdialog.ActionSheetDialog
import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.bean.FaxStruct
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.utils.DocumentUtils
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.PrinterUtils
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.databinding.ActivityTiffReaderBinding
import com.telbelia.faxgo.databinding.LayoutTiffHeaderBinding
import com.telbelia.faxgo.faxdispose.adapter.FaxImageAdapter
import com.telbelia.faxgo.ui.fragment.FaxInfoDialogFragment
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Acts as its own click listener, so every toolbar button goes through the single onClick dispatch
 * keyed by view id.
 */
class TiffReaderActivity : BaseActivity<ActivityTiffReaderBinding>(), View.OnClickListener {

    /**
     * Created lazily on first access through ViewModelProvider, so it is scoped to this activity;
     * it holds the shared state type, movePage, fax and pdfFolder that the rest of the screen
     * reads.
     */
    private val viewModel by lazy { ViewModelProvider(this)[TiffReaderViewModel::class.java] }

    private lateinit var faxImageAdapter: FaxImageAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Holds the context given to attachBaseContext; printAction hands it to the printer.
     */
    private lateinit var mBaseContext: Context

    override fun initViews() {
        initToolbar(binding.toolbar)
        binding.actionShare.setOnClickListener(this)
        binding.imageReply.setOnClickListener(this)
        binding.imageTransmit.setOnClickListener(this)
        binding.imagePrint.setOnClickListener(this)
        binding.imageDelete.setOnClickListener(this)
        binding.actionMore.setOnClickListener(this)
        faxImageAdapter = FaxImageAdapter()
        // setupPage reads mLayoutManager on every scroll, so it must be assigned before the scroll
        // listener can fire.
        mLayoutManager = LinearLayoutManager(this)
        binding.listFaxImage.run {
            setEnableScale(true)
            layoutManager = mLayoutManager
            adapter = faxImageAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Runs on every scroll callback, including scrolls started in code such as
                    // scrollToPosition, so the counter follows any movement of the list.
                    setupPage()
                }
            })
        }
        // getInt returns 0 for a missing key, so an absent type falls through to
        // showReceiveBoxDialog and an absent page starts at the first page.
        intent.extras?.let {
            // The "tiffPath" key carries the whole Parcelable fax record, not a path string; when
            // it is missing, faxFile is null and the text fields, header and page loading are all
            // skipped.
            val faxFile = it.getParcelable<FaxesWithDeviceAndContact>("tiffPath")
            val type = it.getInt("VISIBLE_TOOLBAR_TYPE")
            val movePage = it.getInt("MOVE_PAGE")
            viewModel.type = type
            // Send-box faxes lose Reply, delete-box faxes lose Reply and Forward, and every other
            // type keeps all toolbar buttons.
            if (ConstantValue.COME_FROM_SEND_BOX == type) {
                binding.imageReply.visibility = View.GONE
            } else if (ConstantValue.COME_FROM_DELETE_BOX == type) {
                binding.imageReply.visibility = View.GONE
                binding.imageTransmit.visibility = View.GONE
            }
            viewModel.movePage = movePage
            faxFile?.let { fax ->
                viewModel.fax = fax
                // Page loading starts only when the record has a file path.
                fax.filePath?.let { viewModel.transformTiffPath(it) }
                binding.textFrom.text =
                    if (TextUtils.isEmpty(fax.sender)) fax.phone.toString() else "${fax.sender}<${fax.phone}>"
                binding.textTo.text =
                    if (TextUtils.isEmpty(fax.receiver)) resources.getString(R.string.text_unknown) else fax.receiver
                binding.textTime.text = fax.time
                // getHeaderView reads viewModel.fax, so the header is added only after fax is set;
                // the header then shifts every page one adapter position down through
                // headerLayoutCount.
                faxImageAdapter.addHeaderView(getHeaderView())
            }
        }
        viewModel.uiState.observe(this) {
            it.isSuccess?.let { list ->
                faxImageAdapter.setList(list)
                // Adapter positions include the header, so the page index is offset by
                // headerLayoutCount: movePage 2 with one header scrolls to position 3. Calling
                // setupPage here refreshes the counter for the new list without waiting for a
                // scroll event.
                binding.listFaxImage.scrollToPosition(viewModel.movePage + faxImageAdapter.headerLayoutCount)
                setupPage()
            }
        }
        viewModel.deleteFaxLiveData.observe(this) {
            it.isSuccess?.let {
                // Only a true result closes the screen; false leaves it open, and an error message
                // is shown as a short toast.
                if (it) {
                    if (viewModel.type == ConstantValue.COME_FROM_RECEIVE_BOX) {
                        // Tags the record "DELETE" before posting it, so EventBus subscribers
                        // receive the deleted fax itself.
                        viewModel.fax!!.eventTag = "DELETE"
                        EventBus.getDefault().post(viewModel.fax)
                    }
                    finish()
                }
            }
            it.isError?.let { message -> ToastUtil.showShort(this, message) }
        }
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch.
        when (v?.id) {
            R.id.action_share -> viewModel.shareAction()
            R.id.image_reply -> {
                viewModel.fax?.run {
                    val list = ArrayList<FaxNumberContact>()
                    // Reply prefills the recipient list with one contact built from the fax's
                    // phone (an empty string when phone is null) and its sender, and passes the
                    // fax file path and the reply title to NewFaxActivity.
                    list.add(FaxNumberContact(null, phone ?: "", sender))
                    val bundle = Bundle()
                    bundle.putString("TIF_PATH", viewModel.fax?.filePath)
                    bundle.putString("TITLE_TEXT", resources.getString(R.string.action_reply))
                    bundle.putParcelableArrayList("FAX_NUMBER_LIST", list)
                    startActivity(NewFaxActivity::class.java, bundle)
                }
            }
            R.id.image_transmit -> {
                forwardTo()
            }
            R.id.image_print -> {
                printAction()
            }
            R.id.image_delete -> {
                // The delete box uses the permanent-delete wording; a positive answer asks the
                // view model to delete, and any other button only dismisses the dialog.
                val deleteTips =
                    if (viewModel.type == ConstantValue.COME_FROM_DELETE_BOX) R.string.tips_sure_delete_permanent else R.string.tips_are_you_sure_to_delete_this_fax
                MaterialDialogUtil.showTipsDialog(this, deleteTips, R.string.action_yes, R.string.action_no, false) { dialog, which ->
                    if (which == DialogAction.POSITIVE) {
                        viewModel.deleteFax()
                    } else {
                        dialog.dismiss()
                    }
                }
            }
            R.id.action_more -> {
                // Any type other than send box, delete box or fax queue, including the 0 read when
                // the extra is absent, opens the receive-box sheet.
                when (viewModel.type) {
                    ConstantValue.COME_FROM_SEND_BOX -> showSendBoxDialog()
                    ConstantValue.COME_FROM_DELETE_BOX -> showDeleteBoxDialog()
                    ConstantValue.COME_FROM_FAX_QUEUE -> showFaxQueueDialog()
                    else -> showReceiveBoxDialog()
                }
            }
        }
    }

    /**
     * Picks as the current page the visible row with the most on-screen pixels. Example: the list
     * spans 100..900 on screen; a row at 50..600 ends above the list bottom, so its height is
     * 600-100=500; a row at 600..1200 passes the bottom, so 900-600=300; the first row wins. On
     * equal heights the earlier row is kept, because the test is strict.
     */
    private fun setupPage() {
        //当前最小的item position
        val firstItemPosition: Int = mLayoutManager.findFirstVisibleItemPosition()
        //当前最大的item position
        val lastItemPosition: Int = mLayoutManager.findLastVisibleItemPosition()
        val surfaceRect = Rect()
        // Both the list and each row are measured in global screen coordinates, so their edges can
        // be compared directly.
        binding.listFaxImage.getGlobalVisibleRect(surfaceRect)
        var maxHeight = 0
        var currentItem = 0
        // When nothing is laid out, both positions are -1, findViewByPosition returns null for
        // that position, and currentItem stays 0.
        for (i in firstItemPosition..lastItemPosition) {
            //创建当前item的Rect对象
            val tempRect = Rect()
            val pageView: View? = mLayoutManager.findViewByPosition(i)
            pageView?.let {
                //获取item在屏幕上的可见区域
                pageView.getGlobalVisibleRect(tempRect)
                //计算item在列表中的可见高度
                val height: Int = if (tempRect.bottom >= surfaceRect.bottom) {
                    surfaceRect.bottom - tempRect.top
                } else {
                    tempRect.bottom - surfaceRect.top
                }
                //记录可见高度最大的item作为当前页
                if (maxHeight < height) {
                    maxHeight = height
                    currentItem = i
                }
            }
        }
        // The counter shows the page (the header row counts as the first page) against the page
        // count. With one item or fewer the counter is hidden; it is shown again once more items arrive.
        if (faxImageAdapter.itemCount > 1) {
            binding.layoutPageTotal.visibility = View.VISIBLE
            // Examples with one header: row 3 shows page 3, and the header at row 0 gives max(-1,
            // 0) + 1 = 1. The total comes from data.size, which counts pages only.
            binding.textCurrentPage.text = "${maxOf(currentItem - faxImageAdapter.headerLayoutCount, 0) + 1}"
            binding.textTotalPage.text = faxImageAdapter.data.size.toString()
        } else {
            binding.layoutPageTotal.visibility = View.GONE
        }
    }

    /**
     * itemCount here is the last adapter index, so the check passes once the last visible position
     * reaches the final row or the one before it. It then compares the bottom of the child at the
     * visible offset, capped at the last child, with the list's bottom edge.
     */
    private fun isLastItemVisible2(): Boolean {
        val itemCount = faxImageAdapter.itemCount - 1
        val lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
        val firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
        if (lastVisibleItem >= itemCount - 1) {
            val pos = Math.min(lastVisibleItem - firstVisibleItem, binding.listFaxImage.childCount - 1)
            val view = binding.listFaxImage.getChildAt(pos)
            view?.let {
                return it.bottom <= binding.listFaxImage.bottom
            }
        }
        return false
    }

    /**
     * The receive-box sheet offers share, details, reply, forward, print and delete; reply builds
     * the same bundle as the toolbar reply button.
     */
    private fun showReceiveBoxDialog() {
        ActionSheetDialog(this)
            .builder()
            .setCanceledOnTouchOutside(true)
            .addSheetItem(resources.getString(R.string.action_share), ActionSheetDialog.SheetItemColor.Blue) {
                viewModel.shareAction()
            }
            .addSheetItem(resources.getString(R.string.text_detatil), ActionSheetDialog.SheetItemColor.Blue) {
                showFaxInfoDetailDialog()
            }
            .addSheetItem(resources.getString(R.string.action_reply), ActionSheetDialog.SheetItemColor.Blue) {
                viewModel.fax?.run {
                    val list = ArrayList<FaxNumberContact>()
                    list.add(FaxNumberContact(null, phone ?: "", sender))
                    val bundle = Bundle()
                    bundle.putString("TIF_PATH", viewModel.fax?.filePath)
                    bundle.putString("TITLE_TEXT", resources.getString(R.string.action_reply))
                    bundle.putParcelableArrayList("FAX_NUMBER_LIST", list)
                    startActivity(NewFaxActivity::class.java, bundle)
                }
            }
            .addSheetItem(resources.getString(R.string.action_forwarding), ActionSheetDialog.SheetItemColor.Blue) {
                forwardTo()
            }
            .addSheetItem(resources.getString(R.string.action_print), ActionSheetDialog.SheetItemColor.Blue) {
                printAction()
            }
            .addSheetItem(resources.getString(R.string.action_delete), ActionSheetDialog.SheetItemColor.Red) {
                deleteFax()
            }
            .show()
    }

    /**
     * Same as the receive-box sheet without the reply entry.
     */
    private fun showSendBoxDialog() {
        ActionSheetDialog(this)
            .builder()
            .setCanceledOnTouchOutside(true)
            .addSheetItem(resources.getString(R.string.action_share), ActionSheetDialog.SheetItemColor.Blue) {
                viewModel.shareAction()
            }
            .addSheetItem(resources.getString(R.string.text_detatil), ActionSheetDialog.SheetItemColor.Blue) {
                showFaxInfoDetailDialog()
            }
            .addSheetItem(resources.getString(R.string.action_forwarding), ActionSheetDialog.SheetItemColor.Blue) {
                forwardTo()
            }
            .addSheetItem(resources.getString(R.string.action_print), ActionSheetDialog.SheetItemColor.Blue) {
                printAction()
            }
            .addSheetItem(resources.getString(R.string.action_delete), ActionSheetDialog.SheetItemColor.Red) {
                deleteFax()
            }
            .show()
    }

    /**
     * Deleted faxes get no reply or forward entry, and the delete entry carries the
     * permanent-delete label.
     */
    private fun showDeleteBoxDialog() {
        ActionSheetDialog(this)
            .builder()
            .setCanceledOnTouchOutside(true)
            .addSheetItem(resources.getString(R.string.action_share), ActionSheetDialog.SheetItemColor.Blue) {
                viewModel.shareAction()
            }
            .addSheetItem(resources.getString(R.string.text_detatil), ActionSheetDialog.SheetItemColor.Blue) {
                showFaxInfoDetailDialog()
            }
            .addSheetItem(resources.getString(R.string.action_print), ActionSheetDialog.SheetItemColor.Blue) {
                printAction()
            }
            .addSheetItem(resources.getString(R.string.action_delete_permanent), ActionSheetDialog.SheetItemColor.Red) {
                deleteFax()
            }
            .show()
    }

    /**
     * Queue faxes get no reply or forward entries.
     */
    private fun showFaxQueueDialog() {
        ActionSheetDialog(this)
            .builder()
            .setCanceledOnTouchOutside(true)
            .addSheetItem(resources.getString(R.string.action_share), ActionSheetDialog.SheetItemColor.Blue) {
                viewModel.shareAction()
            }
            .addSheetItem(resources.getString(R.string.text_detatil), ActionSheetDialog.SheetItemColor.Blue) {
                showFaxInfoDetailDialog()
            }
            .addSheetItem(resources.getString(R.string.action_print), ActionSheetDialog.SheetItemColor.Blue) {
                printAction()
            }
            .addSheetItem(resources.getString(R.string.action_delete), ActionSheetDialog.SheetItemColor.Red) {
            }
            .show()
    }

    private fun showFaxInfoDetailDialog() {
        // Asserts that fax is set and opens the details dialog under the tag "detailDialog".
        FaxInfoDialogFragment.newInstance(viewModel.fax!!).show(supportFragmentManager, "detailDialog")
    }

    private fun forwardTo() {
        val bundle = Bundle()
        // Forwarding passes only the file path and the forward title, with no recipients, so they
        // are chosen on the next screen.
        bundle.putString("TIF_PATH", viewModel.fax?.filePath)
        bundle.putString("TITLE_TEXT", resources.getString(R.string.action_forwarding))
        startActivity(NewFaxActivity::class.java, bundle)
    }

    //打印
    private fun printAction() {
        viewModel.fax?.run {
            filePath?.let { path ->
                val faxStruct = FaxStruct.decodeFax(path)
                val tiffPath = faxStruct.tiffPath
                if (FileUtil.isFileExists(tiffPath)) {
                    // The PDF goes into the view model's pdfFolder under the TIFF's file name
                    // without its extension plus ".pdf".
                    val pdfPath: String = viewModel.pdfFolder + File.separator + FileUtil.getFileNameNoEx(tiffPath) + ".pdf"
                    // Conversion runs synchronously on this thread before printing, so the PDF
                    // exists when the print call and the viewer read it.
                    DocumentUtils.convertTIFF2PDF(tiffPath, pdfPath)
                    PrinterUtils.printPDFDocument(mBaseContext, pdfPath)
                    // After starting the print, also opens the PDF in PDFViewerActivity, passing
                    // its path under "pdfPath".
                    startActivity(android.content.Intent(this@TiffReaderActivity, PDFViewerActivity::class.java).putExtra("pdfPath", pdfPath))
                }
            }
        }
    }

    //删除文件
    private fun deleteFax() {
        // Used by the action sheets; unlike the toolbar delete button, it always shows the
        // ordinary delete message with OK/Cancel, even for the delete box.
        MaterialDialogUtil.showTipsDialog(
            this,
            R.string.tips_are_you_sure_to_delete_this_fax,
            R.string.action_ok,
            R.string.action_cancel,
            false
        ) { dialog, which ->
            if (which == DialogAction.POSITIVE) {
                viewModel.deleteFax()
            } else {
                dialog.dismiss()
            }
        }
    }

    private fun getHeaderView(): View {
        val parent = binding.listFaxImage.parent as ViewGroup
        // The list's parent is passed only so the header gets layout parameters; attachToRoot is
        // false because the adapter adds the view itself.
        val headerView = layoutInflater.inflate(R.layout.layout_tiff_header, parent, false)
        LayoutTiffHeaderBinding.bind(headerView).run {
            viewModel.fax?.let { faxesWithDeviceAndContact ->
                textReceiver.text = faxesWithDeviceAndContact.receiver
                textSender.text = faxesWithDeviceAndContact.sender
                textFileId.text = faxesWithDeviceAndContact.file
                textServerId.text = faxesWithDeviceAndContact.serverId
                textFaxNumber.text = faxesWithDeviceAndContact.phone
                textTime.text = faxesWithDeviceAndContact.time
                textTaskId.text = faxesWithDeviceAndContact.taskId.toString()
                textLine.text = faxesWithDeviceAndContact.line.toString()
                textSpendTime.text = faxesWithDeviceAndContact.spendTime.toString()
                textSpeed.text = faxesWithDeviceAndContact.speed.toString()
                // A non-empty receiveTime marks the fax as received; otherwise it is shown as
                // sent.
                val direction = if (!TextUtils.isEmpty(faxesWithDeviceAndContact.receiveTime)) resources.getString(R.string.text_receive) else resources.getString(
                    R.string.action_send
                )
                textDirection.text = direction
                // Status codes 1 to 7 and 11 to 15 map to their strings; any other value, such as
                // 0 or 8, shows the unknown text.
                val tts = when (faxesWithDeviceAndContact.status) {
                    1 -> {
                        resources.getString(R.string.text_status_failed)
                    }
                    2 -> {
                        resources.getString(R.string.text_status_success)
                    }
                    3 -> {
                        resources.getString(R.string.tips_upload_failed)
                    }
                    4 -> {
                        resources.getString(R.string.text_submitting)
                    }
                    5 -> {
                        resources.getString(R.string.text_waiting)
                    }
                    6 -> {
                        resources.getString(R.string.text_sending_fax)
                    }
                    7 -> {
                        resources.getString(R.string.text_stopped)
                    }
                    11 -> {
                        resources.getString(R.string.text_status_unread)
                    }
                    12 -> {
                        resources.getString(R.string.text_status_readed)
                    }
                    13 -> {
                        resources.getString(R.string.text_replied)
                    }
                    14 -> {
                        resources.getString(R.string.text_forwarded)
                    }
                    15 -> {
                        resources.getString(R.string.text_printed)
                    }
                    else -> {
                        resources.getString(R.string.text_unknown)
                    }
                }
                textStatus.text = tts
            }

        }
        return headerView
    }

    /**
     * mBaseContext is set here, before onCreate runs initViews, so printAction never sees an
     * uninitialised lateinit.
     */
    override fun attachBaseContext(newBase: Context) {
        mBaseContext = newBase
        super.attachBaseContext(newBase)
    }

    override fun getViewBinding(): ActivityTiffReaderBinding {
        // Inflates through the activity's own layoutInflater without a parent.
        return ActivityTiffReaderBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tiff_reader
    }

}
