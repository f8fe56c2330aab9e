/*
 * Shows one recorded voice file, plays it with a MediaPlayer and keeps a scrollable waveform in
 * step with the playback position. Playback position is shared through viewModel.currentTime, a
 * seconds string with two decimals. Scrolling the waveform writes it, and each draw pass scrolls
 * back to it. Play seeks to it, then a 40 ms poll scrolls the view as the audio advances.
 * timePerPixel, set when audioMeterLiveData emits, converts between scroll offset and time in both
 * directions. The same screen also zooms the waveform and shares, renames or deletes the file.
 */
package com.telbelia.faxgo.device.ui

import android.media.MediaPlayer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.utils.BigDecimalUtils
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.MaterialDialogUtil
import com.telbelia.faxgo.common.utils.ShareUtil
import com.telbelia.faxgo.databinding.ActivityVoiceListenDetailBinding
import com.telbelia.faxgo.device.bean.ServerVoiceListen
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class VoiceListenDetailActivity : BaseActivity<ActivityVoiceListenDetailBinding>(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_voice_listen_detail

    override fun getViewBinding(): ActivityVoiceListenDetailBinding = ActivityVoiceListenDetailBinding.inflate(layoutInflater)

    private val viewModel by lazy { ViewModelProvider(this).get(VoiceListenDetailViewModel::class.java) }

    /**
     * Created with the activity and released in onDestroy, so it is used for exactly one file.
     */
    private val mediaPlayer = MediaPlayer()
    private val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
    private var displayDisposable: Disposable? = null

    override fun initViews() {
        initToolbar(binding.toolbar)

        binding.actionPlayOrPause.setOnClickListener(this)
        binding.actionZoomIn.setOnClickListener(this)
        binding.actionZoomOut.setOnClickListener(this)
        binding.actionShareVoice.setOnClickListener(this)
        binding.actionDeleteVoice.setOnClickListener(this)
        binding.textFilename.setOnClickListener(this)

        intent.extras?.run {
            getParcelable<ServerVoiceListen>("VOICE_LISTEN")?.let {
                binding.textFilename.text = it.fileName
                binding.textFileCreateTime.text = it.createTime
                // Pads each part to two digits one digit at a time, e.g. duration 125 gives minute
                // 2, second 5, shown as "/02:05".
                binding.textDuration.text = "/" + StringBuffer().apply {
                    val second = it.duration % 60
                    val minute = it.duration / 60
                    append(minute / 10)
                    append(minute % 10)
                    append(":")
                    append(second /10)
                    append(second % 10)
                }.toString()
                val fullFileName = it.filePath
                viewModel.currentTime = decimalFormat.format(0)
                viewModel.filePathLiveData.value = fullFileName
                viewModel.framesPerSecondLiveData.value = 30

                mediaPlayer.setDataSource(fullFileName)
                // Prepares synchronously, so the player's duration is known before the meter
                // observer divides by it.
                mediaPlayer.prepare()
                mediaPlayer.setOnCompletionListener {
                    handlePause()
                }

            }
        }


        // Converts the horizontal scroll offset into the playback position in seconds
        binding.horizontalScroll.setScrollViewListener { _, x, _, _, _ ->

            val millisecond = (abs(x) * viewModel.timePerPixel / 1000.0)
            // The value is in seconds despite its name; e.g. x 500 with timePerPixel 20 gives
            // 10.0, so minute 0, second 10, currentTime "10.00", text "00:10.00".
            val minute = (millisecond / 60).toLong()
            val second = (millisecond % 60).toLong()
            val currentTime = decimalFormat.format(millisecond)
            viewModel.currentTime = currentTime
            binding.textCurrentTime.text = StringBuffer().apply {
                append(minute / 10)
                append(minute % 10)
                append(":")
                append(second /10)
                append(second % 10)
                append(".")
                // The last two characters of the formatted value are its two decimals.
                append(currentTime.substring(currentTime.length - 2))
            }.toString()

        }

        // Runs on every draw, e.g. after a zoom redraw, turning currentTime back into an offset so
        // the view keeps its time position: 10.00 / 20 * 1000 = 500.
        binding.horizontalScroll.viewTreeObserver.addOnDrawListener {
            val currentTime = viewModel.currentTime.toDouble()
            val x = (currentTime / viewModel.timePerPixel * 1000).toInt()
            binding.horizontalScroll.scrollTo(x, 0)
        }

        viewModel.audioMeterLiveData.observe(this) {

            // Derives the time one meter entry covers from the player's duration in ms and the
            // meter count; both scroll conversions depend on this value.
            viewModel.timePerPixel = BigDecimalUtils.div(mediaPlayer.duration, it.size)

            binding.waveview.setAudioMeterArrayList(it.toList(), viewModel.timePerPixel, viewModel.framesPerSecondLiveData.value!!)

            // Zoom changes framesPerSecond by 80 from 30, giving 30, 110 … 670, 750. From 110 to
            // 670 both buttons are on, 750 disables zoom-in, and 30 disables zoom-out. The
            // disabling branches leave the other button as the first branch last set it.
            if (viewModel.framesPerSecondLiveData.value!! <= 670 && viewModel.framesPerSecondLiveData.value!! > 30) {
                binding.actionZoomIn.isClickable = true
                binding.actionZoomIn.setImageResource(R.drawable.ic_voice_zoom_in)
                binding.actionZoomOut.isClickable = true
                binding.actionZoomOut.setImageResource(R.drawable.ic_voice_zoom_out)
            } else if (viewModel.framesPerSecondLiveData.value!! > 670) {
                binding.actionZoomIn.isClickable = false
                binding.actionZoomIn.setImageResource(R.drawable.ic_voice_zoom_in_disable)
            } else if (viewModel.framesPerSecondLiveData.value!! <= 30) {
                binding.actionZoomOut.isClickable = false
                binding.actionZoomOut.setImageResource(R.drawable.ic_voice_zoom_out_disable)
            }
        }

        viewModel.playingLiveData.observe(this) {
            if (it) {
                binding.actionPlayOrPause.setBackgroundResource(R.drawable.ic_voice_stop)
            } else {
                binding.actionPlayOrPause.setBackgroundResource(R.drawable.ic_voice_play)
            }
        }

    }

    override fun onClick(v: View?) {

        when(v?.id) {
            R.id.action_play_or_pause -> {
                handlePlay()
            }
            R.id.action_zoom_in -> {
                // Only the value changes here; the waveform and button states are refreshed by the
                // audioMeterLiveData observer when it next emits.
                viewModel.framesPerSecondLiveData.value = viewModel.framesPerSecondLiveData.value!! + 80
            }
            R.id.action_zoom_out -> {
                viewModel.framesPerSecondLiveData.value = viewModel.framesPerSecondLiveData.value!! - 80
            }
            R.id.action_share_voice -> {
                viewModel.filePathLiveData.value?.let {
                    ShareUtil.shareFile(this, File(it), "audio/*")
                }
            }
            R.id.text_filename -> {
                MaterialDialogUtil.showInputDialog(this, R.string.text_files, "", binding.textFilename.text.toString()) { materialDialog: MaterialDialog, charSequence: CharSequence ->
                    viewModel.filePathLiveData.value?.let {
                        // The new name always gets ".wav", and the stored path stays in the
                        // original parent directory, so later share and delete calls use the
                        // renamed file.
                        if (FileUtil.rename(it, "$charSequence.wav")) {
                            binding.textFilename.text = charSequence.toString()
                            viewModel.filePathLiveData.value = File(File(it).parentFile, "$charSequence.wav").path
                        }
                    }
                }
            }
            R.id.action_delete_voice -> {
                viewModel.filePathLiveData.value?.let {
                    MaterialDialogUtil.showTipsDialog(this, R.string.tips_delete_voice_log, R.string.action_ok, R.string.action_cancel, false) { materialDialog: MaterialDialog, dialogAction: DialogAction ->
                        if (dialogAction == DialogAction.POSITIVE) {
                            // The companion ".pcm" with the same base name is deleted first; only
                            // if that succeeds is the audio file deleted and the screen closed.
                            if (FileUtil.deleteFile(FileUtil.getFullFileNameNoExtension(it) + ".pcm")) {
                                if (FileUtil.deleteFile(it)) {
                                    finish()
                                }
                            }
                        } else {
                            materialDialog.dismiss()
                        }
                    }
                }
            }
        }

    }

    /**
     * Also reached from the completion listener, so the play button goes back to its play image
     * when the audio ends.
     */
    private fun handlePause() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        viewModel.playingLiveData.value = false
    }

    private fun handlePlay() {
        if (viewModel.playingLiveData.value!!) {
            handlePause()
        } else {
            // Resumes from the scrolled position, e.g. "12.34" seeks to 12340 ms.
            val currentTime = viewModel.currentTime.toDouble()
            mediaPlayer.seekTo((currentTime * 1000).toInt())
            mediaPlayer.start()

            viewModel.playingLiveData.value = true
            updateDisplay()
        }
    }

    private fun updateDisplay() {
        // Disposing the previous poll first keeps repeated plays from stacking intervals.
        displayDisposable?.dispose()
        displayDisposable = Observable.interval(40, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The poll keeps running while paused but does nothing; while playing it turns the
                // ms position into an offset (10000 / 20 = 500). That scroll fires the scroll
                // listener, which updates currentTime and its label.
                if (viewModel.playingLiveData.value!!) {
                    binding.horizontalScroll.smoothScrollTo((mediaPlayer.currentPosition / viewModel.timePerPixel).toInt(), 0)
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The poll is stopped before the player is released, so no tick reads a released player.
        displayDisposable?.dispose()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.release()
    }
}
