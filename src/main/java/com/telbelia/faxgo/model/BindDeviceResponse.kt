/*
 * Mutable result holder that starts as false, null and zero until its fields are set.
 */
package com.telbelia.faxgo.model

import com.telbelia.faxgo.database.entity.Device

data class BindDeviceResponse(
    var success: Boolean = false,
    var device: Device? = null,
    var errorCode: Int = 0
)
