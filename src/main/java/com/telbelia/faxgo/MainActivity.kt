/*
 * Hosts the main screen, where three fax lists (received, sent, deleted) are stacked in one
 * container and switched by hiding and showing them. The fragment switching is driven by
 * MainViewModel.positionIndex. Every tab change, whether from the indicator titles, the three box
 * buttons, a new-fax result or an EventBus event, both moves the indicator through
 * fragmentContainerHelper.handlePageSelected and writes the new index to positionIndex, so the
 * indicator and the visible fragment stay in step. The device list from deviceCountLiveData feeds
 * the popup adapter, the empty-state layout, the unread badge and the connection icon. onCreate
 * must assign the fragments before anything touches them, and the EventBus registration made there
 * is undone in onDestroy.
 */
package com.telbelia.faxgo

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.bean.SendFaxResult
import com.telbelia.faxgo.common.ActivityCollector
import com.telbelia.faxgo.common.constant.DeviceStatusConstant
import com.telbelia.faxgo.common.utils.CircleColorUtil
import com.telbelia.faxgo.common.utils.DensityUtil
import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.contacts.ContactActivity
import com.telbelia.faxgo.database.entity.DeviceWithFaxesCount
import com.telbelia.faxgo.databinding.ActivityMainBinding
import com.telbelia.faxgo.device.ui.DeviceListActivity
import com.telbelia.faxgo.login.ui.LoginActivity
import com.telbelia.faxgo.main.MainViewModel
import com.telbelia.faxgo.main.adapter.DeviceMainAdapter
import com.telbelia.faxgo.main.ui.BindPhoneNumberFragment
import com.telbelia.faxgo.main.ui.DeletedFaxFragment
import com.telbelia.faxgo.main.ui.ReceivedFaxFragment
import com.telbelia.faxgo.main.ui.SendFaxFragment
import com.telbelia.faxgo.main.widget.DeviceListPopupWindow
import com.telbelia.faxgo.main.widget.GuideView
import com.telbelia.faxgo.main.widget.MainPagerTitleView
import com.telbelia.faxgo.service.BroadcastPacketService
import com.telbelia.faxgo.service.KeepAlivePollingService
import com.telbelia.faxgo.ui.activity.HelpActivity
import com.telbelia.faxgo.ui.activity.MyFavouriteActivity
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import com.telbelia.faxgo.ui.activity.SettingActivity
import com.vector.update_app.utils.AppUpdateUtils

import java.util.Timer
import java.util.TimerTask

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import q.rorbin.badgeview.QBadgeView

/**
 * Implements View.OnClickListener so that one onClick handles every drawer, toolbar and box-button
 * click, dispatching by view id.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), View.OnClickListener {
    /**
     * These fields are assigned only in initFragments, with either new instances or the ones the
     * FragmentManager restored. The positionIndex observer, the new-fax handlers and the toolbar
     * click all need them assigned first.
     */
    private lateinit var mReceivedFaxFragment: ReceivedFaxFragment
    private lateinit var mSendFaxFragment: SendFaxFragment
    private lateinit var mDeletedFaxFragment: DeletedFaxFragment

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance outlives
     * configuration-change recreation while the fragments here are looked up again.
     */
    val viewModel: MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }
    /**
     * Only moves the magic indicator. It does not switch fragments, which is why each caller also
     * sets viewModel.positionIndex.
     */
    val fragmentContainerHelper = FragmentContainerHelper()
    private lateinit var adapter: DeviceMainAdapter
    private lateinit var deviceListPopupWindow: DeviceListPopupWindow
    /**
     * Double-back-to-exit flag: it stays true for 2000 ms after the first back press, and a second
     * press in that window exits.
     */
    private var exit = false
    /**
     * Kept as a field so that onDestroy can stop the same service that initViews started.
     */
    private lateinit var broadcastPacketIntent: Intent

    /**
     * Result of NewFaxActivity. Only RESULT_OK with a non-null SendFaxResult under
     * "SEND_FAX_RESULT" does anything. A cancel or a missing extra leaves the screen unchanged.
     */
    private val sendFaxActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val sendFaxResult = result.data?.getParcelableExtra<SendFaxResult>("SEND_FAX_RESULT")
            if (sendFaxResult != null) {
                // Switches to tab 1 (sent) before handing the fax to SendFaxFragment, so the
                // upload happens in the list the user is now looking at.
                fragmentContainerHelper.handlePageSelected(1)
                viewModel.positionIndex.value = 1
                mSendFaxFragment.uploadFax(sendFaxResult)
            }
        }
    }

    /**
     * EventBus handler with the same three steps as the activity-result path. With the default
     * thread mode it runs on the posting thread, and LiveData.value may only be set on the main
     * thread, so posts must come from the main thread.
     */
    @Subscribe
    fun onSendFaxEvent(sendFaxResult: SendFaxResult) {
        fragmentContainerHelper.handlePageSelected(1)
        viewModel.positionIndex.value = 1
        mSendFaxFragment.uploadFax(sendFaxResult)
    }

    /**
     * Wires every click to onClick, builds the three-title indicator and starts both background
     * services.
     */
    override fun initViews() {
        binding.layoutDrawer.layoutSetting.setOnClickListener(this)
        binding.layoutDrawer.layoutHelp.setOnClickListener(this)
        binding.layoutDrawer.layoutContact.setOnClickListener(this)
        binding.layoutDrawer.layoutFavourite.setOnClickListener(this)
        binding.layoutDrawer.layoutDevice.setOnClickListener(this)
        binding.activityMainContent.actionSendFax.setOnClickListener(this)
        binding.activityMainContent.textNavUserDefaultHeadImg.setOnClickListener(this)
        binding.activityMainContent.textFunction.setOnClickListener(this)
        binding.layoutDrawer.textExitLogin.setOnClickListener(this)
        binding.activityMainContent.textFaxgo.setOnClickListener(this)
        binding.activityMainContent.actionDevice.setOnClickListener(this)
        binding.activityMainContent.layoutContentMain.ivReceiveBox.setOnClickListener(this)
        binding.activityMainContent.layoutContentMain.ivSendBox.setOnClickListener(this)
        binding.activityMainContent.layoutContentMain.ivDeleteBox.setOnClickListener(this)
        // Both lists are indexed by tab position 0 = receive, 1 = send, 2 = delete. This must
        // match getCount and the branches of the positionIndex observer.
        val selectedIcons = listOf(R.drawable.ic_receive_box_selected, R.drawable.ic_send_box_selected, R.drawable.ic_delete_box_selected)
        val normalIcons = listOf(R.drawable.ic_receive_box_normal, R.drawable.ic_send_box_normal, R.drawable.ic_delete_box_normal)
        val navigator = CommonNavigator(this)
        // In adjust mode the titles stretch to fill the navigator width instead of scrolling.
        navigator.adjustMode = true // 调整
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return 3
            }

            // Each title is a MainPagerTitleView wrapped in a BadgePagerTitleView. It holds a
            // selected and a normal bitmap for its index, decoded on every call. Its click does
            // the same two steps as the box buttons in onClick.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val mainPagerTitleView = MainPagerTitleView(context)
                var bitmap = BitmapFactory.decodeResource(navigator.resources, selectedIcons[index])
                mainPagerTitleView.mBitmap = bitmap
                bitmap = BitmapFactory.decodeResource(navigator.resources, normalIcons[index])
                mainPagerTitleView.mNormalBitmap = bitmap
                mainPagerTitleView.mClipColor = Color.WHITE
                mainPagerTitleView.setOnClickListener {
                    fragmentContainerHelper.handlePageSelected(index)
                    viewModel.positionIndex.value = index
                }
                badgePagerTitleView.innerPagerTitleView = mainPagerTitleView
                return badgePagerTitleView
            }

            // The line is the sidebar dimension minus yOffset at top and bottom, leaving a 1 dp
            // gap on each side. For example, a 40 px dimension with dp2px(1) = 3 gives lineHeight
            // 34 and yOffset 3.
            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                val height = navigator.resources.getDimension(R.dimen.sideBarWidth)
                val yOffset = DensityUtil.dp2px(context, 1f)
                linePagerIndicator.lineHeight = height - (yOffset * 2)
                linePagerIndicator.roundRadius = DensityUtil.dp2px(context, 5.0f).toFloat()
                linePagerIndicator.yOffset = yOffset.toFloat()
                linePagerIndicator.setColors(Color.parseColor("#CB1672"))
                return linePagerIndicator
            }
        }
        // The navigator must be set before the helper is attached, because handlePageSelected then
        // drives this indicator.
        binding.activityMainContent.layoutContentMain.magicIndicator.navigator = navigator
        fragmentContainerHelper.attachMagicIndicator(binding.activityMainContent.layoutContentMain.magicIndicator)
        // Both services are started on every call to initViews. Only the broadcast one is stopped,
        // in onDestroy.
        broadcastPacketIntent = Intent(this, BroadcastPacketService::class.java)
        startService(broadcastPacketIntent)
        startService(Intent(this, KeepAlivePollingService::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.activityMainContent.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The badge is bound to the receive-box icon and later shows the selected device's count.
        // Exact mode shows the full number rather than a capped one.
        val badgeView = QBadgeView(this)
        badgeView.isExactMode = true
        badgeView.badgeGravity = Gravity.END or Gravity.CENTER_VERTICAL
        badgeView.setBadgeBackgroundColor(Color.parseColor("#FB4A47"))
        badgeView.bindTarget(binding.activityMainContent.layoutContentMain.ivReceiveBox)

        adapter = DeviceMainAdapter()
        // Row 0 is treated as the all-devices entry, and any other row selects that single device.
        // The cast assumes the adapter holds DeviceWithFaxesCount items.
        adapter.setOnItemClickListener { adapter, _, pos ->
            val deviceList = adapter.data as MutableList<DeviceWithFaxesCount>
            val deviceWithFaxesCount = deviceList[pos]
            if (pos == 0) {
                viewModel.selectAllDevice(deviceList)
            } else {
                viewModel.selectSingleDevice(deviceList, deviceWithFaxesCount)
            }
            deviceListPopupWindow.dismiss()
        }
        // Created after the listener that dismisses it. No click can reach that listener before
        // this assignment.
        deviceListPopupWindow = DeviceListPopupWindow(this, adapter)

        // Must run before the observers below, which reference the lateinit fragment fields.
        initFragments(savedInstanceState)
        // Resets all three buttons to their unselected look, then highlights the chosen one and
        // shows only its fragment. The chosen button gets the _normal icon on a selected
        // background, while clearImageSelection puts the _selected icons on the rest. Any index
        // outside 0..2 leaves every button unhighlighted and the transaction uncommitted.
        viewModel.positionIndex.observe(this) { position: Int ->
            clearImageSelection()
            val transaction = supportFragmentManager.beginTransaction()
            when (position) {
                0 -> {
                    binding.activityMainContent.layoutContentMain.ivReceiveBox.setImageResource(R.drawable.ic_receive_box_normal)
                    binding.activityMainContent.layoutContentMain.ivReceiveBox.setBackgroundResource(R.drawable.shape_left_main_nav_selected)
                    // commitAllowingStateLoss avoids an exception when the index changes after
                    // onSaveInstanceState. The hide/show state may then be lost on recreation.
                    transaction.show(mReceivedFaxFragment).hide(mSendFaxFragment).hide(mDeletedFaxFragment).commitAllowingStateLoss()
                }

                1 -> {
                    binding.activityMainContent.layoutContentMain.ivSendBox.setImageResource(R.drawable.ic_send_box_normal)
                    binding.activityMainContent.layoutContentMain.ivSendBox.setBackgroundResource(R.drawable.shape_center_main_nav_selected)
                    transaction.hide(mReceivedFaxFragment).show(mSendFaxFragment).hide(mDeletedFaxFragment).commitAllowingStateLoss()
                }

                2 -> {
                    binding.activityMainContent.layoutContentMain.ivDeleteBox.setImageResource(R.drawable.ic_delete_box_normal)
                    binding.activityMainContent.layoutContentMain.ivDeleteBox.setBackgroundResource(R.drawable.shape_right_main_nav_selected)
                    transaction.hide(mReceivedFaxFragment).hide(mSendFaxFragment).show(mDeletedFaxFragment).commitAllowingStateLoss()
                }
            }
        }
        // An empty list swaps in the no-device layout. Otherwise the first selected item sets the
        // badge, the title text and the status icon. When no item is selected, those three keep
        // their previous values.
        viewModel.deviceCountLiveData.observe(this) {
            if (it.isEmpty()) {
                binding.activityMainContent.layoutContentMain.layoutNoDevice.visibility = View.VISIBLE
                binding.activityMainContent.layoutContentMain.layoutReceiveFax.visibility = View.GONE
            }else {
                binding.activityMainContent.layoutContentMain.layoutNoDevice.visibility = View.GONE
                binding.activityMainContent.layoutContentMain.layoutReceiveFax.visibility = View.VISIBLE
            }
            adapter.setList(it)
            val selectedList = it.filter { item ->
                item.selected
            }
            val connectFailedList = it.filter { item ->
                item.connectStatus == DeviceStatusConstant.CONNECT_FAILED
            }
            if (selectedList.isNotEmpty()) {
                val selectedDevice = selectedList[0]
                badgeView.setBadgeNumber(selectedDevice.count)
                // All devices is recognised by comparing its name with the text_all_devices
                // string. The icon then appears only if some device failed. For example,
                // [All(selected, count 5), A(LOCAL_CONNECT), B(CONNECT_FAILED)] gives badge 5 and
                // the failed icon.
                if (selectedDevice.serverName == resources.getString(R.string.text_all_devices)) {
                    if (connectFailedList.isNotEmpty()) {
                        binding.activityMainContent.imageDeviceStatus.visibility = View.VISIBLE
                        binding.activityMainContent.imageDeviceStatus.setImageResource(R.drawable.ic_connect_failed_mini)
                    }else {
                        binding.activityMainContent.imageDeviceStatus.visibility = View.GONE
                    }
                }else {
                    // Only GONE is turned back to VISIBLE, because the all-devices branch hides
                    // the icon.
                    if (binding.activityMainContent.imageDeviceStatus.visibility == View.GONE) {
                        binding.activityMainContent.imageDeviceStatus.visibility = View.VISIBLE
                    }
                    if (selectedList[0].connectStatus == DeviceStatusConstant.LOCAL_CONNECT) {
                        binding.activityMainContent.imageDeviceStatus.setImageResource(R.drawable.ic_local_connect_mini)
                    }else if (selectedList[0].connectStatus == DeviceStatusConstant.REMOTE_CONNECT) {
                        binding.activityMainContent.imageDeviceStatus.setImageResource(R.drawable.ic_remote_connect_mini)
                    }else {
                        binding.activityMainContent.imageDeviceStatus.setImageResource(R.drawable.ic_connect_failed_mini)
                    }
                }
                binding.activityMainContent.textFunction.text = selectedList[0].serverName
            }
        }
        // Both the toolbar avatar and the drawer header avatar follow the name LiveData.
        viewModel.showUserNameLiveData.observe(this) {
            binding.activityMainContent.textNavUserDefaultHeadImg.setTitleText(it)
            binding.layoutNavHeaderMain.textUserDefaultHeadImg.setTitleText(it)
        }
        // Read once at creation, so later changes to usernameLiveData do not reach the login text
        // or the avatar colours.
        val username = viewModel.usernameLiveData.value
        binding.layoutNavHeaderMain.textLoginUsername.text = username
        CircleColorUtil.setColorValue(username,binding.activityMainContent.textNavUserDefaultHeadImg,this)
        CircleColorUtil.setColorValue(username,binding.layoutNavHeaderMain.textUserDefaultHeadImg,this)
        AppUpdateUtils.update(this)
        // 检查用户是否已经绑定邮箱或手机号
        if (TextUtils.isEmpty(viewModel.user.email) && TextUtils.isEmpty(viewModel.user.phone)) {
            showBindPhoneNumberDialog()
        }
        // Starts the two-step guide. Clicking the first guide opens the send-fax guide.
        setGuideView()
        // Registered after the fragments exist, because onSendFaxEvent uses mSendFaxFragment.
        EventBus.getDefault().register(this)
        // A FILE_PATH passed to this activity is forwarded to NewFaxActivity through
        // startActivity, not the launcher, so that send does not come back through
        // sendFaxActivityLauncher.
        intent.extras?.let { bundle ->
            bundle.getString("FILE_PATH")?.let {
                startActivity(NewFaxActivity::class.java, Bundle().apply {
                    putString("FILE_PATH",it)
                })
            }
        }
    }

    /**
     * On first creation it makes the three fragments and adds them to content_main, tagged with
     * their class names. On recreation the FragmentManager has already restored them, so they are
     * looked up by the same tags, and adding them again would duplicate them. The casts throw if a
     * tag is missing. In the restore branch the committed transaction is empty.
     */
    private fun initFragments(savedInstanceState: Bundle?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (savedInstanceState == null) {
            mReceivedFaxFragment = ReceivedFaxFragment.getInstance()
            mSendFaxFragment = SendFaxFragment.instance
            mDeletedFaxFragment = DeletedFaxFragment.getInstance()
            transaction.add(R.id.content_main, mReceivedFaxFragment, ReceivedFaxFragment::class.java.name)
            transaction.add(R.id.content_main, mSendFaxFragment, SendFaxFragment::class.java.name)
            transaction.add(R.id.content_main, mDeletedFaxFragment, DeletedFaxFragment::class.java.name)
        } else {
            mReceivedFaxFragment = supportFragmentManager.findFragmentByTag(ReceivedFaxFragment::class.java.name) as ReceivedFaxFragment
            mSendFaxFragment = supportFragmentManager.findFragmentByTag(SendFaxFragment::class.java.name) as SendFaxFragment
            mDeletedFaxFragment = supportFragmentManager.findFragmentByTag(DeletedFaxFragment::class.java.name) as DeletedFaxFragment
        }
        transaction.commit()
    }

    override fun onClick(v: View?) {
        // A null view, or an id not listed here, matches no branch and does nothing.
        when (v?.id) {
            // The box buttons mirror the indicator title clicks: the indicator moves and
            // positionIndex switches the fragment.
            R.id.iv_receive_box -> { fragmentContainerHelper.handlePageSelected(0); viewModel.positionIndex.value = 0 }
            R.id.iv_send_box -> { fragmentContainerHelper.handlePageSelected(1); viewModel.positionIndex.value = 1 }
            R.id.iv_delete_box -> { fragmentContainerHelper.handlePageSelected(2); viewModel.positionIndex.value = 2 }
            R.id.text_nav_user_default_headImg -> {
                // Takes focus before opening the drawer from the start edge.
                binding.drawerLayout.requestFocus()
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
            R.id.layout_setting -> {
                // Each drawer entry starts its screen and then closes the drawer, so the drawer is
                // shut when the user returns.
                startIntent(SettingActivity::class.java)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            R.id.layout_help -> {
                startIntent(HelpActivity::class.java)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            R.id.layout_contact -> {
                startIntent(ContactActivity::class.java)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            R.id.layout_favourite -> {
                startIntent(MyFavouriteActivity::class.java)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            R.id.layout_device -> {
                startIntent(DeviceListActivity::class.java)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            R.id.action_sendFax -> {
                // With no devices a tip dialog still lets the user continue to NewFaxActivity.
                // Both paths use the launcher, so the result reaches the upload logic.
                val deviceList = viewModel.deviceCountLiveData.value!!
                if (deviceList.size <= 0) {
                    MaterialDialogUtil.showTipsDialog(this,R.string.tips_no_device_send_fax,R.string.action_continue,R.string.action_quit,false) { materialDialog, dialogAction ->
                        if (dialogAction == DialogAction.POSITIVE) {
                            val newFaxIntent = Intent(this, NewFaxActivity::class.java)
                            sendFaxActivityLauncher.launch(newFaxIntent)
                        }else {
                            materialDialog.dismiss()
                        }
                    }
                }else {
                    val newFaxIntent = Intent(this,NewFaxActivity::class.java)
                    sendFaxActivityLauncher.launch(newFaxIntent)
                }
            }
            // The device popup is anchored below the toolbar from either the title text or the
            // device action.
            R.id.text_function,R.id.action_device -> deviceListPopupWindow.showAsDropDown(binding.activityMainContent.toolbar)
            // Scrolls the received list even when another tab is showing.
            R.id.text_faxgo -> mReceivedFaxFragment.scrollToTop()
            R.id.text_exit_login -> {
                MaterialDialogUtil.showTipsDialog(this,R.string.tips_ask_quit_and_change_other_account,R.string.action_ok,R.string.action_cancel,false) { dialog, which ->
                    if (which == DialogAction.POSITIVE) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                        // Clears the stored login flag and tells LoginActivity that the user chose
                        // to log out. finish removes this screen from the back stack.
                        EncryptSPUtil.put("isLogin", false)
                        val extras = Bundle().apply {
                            putBoolean("isClickExitLogin",true)
                        }
                        startActivity(LoginActivity::class.java, extras)
                        finish()
                    }else if (which == DialogAction.NEGATIVE) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Returns both views to their laid-out position. It undoes hideNavigator and is meant to be
     * called in pairs with it.
     */
    fun showNavigator() {
        binding.activityMainContent.actionSendFax.animate().translationY(0f).setInterpolator(DecelerateInterpolator())
        binding.activityMainContent.layoutContentMain.layoutRadioGroup.animate().translationY(0f).setInterpolator(AccelerateDecelerateInterpolator())
    }

    /**
     * Slides the send button down and the tab group up, each by its height plus its margins, so
     * that each view moves just past the edge it sits against. For example, a group 48 px high
     * with top and bottom margins of 8 px moves by -64. The casts require the send button to sit
     * in a CoordinatorLayout and the tab group in a FrameLayout.
     */
    fun hideNavigator() {
        val layoutParams = binding.activityMainContent.actionSendFax.layoutParams as CoordinatorLayout.LayoutParams
        val bottomMargin = layoutParams.bottomMargin.toFloat()
        var layoutParams1 = binding.activityMainContent.layoutContentMain.layoutRadioGroup.layoutParams as FrameLayout.LayoutParams
        val topMargin = layoutParams1.topMargin.toFloat()
        layoutParams1 = binding.activityMainContent.layoutContentMain.layoutRadioGroup.layoutParams as FrameLayout.LayoutParams
        val marginBottom = layoutParams1.bottomMargin.toFloat()
        binding.activityMainContent.actionSendFax.animate().translationY(binding.activityMainContent.actionSendFax.height + bottomMargin).setInterpolator(DecelerateInterpolator())
        binding.activityMainContent.layoutContentMain.layoutRadioGroup.animate().translationY(
            (
                    -binding.activityMainContent.layoutContentMain.layoutRadioGroup.height
                            - marginBottom
                            - topMargin).toFloat()).setInterpolator(AccelerateDecelerateInterpolator())
    }

    /**
     * An open drawer takes the back press first. Otherwise the first press shows a hint and arms
     * exit, and a second press within 2000 ms closes every activity through ActivityCollector.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if (!exit) {
                ToastUtil.showShort(this, R.string.action_try_again_exit_program)
                exit = true
                // The flag is reset on the Timer's own background thread, and each armed press
                // creates a new Timer.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        exit = false
                    }
                }, 2000)
            } else {
                // 退出动作
                ActivityCollector.removeAllActivity()
            }
        }
    }

    /**
     * Opens the other app only when checkPackInfo finds it installed, passing a "path" extra on
     * its launch intent.
     */
    private fun launcherFaxOCR() {
        if (checkPackInfo("com.telbelia.faxocr")) {
            val intent = packageManager.getLaunchIntentForPackage("com.telbelia.faxocr")
            // 启动同时，传参数
            intent?.putExtra("path", "路径")
            startActivity(intent)
        }
    }

    /**
     * 检查包名是否存在/是否已安装
     */
    private fun checkPackInfo(packageName: String): Boolean {
        // getPackageInfo throws when the package is not found. Any exception leaves packageInfo
        // null, so the method returns false.
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    /**
     * Builds a vertical guide of an arrow above a tip and points it at the device title. A click
     * on it moves on to setSendFaxGuideView.
     */
    private fun setGuideView() {
        val params = LinearLayout.LayoutParams(-2, -2)
        val iv = ImageView(this)
        iv.setImageResource(R.drawable.ic_guide_arrow_right)
        val textView = TextView(this)
        textView.setTextColor(-0x1)
        textView.setText(R.string.tips_add_device_now)
        val guideView = LinearLayout(this)
        guideView.orientation = LinearLayout.VERTICAL
        guideView.setLayoutParams(params)
        guideView.removeAllViews()
        guideView.addView(iv)
        guideView.addView(textView)
        GuideView.Builder()
            .setTargetView(binding.activityMainContent.textFunction)
            .setCustomGuideView(guideView)
            .setDirction(GuideView.Direction.LEFT_BOTTOM)
            .setOffset(0, 50)
            .setShape(GuideView.MyShape.RECTANGULAR)
            .setBgColor(ContextCompat.getColor(this, R.color.shadow))
            .setOnclickListener { this.setSendFaxGuideView() }
            .setOnclickExit(true)
            .build(this).show()
    }

    /**
     * Second and last guide, drawn as a circle around the send-fax button. It sets no click
     * listener, so the chain ends here.
     */
    private fun setSendFaxGuideView() {
        val params = LinearLayout.LayoutParams(-2, -2)
        val iv = ImageView(this)
        iv.setImageResource(R.drawable.ic_guide_arrow_oppose)
        val textView = TextView(this)
        textView.setTextColor(-0x1)
        textView.setText(R.string.tips_sending_fax_now)
        val guideView = LinearLayout(this)
        guideView.orientation = LinearLayout.VERTICAL
        guideView.setLayoutParams(params)
        guideView.removeAllViews()
        guideView.addView(iv)
        guideView.addView(textView)
        GuideView.Builder()
            .setTargetView(binding.activityMainContent.actionSendFax)
            .setCustomGuideView(guideView)
            .setDirction(GuideView.Direction.LEFT_TOP)
            .setShape(GuideView.MyShape.CIRCULAR)
            .setBgColor(ContextCompat.getColor(this, R.color.shadow))
            .setOnclickExit(true)
            .build(this).show()
    }

    /**
     * Shown as a dialog fragment tagged with its class name.
     */
    private fun showBindPhoneNumberDialog() {
        val bindPhoneNumberFragment = BindPhoneNumberFragment()
        bindPhoneNumberFragment.show(supportFragmentManager,BindPhoneNumberFragment::class.java.name)
    }

    /**
     * Puts every box button into its unselected look. The positionIndex observer then highlights
     * only the chosen one.
     */
    private fun clearImageSelection() {
        binding.activityMainContent.layoutContentMain.ivReceiveBox.setImageResource(R.drawable.ic_receive_box_selected)
        binding.activityMainContent.layoutContentMain.ivSendBox.setImageResource(R.drawable.ic_send_box_selected)
        binding.activityMainContent.layoutContentMain.ivDeleteBox.setImageResource(R.drawable.ic_delete_box_selected)
        binding.activityMainContent.layoutContentMain.ivReceiveBox.setBackgroundResource(R.drawable.shape_left_main_nav_normal)
        binding.activityMainContent.layoutContentMain.ivSendBox.setBackgroundResource(R.drawable.shape_center_main_nav_normal)
        binding.activityMainContent.layoutContentMain.ivDeleteBox.setBackgroundResource(R.drawable.shape_right_main_nav_normal)
    }

    override fun getViewBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int =
        R.layout.activity_main

    override fun isSupportSwipeBack(): Boolean =
        false

    /**
     * Unregisters from EventBus to match the registration in onCreate. Only the broadcast service
     * is stopped here.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        stopService(broadcastPacketIntent)
    }
}
