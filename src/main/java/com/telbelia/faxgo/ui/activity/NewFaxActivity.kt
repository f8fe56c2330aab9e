/*
 * Composes an outgoing fax from a recipient list and a three-column grid of page thumbnails, with
 * an optional cover page. The cover switch being open means grid index 0 holds the cover; every
 * add, remove and replace below keeps that link. Pages arrive from the camera, the gallery (routed
 * through FaxDisposeAty back into the camera launcher), the file picker and converted files from
 * the view model, and EventBus cover events. Sending checks both lists and asks the view model for
 * devices, then shows a picker dialog; the chosen device starts conversion, whose progress and
 * result come back through uiState. Drafts are offered for loading on start and for saving on
 * back.
 */
package com.telbelia.faxgo.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.telbelia.faxgo.R
import com.telbelia.faxgo.adapter.DeviceSelectAdapter
import com.telbelia.faxgo.adapter.FaxRecipientAdapter
import com.telbelia.faxgo.adapter.FaxThumbnailAdapter
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.bean.FaxCover
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.bean.SendFaxConfig
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ScreenUtils
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.contacts.ContactActivity
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.customalbum.MultiImageSelector
import com.telbelia.faxgo.customcamera.ui.CameraAty
import com.telbelia.faxgo.databinding.ActivitySendfaxBinding
import com.telbelia.faxgo.faxcover.FaxCoverEditActivity
import com.telbelia.faxgo.faxcover.FaxCoverPreviewActivity
import com.telbelia.faxgo.faxdispose.ui.FaxDisposeAty
import com.telbelia.faxgo.ui.decoration.DividerGridItemDecoration
import com.telbelia.faxgo.ui.decoration.DividerItemDecoration
import com.telbelia.faxgo.ui.widget.popupwindow.SelectFaxPopupWindow
import com.leon.lfilepickerlibrary.LFilePicker
import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener so one onClick handles the recipient, settings, cover and send
 * buttons by view id.
 */
class NewFaxActivity : BaseActivity<ActivitySendfaxBinding>(), View.OnClickListener {

    /**
     * The native libraries are loaded in the instance initializer, so they are in place before
     * onCreate and before any page processing starts.
     */
    init {
        System.loadLibrary("opencv_java3")
        System.loadLibrary("faxDisposer")
    }

    /**
     * Lazy, so the provider is only created on first use, after the activity is attached; the view
     * model outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(NewFaxViewModel::class.java)
    }

    /**
     * Internal tags passed from showSelectWindow through checkPermission to actionDO to choose the
     * page source; only REQUEST_SELECT_FILE is also handed to the file picker.
     */
    companion object {
        const val REQUEST_TAKE_PHOTO = 100
        const val REQUEST_PICK_IMAGE = 101
        const val REQUEST_SELECT_FILE = 102
    }

    /**
     * Holds only the latest permission subscription; each checkPermission call overwrites it, and
     * onDestroy disposes whichever is current.
     */
    private var disposable: Disposable? = null
    private val rxPermissions = RxPermissions(this)
    private lateinit var faxRecipientAdapter: FaxRecipientAdapter
    private lateinit var imageAdapter: FaxThumbnailAdapter
    /**
     * Built on the first showTransformDialog call and reused after that.
     */
    private var transformDialog: MaterialDialog? = null

    /**
     * The returned contacts replace the whole recipient list, including any blank rows.
     */
    private val contactActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == RESULT_OK) {
            val data = it.data
            data?.getParcelableArrayListExtra<FaxNumberContact>("FAX_NUMBER_LIST")?.let {
                faxRecipientAdapter.setRecipientData(it)
            }
        }
    }

    /**
     * Shared by the camera and gallery flows, which both return a FaxPage under "imagePath". With
     * the cover switch open the page goes to index 1 so the cover stays at 0; otherwise it goes to
     * index 0. Either way the newest page appears first after the cover.
     */
    private val takePhotoActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == RESULT_OK) {
            val data = it.data
            if (data != null) {
                //拍照
                val fax = data.getSerializableExtra("imagePath") as FaxPage?
                fax?.run {
                    // Stickers stay on the page so a later item click can hand them back to the
                    // editor under "STICKERS".
                    cacheStickers = data.getParcelableArrayListExtra("STICKER_LIST")
                    val isOpen = binding.switchCoverPage.isOpened
                    if (isOpen){
                        imageAdapter.addData(1, this)
                    }else{
                        imageAdapter.addData(0, this)
                    }
                }
            }
        }
    }

    /**
     * Gallery picks are not added directly. The first path goes to FaxDisposeAty as "fax" and the
     * whole list as "imageList", and its result comes back through takePhotoActivityLauncher, so
     * the page is inserted like a camera shot. A missing or empty selection does nothing.
     */
    private val pickImageActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                //从图库选择图片
                val selectList =
                    it.data?.getSerializableExtra("selectResult") as ArrayList<String>?
                if (selectList != null && selectList.size > 0) {
                    val intent = Intent(this, FaxDisposeAty::class.java)
                    intent.putExtra("fax", selectList[0] as Serializable)
                    intent.putExtra("imageList", selectList as Serializable)
                    intent.putExtra("mode", 10)
                    takePhotoActivityLauncher.launch(intent)
                }
            }
        }

    /**
     * Only the paths are passed on here; the view model converts them and the pages arrive through
     * the addToGridFromFile observer.
     */
    private val selectFileActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val list = it.data?.getStringArrayListExtra("paths")
                list?.let {
                    viewModel.addToGridFromFile(list.toMutableList())
                }
            }
        }

    /**
     * Replaces the page at viewModel.clickPosition, which the item click listener records just
     * before launching the editor.
     */
    private val faxEditActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            val data = it.data
            if (data != null) {
                val newFax = data.getSerializableExtra("editResult") as FaxPage?
                newFax?.let {
                    it.cacheStickers = data.getParcelableArrayListExtra("STICKER_LIST")
                    imageAdapter.setData(viewModel.clickPosition, it)
                }
            }
        }
    }

    /**
     * The stored config is replaced only when a non-null config comes back; a cancelled screen
     * keeps the previous one.
     */
    private val sendFaxConfigActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val sendFaxConfig = it.data?.getParcelableExtra<SendFaxConfig>("SEND_FAX_CONFIG")
            sendFaxConfig?.run {
                viewModel.sendFaxConfig = sendFaxConfig
            }
        }
    }

    override fun getViewBinding() = ActivitySendfaxBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int = R.layout.activity_sendfax

    /**
     * Releases the permission subscription and the EventBus registration made at the end of
     * initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every cover event points at the same fixed file name in the DISPOSE cache folder. If the
     * switch is already open, the cover at index 0 is replaced. Otherwise it is inserted at 0 and
     * the switch is opened, so an open switch still means index 0 is the cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaxCoverEvent(e: FaxCover) {
        viewModel.faxCover = e
        val file = FileUtil.getAPPCacheFolder(this, FolderType.DISPOSE) + File.separator + "faxcover_templete.png"
        val fax = FaxPage(file).apply {
            binaryPath = file
            isFaxCover = true
        }
        if (binding.switchCoverPage.isOpened) {
            imageAdapter.setData(0, fax)
        } else {
            imageAdapter.addData(0, fax)
            binding.switchCoverPage.isOpened = true
        }
    }

    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener { goBack() }
        binding.textAddRecipients.setOnClickListener(this)
        binding.imageSendFaxSetting.setOnClickListener(this)
        binding.layoutCoverPage.setOnClickListener(this)
        binding.btnSend.setOnClickListener(this)
        imageAdapter = FaxThumbnailAdapter()
        binding.recyclerview.run {
            // Three columns, matched by the span count given to the grid decoration.
            layoutManager = GridLayoutManager(this@NewFaxActivity, 3)
            addItemDecoration(DividerGridItemDecoration(3, 20, false))
        }
        // The add-page footer opens the same source popup as tapping a grid image.
        val footerView = getFooterView {
            showSelectWindow()
        }
        imageAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Deleting index 0 while the switch is open removes the cover, so the switch is
                // closed too, keeping the switch and the grid in step.
                R.id.delete_markview -> {
                    if (position == 0 && binding.switchCoverPage.isOpened) {
                        binding.switchCoverPage.isOpened = false
                    }
                    adapter.removeAt(position)
                }
                R.id.iv_faxinfo_grid -> {
                    showSelectWindow()
                }
            }
        }
        // Position 0 with the switch open is the cover, so it opens the preview. FAX_COVER_PAGE
        // there is the current page count, cover included. Any other page opens the editor, whose
        // result returns through faxEditActivityLauncher.
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            viewModel.clickPosition = position
            val fp = adapter.data[position] as FaxPage
            if (position == 0 && binding.switchCoverPage.isOpened) {
                val intent = Intent(this, FaxCoverPreviewActivity::class.java)
                intent.putExtra("FAX_COVER", viewModel.faxCover)
                intent.putParcelableArrayListExtra("To", faxRecipientAdapter.getRecipientData())
                intent.putExtra("FAX_COVER_PAGE", imageAdapter.data.size)
                startActivity(intent)
            } else {
                val bundle = Bundle()
                bundle.putParcelableArrayList("STICKERS", fp.cacheStickers)
                val intent = Intent(this, FaxDisposeAty::class.java)
                intent.putExtra("mode", 8)
                intent.putExtra("fax", fp as Serializable)
                intent.putExtras(bundle)
                faxEditActivityLauncher.launch(intent)
            }
        }
        imageAdapter.addFooterView(footerView)
        // Lets the add-page footer take a grid cell after the last page rather than a full-width
        // row.
        imageAdapter.footerViewAsFlow = true
        binding.recyclerview.adapter = imageAdapter

        faxRecipientAdapter = FaxRecipientAdapter()
        // In a recipient row, the directory button opens the contact picker (its result replaces
        // the list) and the delete button removes only that row.
        faxRecipientAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ib_directories -> {
                    val intent = Intent(this, ContactActivity::class.java)
                    intent.putExtra("state", 14)
                    contactActivityLauncher.launch(intent)
                }
                R.id.deleteRecipients -> {
                    adapter.removeAt(position)
                }
            }
        }
        binding.lvAddresseeInfo.run {
            layoutManager = LinearLayoutManager(this@NewFaxActivity)
            addItemDecoration(DividerItemDecoration(this@NewFaxActivity, 1))
            adapter = faxRecipientAdapter
        }

        // Album pages are inserted at the front of the grid.
        viewModel.addToGridFromAlbum.observe(this){
            imageAdapter.addData(0, it)
        }
        // The loading dialog stays up until the converted pages arrive; they are then appended
        // after all existing pages.
        viewModel.addToGridFromFile.observe(this){
            if (it.isLoading) showLoadingDialog("")
            it.isSuccess?.run {
                imageAdapter.addData(this)
                dismissLoadingDialog()
            }
        }
        // The activity finishes only when saving returns true; on false the dialog is dismissed
        // and the screen stays open.
        viewModel.saveDraftResultLiveData.observe(this){
            if (it.isLoading) showLoadingDialog("")
            it.isSuccess?.run {
                dismissLoadingDialog()
                if (this){
                    finish()
                }
            }
        }
        // When a draft exists, the user is asked to load it: positive reads it (the result arrives
        // through getDraftLiveData) and negative deletes it.
        viewModel.draftExistLiveData.observe(this){
            if (it){
                MaterialDialogUtil.showTipsDialog(
                    this,
                    R.string.tips_ask_load_the_draft,
                    R.string.action_load_draft,
                    R.string.action_start_afresh,
                    false
                ) { _, which ->
                    when(which){
                        DialogAction.POSITIVE -> {
                            viewModel.readDraft()
                        }
                        DialogAction.NEGATIVE -> {
                            viewModel.deleteDraft()
                        }
                        else -> {}
                    }
                }

            }
        }
        // Rebuilds both lists from the draft, turning each name/fax pair into a contact row and
        // each stored path into a page, and replaces whatever the grid and recipient list held.
        viewModel.getDraftLiveData.observe(this){ draft ->
            draft?.run {
                val recipients = ArrayList<FaxNumberContact>()
                this.recipients?.forEach {
                    recipients.add(FaxNumberContact(belonger = it.name, number = it.fax))
                }
                val fps = ArrayList<FaxPage>()
                faxRecipientAdapter.setList(recipients)
                this.faxPages?.forEach {
                    val fp = FaxPage(it).apply {
                        binaryPath = it
                    }
                    fps.add(fp)
                }
                imageAdapter.setList(fps)
            }
        }
        // Drives the conversion dialog: a loading state shows it, each progress value advances the
        // bar by that amount, and success dismisses it, posts the result on EventBus and closes
        // the screen.
        viewModel.uiState.observe(this){
            if (it.isLoading) {
                showTransformDialog()
            }
            it.progress?.run {
                transformDialog?.incrementProgress(this)
            }
            it.isSuccess?.let { result ->
                dismissTransformDialog()
                EventBus.getDefault().post(result)
                finish()
            }
        }

        // Launch extras can preset the screen: TIF_PATH goes to resolveTiffPath, FILE_PATH is
        // converted like a picked file, and FAX_NUMBER_LIST preloads recipients.
        intent.extras?.run {
            val tifPath = getString("TIF_PATH")
            val titleText = getString("TITLE_TEXT")
            val faxFilePath = getString("FILE_PATH")
            binding.textTitle.text = titleText
            if (tifPath != null) {
                viewModel.resolveTiffPath(tifPath)
            }
            if (faxFilePath != null) {
                viewModel.addToGridFromFile(
                    mutableListOf(faxFilePath)
                )
            }
            val list = getParcelableArrayList<FaxNumberContact>("FAX_NUMBER_LIST")
            list?.run {
                faxRecipientAdapter.addData(this)
            }
        }
        // The draft check runs after the extras are applied; its answer comes back through the
        // observers set up above.
        viewModel.getDraft()
        // Ensures at least one blank recipient row, so a fresh screen always shows a number field.
        if (faxRecipientAdapter.data.size < 1) {
            faxRecipientAdapter.addData(FaxNumberContact())
        }
        EventBus.getDefault().register(this)
        // One device dialog is built here and reused every time deviceList emits.
        val adapter = DeviceSelectAdapter(R.layout.item_select_device)
        val dialog = MaterialDialog.Builder(this)
            .contentColor(ContextCompat.getColor(this,R.color.colorToolbar))
            .content(R.string.tips_please_choose_device_to_send_fax)
            .adapter(adapter, LinearLayoutManager(this))
            .build()
        // deviceList answers a send request: an empty list only shows a toast, otherwise the rows
        // are filled and the dialog shown.
        viewModel.deviceList.observe(this){
            if (it.isEmpty()) {
                ToastUtil.showShort(this, resources.getString(R.string.tips_no_device_send_fax))
            } else {
                adapter.setList(it)
                dialog.show()
                // The dialog is reused, so the divider is added only on first show; adding it on
                // each show would stack dividers.
                if (dialog.recyclerView.itemDecorationCount == 0) {
                    dialog.recyclerView.addItemDecoration(
                        androidx.recyclerview.widget.DividerItemDecoration(
                            this,
                            androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
                        )
                    )
                }
                // The listener is reset on each emission so it indexes the latest device list. The
                // chosen device, the current recipients and the current pages go to
                // generateTiffPath, whose progress comes back through uiState.
                adapter.setOnItemClickListener { adapter, view, position ->
                    val device = it[position]
                    val recipients = faxRecipientAdapter.getRecipientData()
                    val faxPages = imageAdapter.data
                    viewModel.generateTiffPath(device, recipients, faxPages)
                    dialog.dismiss()
                }
            }
        }
        // Line-status updates refresh the rows of the same adapter the open device dialog shows.
        viewModel.getDeviceLineStatus.observe(this){
            adapter.setList(it)
        }
    }

    /**
     * Inflated against the RecyclerView for its layout params but not attached (false), since the
     * adapter attaches it as the footer; only the add_fax_page image gets the listener.
     */
    private fun getFooterView(listener: View.OnClickListener): View {
        val footerView =
            layoutInflater.inflate(R.layout.add_faxpage_footer_view, binding.recyclerview, false)
                .apply {
                    val footImageView = findViewById<ImageView>(R.id.add_fax_page)!!
                    footImageView.setOnClickListener(listener)
                }
        return footerView
    }

    /**
     * The bar is determinate, with its maximum fixed to the page count at the moment the dialog is
     * first built. It cannot be cancelled, so the user cannot dismiss it during conversion.
     */
    private fun showTransformDialog(){
        transformDialog ?: run {
            transformDialog = MaterialDialog.Builder(this)
                .title(R.string.tips_generate_fax_files)
                .content(R.string.tips_transforming)
                .progress(false, imageAdapter.data.size, false)
                .cancelable(false)
                .build()
        }
        transformDialog?.show()
    }

    private fun dismissTransformDialog(){
        transformDialog?.dismiss()
    }

    /**
     * With pages in the grid, the user is asked whether to save. Save leaves the finish to the
     * saveDraftResultLiveData observer once saving succeeds; any other choice deletes the draft
     * and closes at once. With no pages the screen closes and the draft is left untouched.
     */
    private fun goBack(){
        if (imageAdapter.data.size > 0){
            MaterialDialogUtil.showTipsDialog(
                this,
                R.string.tips_ask_save_the_draft,
                R.string.action_save,
                R.string.action_do_not_save,
                true
            ) { _, which ->
                when(which){
                    DialogAction.POSITIVE -> {
                        viewModel.saveDraft(faxRecipientAdapter.data, imageAdapter.data)
                    }
                    else -> {
                        viewModel.deleteDraft()
                        finish()
                    }
                }

            }
        }else{
            finish()
        }
    }

    /**
     * Back goes through goBack, so it shows the same save prompt as the toolbar arrow.
     */
    override fun onBackPressed() {
        goBack()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Adds a blank recipient row.
            R.id.text_addRecipients -> {
                faxRecipientAdapter.addData(FaxNumberContact())
            }
            R.id.image_send_fax_setting -> {
                val intent = Intent(this, SendFaxSettingActivity::class.java)
                sendFaxConfigActivityLauncher.launch(intent)
            }
            // When the cover is on, this removes index 0 and closes the switch. Otherwise it opens
            // the cover editor with the page count plus one for the cover to be added; the
            // editor's result comes back as a FaxCover event in onFaxCoverEvent.
            R.id.layout_cover_page -> {
                if (binding.switchCoverPage.isOpened) {
                    imageAdapter.removeAt(0)
                    binding.switchCoverPage.isOpened = false
                } else {
                    val intent = Intent(this, FaxCoverEditActivity::class.java)
                    intent.putExtra("FAX_COVER_PAGE", imageAdapter.data.size + 1)
                    intent.putParcelableArrayListExtra("To", faxRecipientAdapter.getRecipientData())
                    intent.putExtra("FAX_COVER", viewModel.faxCover)
                    startActivity(intent)
                }
            }
            // Pages are checked before recipients, so an empty grid is reported first. Only when
            // both are non-empty does sendFax run, and the device list comes back through the
            // deviceList observer.
            R.id.btn_send -> {
                val recipients = faxRecipientAdapter.getRecipientData()
                val imageList = imageAdapter.data
                when {
                    imageList.size <= 0 -> {
                        ToastUtil.showMessage(this, R.string.tips_fax_content_cant_empty)
                    }
                    recipients.size <= 0 -> {
                        ToastUtil.showMessage(this, R.string.tips_recipient_not_null)
                    }
                    else -> {
                        viewModel.sendFax(recipients, imageList)
                    }
                }
            }
        }
    }

    /**
     * The soft keyboard is hidden before the popup appears, and each of its actions passes through
     * the permission check with its own request code.
     */
    private fun showSelectWindow() {
        ScreenUtils.hideInputWindow(this)
        val popupWindow =
            SelectFaxPopupWindow(this, object : SelectFaxPopupWindow.OnActionClickListener {
                override fun takePhoto() {
                    checkPermission(REQUEST_TAKE_PHOTO)
                }

                override fun pickPhoto() {
                    checkPermission(REQUEST_PICK_IMAGE)
                }

                override fun selectFile() {
                    checkPermission(REQUEST_SELECT_FILE)
                }
            })
        popupWindow.showAtLocation(binding.ll, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * requestEachCombined emits one combined result. granted means all three permissions were
     * granted. shouldShowRequestPermissionRationale covers a denial that can still be asked again.
     * The last branch is a permanent denial, which sends the user to the settings screen.
     */
    private fun checkPermission(requestCode: Int) {
        disposable = rxPermissions.requestEachCombined(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe {
            if (it.granted) {
                // On Android 11 (API 30) and later, all-files access is also needed. Without it
                // the system settings screen opens and the action is not run, so the user must
                // pick the source again after granting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        actionDO(requestCode)
                    } else {
                        //request for the permission
                        val intent1 = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        startActivity(intent1)
                    }
                } else {
                    actionDO(requestCode)
                }
            } else if (it.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                ToastUtil.showShort(
                    this,
                    R.string.mis_error_no_permission
                )
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                MaterialDialogUtil.showTipsDialog(
                    this,
                    R.string.text_open_access,
                    R.string.text_leave_for,
                    R.string.action_cancel,
                    false,
                    ::gotoSettingsActivity
                )
            }
        }
    }


    /**
     * The signature matches the dialog callback, so it can be passed as ::gotoSettingsActivity.
     * Positive opens this package's app-details settings; any other button just dismisses the
     * dialog.
     */
    private fun gotoSettingsActivity(dialog: MaterialDialog, which: DialogAction){
        when(which){
            DialogAction.POSITIVE -> {
                val packageURI: Uri = Uri.fromParts("package", packageName, null)
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = packageURI
                startActivity(intent)
            }
            else -> {
                dialog.dismiss()
            }
        }
    }


    /**
     * Maps a request code to a page source. Camera and gallery results both end in
     * takePhotoActivityLauncher (the gallery via FaxDisposeAty), and files end in
     * selectFileActivityLauncher. Any other code does nothing.
     */
    private fun actionDO(requestCode: Int) {
        when (requestCode) {
            REQUEST_TAKE_PHOTO -> {
                val intent = Intent(this, CameraAty::class.java)
                takePhotoActivityLauncher.launch(intent)
            }
            REQUEST_PICK_IMAGE -> {
                // Single selection with the in-selector camera hidden; its result is handled by
                // pickImageActivityLauncher.
                MultiImageSelector.create().single().showCamera(false).cameraMode(0).launcher(this, pickImageActivityLauncher)
            }
            REQUEST_SELECT_FILE -> {
                LFilePicker()
                        .withActivity(this)
                        .withTitle(getString(R.string.text_select_file))
                        .withRequestCode(requestCode)
                        .launch(selectFileActivityLauncher)
            }
        }
    }
}
