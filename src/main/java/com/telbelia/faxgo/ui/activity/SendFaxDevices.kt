/*
 * Queries the current user's devices and branches on how many there are. With exactly one device,
 * generateTiffPath is called inside the flow, and the flow then completes without emitting. Any
 * other count is emitted as a list for the collector.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.database.entity.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun NewFaxViewModel.sendFaxDevices(
    contactList: List<FaxNumberContact>,
    imageList: List<FaxPage>,
): Flow<List<Device>> {
    return flow {
        val deviceList: List<Device> = deviceRepository.queryAll(MyApplication.CURRENT_USER.uid)
        // A single device is used directly; several or none are emitted for the caller to handle
        if (deviceList.size > 1) {
            emit(deviceList)
        } else if (deviceList.size > 0) {
            val device = deviceList[0]
            generateTiffPath(device, contactList, imageList)
        } else {
            val otherDeviceList: MutableList<Device> = mutableListOf()
            // An empty list, not null, signals that there is no device, so collectors must check
            // for emptiness.
            emit(otherDeviceList)
        }
    }
}
