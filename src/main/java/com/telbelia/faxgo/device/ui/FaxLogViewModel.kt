/*
 * Lists, downloads and shares a device's fax logs kept as text files in one folder. Setting
 * faxLogFolderPath makes getFaxLogList scan that folder on the IO dispatcher, listing stored daily
 * logs at least seven days old plus one entry for each day of the past week. downloadFaxLog stamps
 * logs with the folder and posts them, which switches _downloadFaxLogLiveData to a repository flow
 * for the device in deviceLiveData. faxLogFolderPath and deviceLiveData must be set before these
 * run, since both are read with !!.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.ShareUtil
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.device.bean.FaxLog
import java.io.File
import kotlinx.coroutines.Dispatchers

class FaxLogViewModel(application: Application) : AndroidViewModel(application) {

    val faxLogFolderPath: MutableLiveData<String> = MutableLiveData()
    val faxLogList: MutableList<FaxLog> = mutableListOf()
    val deviceLiveData = MutableLiveData<Device>()
    val downloadFaxLogLiveData = MutableLiveData<MutableList<FaxLog>>()
    val showCheckBox = MutableLiveData<Boolean>()
    val selectAll = MutableLiveData<Boolean>()

    /**
     * Checkbox mode and select-all start as false so observers never see a null value.
     */
    init {
        showCheckBox.value = false
        selectAll.value = false
    }

    /**
     * The folder path must be set first or !! throws; each passed log gets its parent changed in
     * place before a copy of the list is posted.
     */
    fun downloadFaxLog(faxLogs: List<FaxLog>) {
        for (faxLog in faxLogs) {
            faxLog.parent = faxLogFolderPath.value!!
        }
        downloadFaxLogLiveData.value = faxLogs.toMutableList()
    }

    /**
     * Each list posted by downloadFaxLog drops the previous repository flow and observes a new one
     * for the current device.
     */
    val _downloadFaxLogLiveData: LiveData<DeviceUiState<String>> = downloadFaxLogLiveData.switchMap {
        DeviceManageRepository.getInstance(getApplication()).getFaxLog(
            deviceLiveData.value!!,
            NetworkConstant.NET_PORT_COMMAND,
            it
        ).asLiveData()
    }
    fun shareFaxLog(filepath: String) {
        ShareUtil.shareFile(getApplication<Application>(), File(filepath), "text/plain")
    }

    /**
     * Only daily files that exist are merged and missing days are skipped; faxLogs must not be
     * empty because the merged name comes from faxLogs[0].
     */
    fun shareFaxLogList(faxLogs: List<FaxLog>) {
        val sourceFilePaths: MutableList<String> = mutableListOf()
        for (faxLog in faxLogs) {
            val sourceFilePath = "${faxLogFolderPath.value}${File.separator}CFXLOG_${faxLog.faxLogDate}.txt"
            if (File(sourceFilePath).exists()) sourceFilePaths += sourceFilePath
        }
        val mergeDir = File(faxLogFolderPath.value!!)
        FileUtil.createOrExistsDir(mergeDir)
        // The "~" in the merged name keeps this file out of getFaxLogList, which filters such
        // names.
        val mergeFaxLogFile = File(
            mergeDir,
            "CFXLOG_${faxLogs[0].shareFaxLogDate}~.txt"
        )
        if (!mergeFaxLogFile.exists()) mergeFaxLogFile.createNewFile()
        FileUtil.mergeFiles(sourceFilePaths.toMutableList(), mergeFaxLogFile)
        shareFaxLog(mergeFaxLogFile.path)
    }

    val getFaxLogList: LiveData<List<FaxLog>> = faxLogFolderPath.switchMap { faxLogPath ->
        liveData(Dispatchers.IO) {
            val filterFaxLogs = mutableListOf<FaxLog>()
            // Stored daily logs (not merged "~" files) that are at least 7 days old
            val faxLogs = File(faxLogPath).walk().filter { it.isFile }.filter { it.extension == "txt" }.filter { !it.name.contains("~") }
                .filter {
                    // substring(7) drops the seven characters of "CFXLOG_", leaving the date part
                    // of the name.
                    val log = it.nameWithoutExtension.substring(7)
                    // The span is counted in whole days, since the unit is 86,400,000 ms, from
                    // midnight of the log's date to now.
                    val days = TimeUtils.getTimeSpan(
                        TimeUtils.parse("$log 00:00:00"),
                        TimeUtils.millis2Date(System.currentTimeMillis()),
                        1000 * 24 * 60 * 60
                    )
                    days >= 7
                }.map {
                    val faxLogDate = it.nameWithoutExtension.substring(7)
                    FaxLog().apply {
                        state = 2
                        productID = deviceLiveData.value!!.productID!!
                        this.faxLogDate = faxLogDate
                        shareFaxLogDate = faxLogDate.replace("-", "")
                        path = it.absolutePath
                    }
                }.toMutableList()
            for (faxLog in faxLogs) {
                filterFaxLogs += faxLog
            }
            // One entry per day of the last week; state 2 if the log is already stored locally
            val todayDate = TimeUtils.getToday()
            // i runs 6 down to 0, so the six days before today come first and today last;
            // substring(0, 10) keeps only the date.
            for (i in 6 downTo 0) {
                val pastDate = TimeUtils.getSpecifiedDayBefore(todayDate, i).substring(0, 10)
                val localFaxLog = FaxLog().apply {
                    faxLogDate = pastDate
                    // Characters 0–4, 5–7 and 8–10 are year, month and day, joined with no
                    // separators.
                    shareFaxLogDate =
                        faxLogDate!!.substring(0, 4) + faxLogDate!!.substring(5, 7) + faxLogDate!!.substring(8, 10)
                    canDownload = true
                    state = 0
                    val fileName =
                        "CFXLOG_${faxLogDate!!.substring(0, 4)}-${faxLogDate!!.substring(5, 7)}-${faxLogDate!!.substring(8, 10)}.txt"
                    if (File("${faxLogFolderPath.value}${File.separator}$fileName").exists()) state = 2
                }
                filterFaxLogs += localFaxLog
            }
            // This scan's entries are appended to faxLogList.
            faxLogList.addAll(filterFaxLogs)
            emit(filterFaxLogs.sortedDescending())
        }
    }
}
