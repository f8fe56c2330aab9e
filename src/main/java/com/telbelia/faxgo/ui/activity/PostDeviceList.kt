/*
 * Passes a device list to the view model's _deviceList holder through postValue.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.database.entity.Device

suspend fun NewFaxViewModel.postDeviceList(deviceList: List<Device>) {
    _deviceList.postValue(deviceList)
}
