/*
 * Fetches a device's fax history by moving the query start earlier on each pass until 30 items
 * come back or the start passes the fixed floor, then emits the items newest first. Each pass
 * keeps only its own result.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.network.FaxGoSocketNetwork
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

object FaxHistoryFetcher {
    suspend fun FlowCollector<DeviceUiState<List<CFaxItem>>>.fetchFaxHistory(
        queryBegin: String,
        settingTimeFilter: Boolean,
        device: Device,
        port: Int,
        queryUser: String,
        queryEnd: String,
        queryType: String
    ) {
        var queryTimeEnd = queryBegin
        var mList: MutableList<CFaxItem>
        var queryCount =  0
        val initQueryTimeBegin = "2000-01-01 00:00:01"
        mList = ArrayList()
        val reloadIndex = 30
        do {
            // The step grows by 30 each pass and applies to the previous start, so total offsets
            // from queryBegin run 0, 30, 90, 180.
            queryTimeEnd = TimeUtils.getSpecifiedDayBefore(
                queryTimeEnd,
                queryCount * reloadIndex
            )
            // If the time filter stops the loop on the first pass, an empty list is emitted.
            if (settingTimeFilter && TimeUtils.compareTime(
                    queryBegin,
                    queryTimeEnd
                )
            ) {
                break
            }
            val tmpList = FaxGoSocketNetwork.getFaxHistory(device,port,queryUser,queryTimeEnd,queryEnd,queryType)
            queryCount++
            mList = tmpList
        } while (!TimeUtils.compareTime(
                initQueryTimeBegin,
                queryTimeEnd
            ) && ( mList.size < reloadIndex)
        )
        if (mList.size > 1) {
            mList.sortWith(FaxItemDateDescendingComparator())
        }
        Logger.d(mList.size)
        emit(DeviceUiState(data = mList))
    }
}
