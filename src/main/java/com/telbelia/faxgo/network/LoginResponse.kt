package com.telbelia.faxgo.network

import com.telbelia.faxgo.database.entity.Device

/**
 * Success payload and error text are both optional and may both be null; device is always
 * required. state: 1 failed, 2 succeeded (0 when not given).
 */
class LoginResponse<T> constructor(isSuccess : T? = null,isError : String? = null,device: Device, val state: Int = 0) {
    var isSuccess : T? = null
    var isError : String? = null
    var device: Device

    init {
        this.isSuccess = isSuccess
        this.isError = isError
        this.device = device
    }

}
