package com.telbelia.faxgo.helper

import android.content.Context
import com.telbelia.faxgo.common.constant.PushConstants
import com.telbelia.faxgo.manager.PushManager
import com.umeng.commonsdk.UMConfigure

/**
 * Push setup: preInit at every start, init (register for a device token) once the user accepted
 * the privacy terms.
 */
object PushHelper {

    @JvmStatic
    fun preInit(context: Context) {
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL)
    }

    @JvmStatic
    fun init(context: Context) {
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET)
        PushManager.getInstance().initServer(context)
    }
}
