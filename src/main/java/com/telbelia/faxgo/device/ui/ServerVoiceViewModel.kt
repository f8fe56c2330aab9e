package com.telbelia.faxgo.device.ui

import android.app.Application
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.common.constant.FolderType
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.FileIOUtils
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.PcmToWavUtil
import com.telbelia.faxgo.common.utils.ShareUtil
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.ServerVoiceListen
import com.telbelia.faxgo.device.widget.draw.WaveCanvas
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.network.SocketBaseKt
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ServerVoiceViewModel(application: Application) : AndroidViewModel(application) {
    private var socket: SocketBaseKt? = null
    private var datagramSocket: DatagramSocket? = null
    var startListen = false
    var isTiming = false
    private lateinit var voiceLogFolder: String
    private val indexFileName = "fileIndex.txt"
    var fileIndex = 0
    private var pcmFile: File? = null


    val deviceLiveData = MutableLiveData<Device>()

    val voiceList: LiveData<List<ServerVoiceListen>> = Transformations.switchMap(deviceLiveData) { device ->
        voiceLogFolder = FileUtil.getAPPFilesDir(
            application,
            device.productID,
            FolderType.VOICELOG.toString()
        )
        // The index file holds the number of the next recording
        FileIOUtils.readFile2String(voiceLogFolder + File.separator + indexFileName)
            .let {
                // A missing or empty index file starts at 0; content that is not a number makes
                // toInt throw.
                fileIndex = if (TextUtils.isEmpty(it)) {
                    0
                } else {
                    it.toInt()
                }
            }
        DeviceManageRepository.getInstance(getApplication()).getServerVoiceLog(voiceLogFolder)
            .asLiveData()
    }

    private val _voiceListen = MutableLiveData<VoiceListenUiState<Boolean>>()
    val voiceListen: LiveData<VoiceListenUiState<Boolean>>
        get() = _voiceListen

    private val _voiceFileList = MutableLiveData<List<ServerVoiceListen>>()
    val voiceFileList: LiveData<List<ServerVoiceListen>>
        get() = _voiceFileList

    private val audioTrack: AudioTrack

    var waveCanvas: WaveCanvas? = null

    init {
        val minBufferSize =
            AudioTrack.getMinBufferSize(11025, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC,
            11025,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBufferSize * 10,
            AudioTrack.MODE_STREAM
        )
        audioTrack.play()
    }

    override fun onCleared() {
        super.onCleared()
        audioTrack.release()
    }

    /**
     * voiceLogFolder is set only once voiceList has handled a device; before that, reading it
     * throws. Each call adds a collector that lives until the ViewModel scope ends.
     */
    fun getVoiceList() {
        viewModelScope.launch {
            DeviceManageRepository.getInstance(getApplication()).getServerVoiceLog(voiceLogFolder).collectLatest {
                _voiceFileList.postValue(it)
            }
        }
    }

    fun startListen() {
        viewModelScope.launch {
            flow<VoiceListenUiState<Boolean>> {
                // deviceLiveData must already hold a device.
                socket = FaxGoSocketNetwork.voiceListen(deviceLiveData.value!!, NetworkConstant.NET_PORT_VOICE, 3520)
                if (socket == null) {
                    emit(VoiceListenUiState(errMsg = "监听失败"))
                    return@flow
                }
                startListen = true

                pcmFile = File(
                    voiceLogFolder,
                    if (fileIndex == 0) {
                        "Listen.pcm"
                    } else {
                        "Listen $fileIndex" + ".pcm"
                    }
                )
                FileUtil.createOrExistsFile(pcmFile)
                // Opened in append mode, so a restart after a timeout keeps writing to the same
                // file, because fileIndex only changes in stopListen.
                val fos = FileOutputStream(pcmFile, true)
                try {
                    // Created unbound so that reuseAddress can be set before binding; reuse set after
                    // bind has no effect. The port is the same 3520 passed to voiceListen above.
                    datagramSocket = DatagramSocket(null)
                    datagramSocket?.apply {
                        // receive throws SocketTimeoutException after 2000 ms without a packet, which
                        // sends the flow to catch.
                        soTimeout = 2000
                        reuseAddress = true
                        bind(InetSocketAddress(3520))
                    }
                    // At 11025 Hz, 16-bit mono, a full 6144-byte packet is 3072 samples, about 0.28 s
                    // of audio.
                    var buf = ByteArray(6144)
                    var dp = DatagramPacket(buf, buf.size)
                    emit(VoiceListenUiState(successData = true))
                    while (startListen) {
                        datagramSocket?.let { udpSocket ->
                            udpSocket.receive(dp)
                            audioTrack.write(dp.data, 0, dp.length)
                            fos.write(dp.data, 0, dp.length)
                            waveCanvas?.start(dp.data)
                        }
                    }
                } finally {
                    fos.close()
                }
            }.onStart {
                emit(VoiceListenUiState(isLoading = true))
            }.flowOn(Dispatchers.IO)
                .catch {
                    Logger.d(it)
                    // Sockets are closed before a restart so that the new attempt can bind port
                    // 3520 again.
                    datagramSocket?.disconnect()
                    datagramSocket?.close()
                    socket?.mSocket?.close()
                    // A receive timeout restarts listening instead of reporting a failure
                    if (it is SocketTimeoutException) {
                        // Only a timeout with this exact message restarts listening; any other
                        // timeout deletes the recording and reports failure.
                        if (it.message == "Poll timed out") {
                            startListen()
                        } else {
                            FileUtil.deleteFile(pcmFile)
                            emit(VoiceListenUiState(errMsg = "监听失败"))
                        }
                    } else {
                        FileUtil.deleteFile(pcmFile)
                        emit(VoiceListenUiState(errMsg = "监听失败"))
                    }
                }.collectLatest {
                    _voiceListen.postValue(it)
                }
        }
    }


    fun stopListen() {
        startListen = false
        datagramSocket?.disconnect()
        datagramSocket?.close()
        socket?.mSocket?.close()
        waveCanvas?.clearCanvas()
        pcmFile?.let {
            val wavFile = File(voiceLogFolder, FileUtil.getFileNameNoExtension(it) + ".wav")
            // The rate and sample width must match the AudioTrack settings, or the wav plays at
            // the wrong speed.
            PcmToWavUtil.pcmToWav(it.absolutePath, wavFile.absolutePath, 11025, 16)
            // Advanced only after a recording is finished, so the next one gets a new name, e.g.
            // index 3 gives "Listen 3.pcm".
            fileIndex += 1
            FileIOUtils.writeFileFromString(
                voiceLogFolder + File.separator + indexFileName, fileIndex.toString()
            )
        }
    }

    fun deleteFile(serverVoiceListen: ServerVoiceListen) {
        val filePath = serverVoiceListen.filePath

        // The listed file and its .pcm sibling share a base name, so both are removed.
        FileUtil.deleteFile(
            FileUtil.getFullFileNameNoExtension(filePath) + ".pcm"
        )
        FileUtil.deleteFile(filePath)
    }

    fun shareFile(serverVoiceListen: ServerVoiceListen) {
        val file = File(serverVoiceListen.filePath)
        ShareUtil.shareFile(getApplication(), file, "audio/*")
    }
}
