/*
 * Shows a transmission report image built from the fax record passed in the launching intent, and
 * offers sharing, saving to the album and printing. The view model builds the report bitmap and
 * publishes save and print results as observable data. Before each save or print request the
 * activity sets a pending flag, so only results it asked for lead to a toast or a print job.
 */
package com.telbelia.faxgo.ui.activity

import android.view.View
import androidx.activity.viewModels
import com.adorkable.iosdialog.ActionSheetDialog
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.utils.PrinterUtils
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.databinding.ActivityTransReportBinding

/**@ClassName: TransReportActivity
 * @Description: 发送报告
 */
class TransReportActivity : BaseActivity<ActivityTransReportBinding>(), View.OnClickListener {

    private val viewModel by viewModels<TransReportViewModel>()

    /**
     * Set just before saveToPhoto and cleared when a save path arrives, so a path delivered
     * without a pending request shows no toast.
     */
    private var pendingSave = false

    /**
     * Same handshake for printing: only a report file path that arrives after a print request is
     * passed to the printer.
     */
    private var pendingPrint = false

    override fun getViewBinding() =
        ActivityTransReportBinding.inflate(layoutInflater)

    override fun getLayoutId() = R.layout.activity_trans_report

    override fun initViews() {
        initToolbar(binding.toolbar)
        binding.actionShare.setOnClickListener(this)
        binding.actionMore.setOnClickListener(this)
        val extras = intent.extras
        extras?.let {
            // If the intent has no extras or no "FAX" entry, no report is created and the image
            // view stays empty.
            val faxes: FaxesWithDeviceAndContact? =
                it.getParcelable("FAX")
            faxes?.let {
                viewModel.createTransReport(this, faxes).observe(this, { bitmap ->
                    binding.imageTransReport.setImageBitmap(bitmap)
                })
            }
        }

        viewModel.savePhoto.observe(this, { path ->
            if (pendingSave) {
                pendingSave = false
                ToastUtil.showShort(this, "图片已保存至:$path")
            }
        })
        //打印报告
        viewModel.transReport.observe(this, { filePath ->
            if (pendingPrint) {
                pendingPrint = false
                // The flag is cleared before printing, so a later emission of the same path does
                // not start a second print job.
                PrinterUtils.printPDFDocument(mContext, filePath)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_share -> viewModel.shareTransReport()
            R.id.action_more -> {
                ActionSheetDialog(this).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(
                        resources.getString(R.string.action_edit),
                        ActionSheetDialog.SheetItemColor.Blue
                    ) {}
                    .addSheetItem(
                        resources.getString(R.string.action_save_to_album),
                        ActionSheetDialog.SheetItemColor.Blue
                    ) {
                        pendingSave = true
                        viewModel.saveToPhoto(this)
                    }
                    .addSheetItem(
                        resources.getString(R.string.action_print),
                        ActionSheetDialog.SheetItemColor.Blue
                    ) {
                        // The flag must be set before the request, so it is already true when the
                        // observer receives the resulting path.
                        pendingPrint = true
                        viewModel.printTransReport(this)
                    }.show()
            }
        }
    }
}
