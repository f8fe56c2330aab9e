/*
 * Fetches fax history for a device, widening the query window backwards until at least 30 items
 * come back or a stop condition holds, then sorts the items newest first and emits one non-loading
 * DeviceUiState holding them.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DeviceUiState<List<CFaxItem>>>.fetchMoreFaxHistory(
    queryBegin: String,
    settingTimeFilter: Boolean,
    device: Device,
    port: Int,
    queryUser: String,
    queryEnd: String,
    queryType: String
){
    var beginDate = queryBegin
    var dayInCreateOffset = 0
    var list = mutableListOf<CFaxItem>()
    // Move the begin date further back until 30 items are fetched or 2000-01-01 is reached
    while (list.size < 30) {
        // The offset grows each pass and is applied to the already moved date, so the shifts add
        // up: 0 days, then 30 more, then 60 more.
        beginDate = TimeUtils.getSpecifiedDayBefore(
            beginDate,
        dayInCreateOffset * 30
    )
        if (settingTimeFilter && TimeUtils.compareTime(queryBegin, beginDate)) {
            break
        }
        // Each pass replaces the list, so the result is only the last fetch.
        list = FaxGoSocketNetwork.getFaxHistory(
            device,
            port,
            queryUser,
            beginDate,
            queryEnd,
            queryType,
        )
        dayInCreateOffset++
        if (TimeUtils.compareTime("2000-01-01 00:00:01", beginDate)) {
            break
        }
    }
    if (list.size > 1) {
        list.sortByDescending {
            it.dateTime.localTime
        }
    }
    Logger.d(list.size)
    emit(DeviceUiState(false, list, null, code = 0, null))
}
