/*
 * Drives a fax history screen for one device. A MediatorLiveData watches the user filter, the type
 * index, the custom-time flag and the selected device. Any change rebuilds a UTC time window and
 * restarts a repository history query, whose results the mediator passes on. Only one history
 * query runs at a time, because each trigger cancels the job in historyJob before it launches the
 * next. For paging, call setBeginTimeAndEndTime first to move the window back from the last shown
 * item, then loadMoreFaxHistory, which posts to its own LiveData.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FaxHistoryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Default start of the query window, one day back from now as TimeUtils computes it. Without a
     * custom time, every trigger restores this value through resetBeginAndEndTime.
     */
    var queryBeginTime = TimeUtils.getTheDayBeforeParamWithoutHour(1)
    /**
     * A far-future end date, so the default window is open-ended toward the present.
     */
    var queryEndTime = "2999-12-31"

    val queryUser = MutableLiveData("")
    /**
     * Users of the currently selected device, reloaded whenever deviceLiveData changes.
     */
    val userListLiveData: LiveData<DeviceUiState<String>>
    /**
     * An index into queryTypeList, so only 0, 1 and 2 are valid: 0 selects recvsend, 1 recv and 2
     * send.
     */
    val queryTypeIndex = MutableLiveData(0)

    // 是否在指定时间下查询
    val settingTime = MutableLiveData(false)

    /**
     * 查询类型列表
     * recvsend 所有收发传真，recv 接收传真，send 发送传真
     */
    private val queryTypeList = mutableListOf<String>()

    internal val _deleteFaxLiveData = MutableLiveData<DeviceUiState<Int>>()
    internal val _loadMoreLiveData = MutableLiveData<DeviceUiState<out MutableList<CFaxItem>>>()
    var originalList = mutableListOf<CFaxItem>()

    /**
     * The single stream the screen observes for history results. All four sources below feed it.
     */
    val mediatorLiveData = MediatorLiveData<DeviceUiState<out MutableList<CFaxItem>>>()

    val deviceLiveData = MutableLiveData<Device>()
    /**
     * Holds the history query that is running now, so the next trigger can cancel it before its
     * results go stale.
     */
    private var historyJob: Job? = null
    private fun resetBeginAndEndTime() {
        queryBeginTime = TimeUtils.getTheDayBeforeParamWithoutHour(1)
        queryEndTime = "2999-12-31"
    }

    init {
        queryTypeList.add("recvsend")
        queryTypeList.add("recv")
        queryTypeList.add("send")
        queryUser.value = ""
        queryTypeIndex.value = 0
        settingTime.value = false
        // Runs when the user filter changes, and its new value is the user passed to the query.
        // Unless a custom time is set, the window goes back to the defaults first, which drops any
        // paging window set by setBeginTimeAndEndTime.
        mediatorLiveData.addSource(queryUser) {
            if (!settingTime.value!!) {
                resetBeginAndEndTime()
            }

            // Local dates are widened to whole days: the start gets 00:00:01 and the end 23:59:59.
            // Both are then converted to UTC strings for the request.
            var newBeginTime = TimeUtils.getUTCTimeStr("$queryBeginTime 00:00:01")
            var newEndTime = TimeUtils.getUTCTimeStr("$queryEndTime 23:59:59")
            val queryType = queryTypeList[queryTypeIndex.value!!]

            // Cancelling first means results from an older filter cannot reach mediatorLiveData
            // after the newer ones.
            historyJob?.cancel()
            historyJob = viewModelScope.launch {
                val repository: DeviceManageRepository =
                    DeviceManageRepository.getInstance(getApplication())
                repository.getFaxHistory(
                    deviceLiveData.value!!,
                    NetworkConstant.NET_PORT_COMMAND,
                    it,
                    newBeginTime,
                    newEndTime,
                    queryType,
                    settingTime.value!!
                )
                    .collectLatest {
                        mediatorLiveData.postValue(it)
                    }
            }

        }
        // Same flow as the user source, except that the new index picks the query type and the
        // user comes from queryUser's current value.
        mediatorLiveData.addSource(queryTypeIndex) {
            if (!settingTime.value!!) {
                resetBeginAndEndTime()
            }

            var newBeginTime = TimeUtils.getUTCTimeStr("$queryBeginTime 00:00:01")
            var newEndTime = TimeUtils.getUTCTimeStr("$queryEndTime 23:59:59")
            val queryType = queryTypeList[it]
            val queryUserName = queryUser.value!!

            historyJob?.cancel()
            historyJob = viewModelScope.launch {
                val repository: DeviceManageRepository =
                    DeviceManageRepository.getInstance(getApplication())
                repository.getFaxHistory(
                    deviceLiveData.value!!,
                    NetworkConstant.NET_PORT_COMMAND,
                    queryUserName,
                    newBeginTime,
                    newEndTime,
                    queryType,
                    settingTime.value!!
                )
                    .collectLatest {
                        mediatorLiveData.postValue(it)
                    }
            }
        }
        // When the custom-time flag turns false, the window resets to the defaults. The new flag
        // value is also passed to the repository as the last argument.
        mediatorLiveData.addSource(settingTime) {
            if (!it) {
                resetBeginAndEndTime()
            }

            var newBeginTime = TimeUtils.getUTCTimeStr("$queryBeginTime 00:00:01")
            var newEndTime = TimeUtils.getUTCTimeStr("$queryEndTime 23:59:59")
            val queryUserName = queryUser.value!!
            val queryType = queryTypeList[queryTypeIndex.value!!]

            historyJob?.cancel()
            historyJob = viewModelScope.launch {
                val repository: DeviceManageRepository =
                    DeviceManageRepository.getInstance(getApplication())
                repository.getFaxHistory(
                    deviceLiveData.value!!,
                    NetworkConstant.NET_PORT_COMMAND,
                    queryUserName,
                    newBeginTime,
                    newEndTime,
                    queryType,
                    it
                )
                    .collectLatest {
                        mediatorLiveData.postValue(it)
                    }
            }
        }
        // A device change triggers a query for that device, using the current user, type and time
        // settings.
        mediatorLiveData.addSource(deviceLiveData) {
            if (!settingTime.value!!) {
                resetBeginAndEndTime()
            }

            var newBeginTime = TimeUtils.getUTCTimeStr("$queryBeginTime 00:00:01")
            var newEndTime = TimeUtils.getUTCTimeStr("$queryEndTime 23:59:59")
            val queryUserName = queryUser.value!!
            val queryType = queryTypeList[queryTypeIndex.value!!]

            historyJob?.cancel()
            historyJob = viewModelScope.launch {
                val repository: DeviceManageRepository =
                    DeviceManageRepository.getInstance(getApplication())
                repository.getFaxHistory(
                    it,
                    NetworkConstant.NET_PORT_COMMAND,
                    queryUserName,
                    newBeginTime,
                    newEndTime,
                    queryType,
                    settingTime.value!!
                )
                    .collectLatest {
                        mediatorLiveData.postValue(it)
                    }
            }
        }

        // switchMap drops the user-list source of the previous device, so only the latest device's
        // users are emitted.
        userListLiveData = deviceLiveData.switchMap {
            val repository: DeviceManageRepository =
                DeviceManageRepository.getInstance(getApplication())
            repository.getDeviceUserList(it, NetworkConstant.NET_PORT_COMMAND).asLiveData()
        }
    }

    /**
     * Reuses the current filters and whatever window setBeginTimeAndEndTime left behind. It does
     * not cancel historyJob, so paging results stay separate from mediatorLiveData.
     */
    fun loadMoreFaxHistory() {
        viewModelScope.launch {
            var newBeginTime = TimeUtils.getUTCTimeStr("$queryBeginTime 00:00:01")
            var newEndTime = TimeUtils.getUTCTimeStr("$queryEndTime 23:59:59")
            val queryType = queryTypeList[queryTypeIndex.value!!]
            val queryUserName = queryUser.value!!
            val repository: DeviceManageRepository =
                DeviceManageRepository.getInstance(getApplication())
            repository.getMoreFaxHistory(
                deviceLiveData.value!!,
                NetworkConstant.NET_PORT_COMMAND,
                queryUserName,
                newBeginTime,
                newEndTime,
                queryType,
                settingTime.value!!
            )
                .collectLatest {
                    // Assigned directly rather than posted, since viewModelScope collects on the
                    // main thread.
                    _loadMoreLiveData.value = it
                }
        }
    }

    /**
     * Takes the date part of the last item's local time, its first ten characters, and moves both
     * window bounds to the day before it. This narrows the next loadMoreFaxHistory call to that
     * single day.
     */
    fun setBeginTimeAndEndTime(list: MutableList<CFaxItem>) {
        //请求更多，修改时间为最后的历史记录时间
        var beginTime = list[list.size - 1].dateTime.localTime
        queryBeginTime = TimeUtils.getSpecifiedDayBefore(
            beginTime.substring(0, 10) + " 00:00:01", 1
        )

        var endTime = beginTime
        queryEndTime = TimeUtils.getSpecifiedDayBefore(
            endTime.substring(0, 10) + " 23:59:59",
            1
        )
    }


    var position = -1
    /**
     * Sends the delete request and reports its state through _deleteFaxLiveData.
     */
    fun deleteFax(cFaxItem: CFaxItem) {
        viewModelScope.launch {
            // The server id becomes eight uppercase hex digits, left-padded with zeros. For
            // example, 255 gives "ff", padded to six spaces plus "ff", then "000000FF".
            val machineId =
                String.format("%8s", Integer.toHexString(cFaxItem.serverId)).uppercase().replace(" ", "0")
            val taskIdStr = cFaxItem.taskId
            val repository: DeviceManageRepository =
                DeviceManageRepository.getInstance(getApplication())
            repository.deleteFax(machineId, NetworkConstant.NET_PORT_COMMAND, taskIdStr)
                .collectLatest {
                    // The repository's state is cast to DeviceUiState<Int> so it fits this
                    // LiveData's type.
                    _deleteFaxLiveData.value = it as DeviceUiState<Int>
                }
        }


    }


}
