/*
 * Shows one device's fax logs in a list, opening a log that is stored locally and downloading it
 * through FaxLogViewModel when it is not. The device comes from the launching intent's "DEVICE"
 * extra and picks the folder in which files named CFXLOG_<faxLogDate>.txt are looked up and
 * deleted. UI state lives in the view model's LiveData: showCheckBox switches the list between
 * open mode and multi-select mode, selectAll drives the check-all box, and download progress
 * updates are matched to rows by date. The share, download and delete buttons act on the adapter's
 * selected rows and then leave multi-select mode.
 */
package com.telbelia.faxgo.device.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.adorkable.iosdialog.ActionSheetDialog
import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.ActivityServerLogBinding
import com.telbelia.faxgo.device.adapter.FaxLogAdapter
import com.telbelia.faxgo.device.bean.FaxLog
import java.io.File

class FaxLogActivity : BaseActivity<ActivityServerLogBinding>(), View.OnClickListener {

    /**
     * Lazy, so the ViewModelProvider lookup runs on first use, after the activity exists; the
     * provider hands back the same view model across configuration changes.
     */
    private val viewModel: FaxLogViewModel by lazy { ViewModelProvider(this).get(FaxLogViewModel::class.java) }

    /**
     * Assigned in initViews; reading it before then throws.
     */
    private lateinit var faxLogAdapter: FaxLogAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_server_log
    }

    override fun getViewBinding(): ActivityServerLogBinding {
        return ActivityServerLogBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        initToolbar(findViewById(R.id.toolbar))
        binding.imageMultiSelect.setOnClickListener(this)
        binding.checkAll.setOnClickListener(this)
        binding.imageDeleteLog.setOnClickListener(this)
        binding.imageShareLog.setOnClickListener(this)
        binding.imageDownloadLog.setOnClickListener(this)

        // When the intent has no extras, neither the device nor the folder path is set here.
        intent.extras?.let {
            val device: Device? = it.getParcelable("DEVICE")
            viewModel.deviceLiveData.value = device
            // device may be null, and its productID is then passed to FileUtil as null.
            viewModel.faxLogFolderPath.value = FileUtil.getAPPFilesDir(this, device?.productID, FolderType.SERVERLOG.toString())
        }

        faxLogAdapter = FaxLogAdapter()
        faxLogAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as FaxLog
            // The !! expects showCheckBox to already hold a value; in select mode a tap toggles
            // the row's check instead of opening the log.
            if (viewModel.showCheckBox.value!!) {
                item.check = !item.check
                adapter.notifyItemChanged(position)
                // Ticked only when every row is selected, e.g. 5 rows with 5 selected; unticking
                // one row clears it without changing selectAll.
                binding.checkAll.isChecked = adapter.data.size == faxLogAdapter.selectedList.size
            } else {
                // Uses the same name pattern as the delete action, so a log is found by its date
                // alone.
                val log = viewModel.faxLogFolderPath.value + File.separator + "CFXLOG_${item.faxLogDate}.txt"
                if (File(log).exists()) {
                    val bundle = Bundle()
                    bundle.putString("FAX_LOG_FILE_PATH", log)
                    startActivity(FaxLogDetailActivity::class.java, bundle)
                } else {
                    // 不存在，下载文件。
                    val list = ArrayList<FaxLog>()
                    list.add(item)
                    viewModel.downloadFaxLog(list)
                }
            }
        }
        faxLogAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = adapter.data[position] as FaxLog
            // The check is set before showCheckBox flips, because the observer redraws rows
            // through showCheckBox(it); entering select mode leaves the pressed row checked, and
            // leaving it unchecks the row.
            item.check = !viewModel.showCheckBox.value!!
            viewModel.showCheckBox.value = !viewModel.showCheckBox.value!!
            true
        }
        // A tap on a view inside a row opens a sheet for that one log; re-download calls
        // downloadFaxLog even when the file is already present.
        faxLogAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as FaxLog
            ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(
                    resources.getString(R.string.action_redownload),
                    ActionSheetDialog.SheetItemColor.Blue
                ) {
                    val list = ArrayList<FaxLog>()
                    list.add(item)
                    viewModel.downloadFaxLog(list)
                }
                .addSheetItem(
                    resources.getString(R.string.action_share),
                    ActionSheetDialog.SheetItemColor.Blue
                ) {
                    viewModel.shareFaxLog(item.path)
                }.show()
        }

        val itemAnimator = binding.listServerLog.itemAnimator as
                SimpleItemAnimator
        // Without this, rows would flash on every notifyItemChanged sent by progress updates.
        itemAnimator.supportsChangeAnimations = false
        binding.listServerLog.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.listServerLog.layoutManager = LinearLayoutManager(this)
        binding.listServerLog.adapter = faxLogAdapter

        // Each emission replaces the whole adapter list.
        viewModel.getFaxLogList.observe(this, Observer { it ->
            faxLogAdapter.setList(it)
        })

        viewModel._downloadFaxLogLiveData.observe(this, Observer {
            it.progress?.let { progress ->
                // updateItem
                faxLogAdapter.data.forEachIndexed { index, log ->
                    log as FaxLog
                    // Every row whose date equals serverLogDate is updated. For example, progress
                    // 40 gives state 1, and 100 or more gives 2.
                    if (log.faxLogDate == progress.serverLogDate) {
                        log.progress = progress.progress
                        // 2: downloaded, 1: downloading
                        log.state = if (progress.progress >= 100) 2 else 1
                        faxLogAdapter.notifyItemChanged(index)
                    }
                }
            }
        })

        viewModel.showCheckBox.observe(this, Observer {
            if (it) {
                binding.imageMultiSelect.setImageResource(R.drawable.ic_log_select_cancel)
                binding.layoutActionMore.visibility = View.VISIBLE
                binding.checkAll.visibility = View.VISIBLE
            } else {
                // Resetting selectAll to false also runs its observer, which calls
                // faxLogAdapter.selectAll(false).
                binding.checkAll.isChecked = false
                viewModel.selectAll.value = false
                binding.imageMultiSelect.setImageResource(R.drawable.ic_log_select_all)
                binding.layoutActionMore.visibility = View.GONE
                binding.checkAll.visibility = View.GONE
            }
            faxLogAdapter.showCheckBox(it)
        })

        viewModel.selectAll.observe(this, Observer {
            faxLogAdapter.selectAll(it)
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_multi_select -> {
                viewModel.showCheckBox.value = !viewModel.showCheckBox.value!!
            }
            R.id.check_all -> {
                // The selectAll observer applies the new value to every row.
                viewModel.selectAll.value = !viewModel.selectAll.value!!
            }
            R.id.image_share_log -> { // share logs
                // The selection is passed on before select mode ends, because leaving it resets
                // selectAll.
                viewModel.shareFaxLogList(faxLogAdapter.selectedList)
                viewModel.showCheckBox.value = false
            }
            R.id.image_delete_log -> { // delete logs
                MaterialDialogUtil.showTipsDialog(
                    this,
                    R.string.tips_delete_logs_this_device,
                    R.string.action_ok,
                    R.string.action_cancel,
                    false
                ) { dialog, which ->
                    if (which == DialogAction.POSITIVE) {
                        // For each selected log, progress and state go back to 0 and the local
                        // file is deleted. After a successful delete, rows with canDownload false
                        // are removed and the rest are redrawn in place.
                        faxLogAdapter.selectedList.forEachIndexed { index, log ->
                            log as FaxLog
                            log.progress = 0
                            log.state = 0
                            val delete = FileUtil.deleteFile(viewModel.faxLogFolderPath.value + File.separator + "CFXLOG_${log.faxLogDate}.txt")
                            if (delete) {
                                if (!log.canDownload) {
                                    faxLogAdapter.remove(log)
                                } else {
                                    faxLogAdapter.notifyItemChanged(faxLogAdapter.data.indexOf(log))
                                }
                            }
                        }
                    } else {
                        dialog.dismiss()
                    }
                    // This runs for both buttons, so cancelling also leaves select mode.
                    viewModel.showCheckBox.value = false
                }
            }
            R.id.image_download_log -> { // download logs
                val list = faxLogAdapter.selectedList
                // As with share, the selection is read before select mode is switched off.
                viewModel.downloadFaxLog(list)
                viewModel.showCheckBox.value = false
            }
        }
    }
}
