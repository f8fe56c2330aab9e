/*
 * Holds compile-time constants for registering with each vendor's push channel: Mi and Meizu id
 * and key pairs, an OPPO key and secret, and a general app key, a channel name and a message
 * secret.
 */
package com.telbelia.faxgo.common.constant

/**
 * 消息推送各厂商通道的注册参数
 */
class PushConstants {
    companion object {
        const val MI_ID = "YOUR_MI_APP_ID"
        const val MI_KEY = "YOUR_MI_APP_KEY"
        const val MEI_ZU_ID = "YOUR_MEIZU_APP_ID"
        const val MEI_ZU_KEY = "YOUR_MEIZU_APP_KEY"
        const val OPPO_KEY = "YOUR_OPPO_APP_KEY"
        const val OPPO_SECRET = "YOUR_OPPO_APP_SECRET"
        const val APP_KEY = "YOUR_PUSH_APP_KEY"
        const val CHANNEL = "TelbeLia FaxGo"
        const val MESSAGE_SECRET = "YOUR_PUSH_MESSAGE_SECRET"
    }
}
