/*
 * Pairs a status code and message with a list of Device entries.
 */
package com.telbelia.faxgo.model

import com.telbelia.faxgo.database.entity.Device

data class DeviceResponse(
    val code: Int,
    val msg: String,
    val data: ArrayList<Device>
)
