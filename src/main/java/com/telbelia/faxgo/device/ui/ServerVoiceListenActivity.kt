/*
 * Lets the user start and stop listening to a device, shows a live waveform and a running
 * chronometer while listening, and lists voice files with swipe actions to share or delete them.
 * initViews reads a Device and an optional START_LISTEN flag from the intent extras and passes the
 * device to the view model. It also starts a FileObserver on that device's voice log folder, so a
 * created or deleted wav file triggers a list reload. The view model's voiceListen state drives
 * the button, waveform and chronometer, and its isTiming flag keeps the chronometer from being
 * reset when listening state is emitted again. The observer is stopped in onDestroy.
 */
package com.telbelia.faxgo.device.ui

import android.graphics.PixelFormat
import android.os.Bundle
import android.os.FileObserver
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.databinding.ActivityServerVoiceListenBinding
import com.telbelia.faxgo.device.adapter.ServerVoiceAdapter
import com.telbelia.faxgo.device.bean.ServerVoiceListen
import com.telbelia.faxgo.device.widget.draw.WaveCanvas
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

class ServerVoiceListenActivity: BaseActivity<ActivityServerVoiceListenBinding>(),
    View.OnClickListener {

    /**
     * Stays null when the extras hold no Device; in that case onDestroy has nothing to stop.
     */
    private var voiceFolderListener: VoiceFolderListener? = null

    /**
     * Created on first use and scoped to this activity by ViewModelProvider, so the same instance
     * outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ServerVoiceViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_server_voice_listen
    }

    override fun getViewBinding(): ActivityServerVoiceListenBinding {
        return ActivityServerVoiceListenBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        initToolbar(binding.toolbar)
        // WaveSurfaceView初始化
        binding.wavesfv.setLine_off(42)
        // Putting the surface on top with a transparent pixel format lets the waveform show over
        // the layout instead of on an opaque black surface.
        binding.wavesfv.setZOrderOnTop(true)
        binding.wavesfv.holder.setFormat(PixelFormat.TRANSPARENT)
        viewModel.waveCanvas = WaveCanvas(binding.wavesfv)
        // Without extras or a Device, no folder is watched and listening never starts
        // automatically, though the button can still call startListen.
        intent.extras?.let { bundle ->
            bundle.getParcelable<Device>("DEVICE")?.let {
                viewModel.deviceLiveData.value = it
                // The watched folder is built from the device's productID and the VOICELOG folder
                // type.
                voiceFolderListener = VoiceFolderListener(
                    FileUtil.getAPPFilesDir(
                        this,
                        it.productID,
                        FolderType.VOICELOG.toString()
                    )
                )
                // 开始监听
                voiceFolderListener?.startWatching()
                // 是否开始直接监听
                val startListen = bundle.getBoolean("START_LISTEN")
                // getBoolean returns false when the key is absent, so listening starts
                // automatically only when the caller asks for it.
                if (startListen) {
                    viewModel.startListen()
                }
            }

        }
        binding.actionListen.setOnClickListener(this)

        val viewAdapter = ServerVoiceAdapter()
        // Tapping a row opens the detail screen, passing the tapped item under the VOICE_LISTEN
        // key.
        viewAdapter.setOnItemClickListener { adapter, _, position ->
            val voiceListen = adapter.data[position] as ServerVoiceListen
            val bundle = Bundle()
            bundle.putParcelable("VOICE_LISTEN", voiceListen)
            startActivity(VoiceListenDetailActivity::class.java, bundle)
        }
        // 添加滑动菜单
        val swipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
            val shareItem =
                SwipeMenuItem(this).setText(R.string.action_share)
                    .setTextColor(ContextCompat.getColor(this, R.color.white))
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.colorTextGray))
                    .setWidth(200).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            val delItem =
                SwipeMenuItem(this).setText(R.string.action_delete)
                    .setTextColor(ContextCompat.getColor(this, R.color.white))
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.send_fax_cancel))
                    .setWidth(200).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            // The order of these two calls sets the menu positions: share is 0 and delete is 1,
            // which the click listener below relies on.
            rightMenu.addMenuItem(shareItem)
            rightMenu.addMenuItem(delItem)
        }

        // 注册菜单点击事件
        val menuItemClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            val voiceLog = viewAdapter.data[adapterPosition] as ServerVoiceListen
            when (menuBridge.position) {
                0 -> viewModel.shareFile(voiceLog)
                1 -> {
                    // The file is deleted only on the positive button; any other action just
                    // dismisses the dialog.
                    MaterialDialogUtil.showTipsDialog(
                        this,
                        R.string.tips_delete_voice_log,
                        R.string.action_ok,
                        R.string.action_cancel,
                        false
                    ) { dialog, dialogAction ->
                        if (dialogAction == DialogAction.POSITIVE) {
                            viewModel.deleteFile(voiceLog)
                        } else {
                            dialog.dismiss()
                        }
                    }
                }
            }
        }

        binding.listVoiceListen.apply {
            layoutManager = LinearLayoutManager(this@ServerVoiceListenActivity)
            addItemDecoration(DividerItemDecoration(this@ServerVoiceListenActivity, LinearLayoutManager.VERTICAL))
            setSwipeMenuCreator(swipeMenuCreator)
            setOnItemMenuClickListener(menuItemClickListener)
            adapter = viewAdapter
        }

        // Both lists feed the same adapter, so whichever emits last replaces what is shown.
        viewModel.voiceFileList.observe(this) {
            viewAdapter.setList(it)
        }
        viewModel.voiceList.observe(this) {
            viewAdapter.setList(it)
        }
        viewModel.voiceListen.observe(this) {
            // The three checks are independent, so a single state with several flags applies each
            // block in turn, with the error block last.
            if (it.isLoading) {
                binding.actionListen.isClickable = false
                binding.chronometer.stop()
            }
            if (it.isListening) {
                binding.actionListen.setBackgroundResource(R.drawable.ic_listening)
                binding.actionListen.isClickable = true
                // 显示波形线
                binding.wavesfv.visibility = View.VISIBLE
                // Chronometer shows elapsedRealtime minus base, so stop only halts the display.
                // Example: listening starts at base T, a loading state stops the display, and
                // listening resumes 5 seconds later; start alone then shows the time since T,
                // including those 5 seconds.
                if (!viewModel.isTiming) {
                    // 显示计时器并开始计时
                    binding.chronometer.apply {
                        visibility = View.VISIBLE
                        base = SystemClock.elapsedRealtime()
                        start()
                    }
                    viewModel.isTiming = true
                } else {
                    binding.chronometer.start()
                }
            }
            // Any non-null error returns the UI to idle and clears isTiming, so the next listening
            // session counts from zero.
            if (it.isError != null) {
                binding.wavesfv.visibility = View.GONE
                binding.actionListen.isClickable = true
                binding.actionListen.setBackgroundResource(R.drawable.ic_listen_normal)
                // 停止计时器，隐藏并清空
                binding.chronometer.apply {
                    stop()
                    base = SystemClock.elapsedRealtime()
                    visibility = View.GONE
                }
                viewModel.isTiming = false
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_listen -> {
                // 操作开始监听按钮
                if (!viewModel.startListen) {
                    viewModel.startListen()
                } else {
                    viewModel.stopListen()
                    // 隐藏波形线
                    binding.wavesfv.visibility = View.GONE
                    binding.actionListen.setBackgroundResource(R.drawable.ic_listen_normal)
                    binding.chronometer.apply {
                        // 停止计时器，隐藏并清空
                        stop()
                        base = SystemClock.elapsedRealtime()
                        visibility = View.GONE
                    }
                    viewModel.isTiming = false
                }
            }
        }
    }

    /**
     * 内部类，服务器录音文件观察者
     */
    inner class VoiceFolderListener(path: String) : FileObserver(path) {
        /**
         * FileObserver calls onEvent on its own thread, not the main thread. path can be null, and
         * the event is compared for exact equality, so only plain CREATE and DELETE events on wav
         * files reload the list.
         */
        override fun onEvent(event: Int, path: String?) {
            val ext = FileUtil.getFileExtension(path)
            when (event) {
                FileObserver.CREATE -> {
                    if (ext == "wav") {
                        viewModel.getVoiceList()
                    }
                }
                FileObserver.DELETE -> {
                    if (ext == "wav") {
                        viewModel.getVoiceList()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the observer ends events for this folder, so no reload is requested after the
        // activity is gone.
        voiceFolderListener?.stopWatching()
    }
}
