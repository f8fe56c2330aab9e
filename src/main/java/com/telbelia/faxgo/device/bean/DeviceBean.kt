/*
 * Mutable record that groups a number, email, type and timestamp with a list of Device entities.
 */
package com.telbelia.faxgo.device.bean

import com.telbelia.faxgo.database.entity.Device

class DeviceBean() {
    var asyncTime: Long = 0L
    var number: String = ""
    var email: String = ""
    var type: String = ""
    var devices: MutableList<Device> = arrayListOf()
}
