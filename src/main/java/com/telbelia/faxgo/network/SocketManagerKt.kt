/*
 * Factory returning a new, already connected SocketBaseKt on each call; connect failures propagate
 * as IOException.
 */
package com.telbelia.faxgo.network

import java.io.IOException

object SocketManagerKt {
    /**
     * 创建Socket，管理Socket
     */
    @Throws(IOException::class)
    fun createSocket(host: String,port: Int): SocketBaseKt {
        return SocketBaseKt(host,port)
    }
}
