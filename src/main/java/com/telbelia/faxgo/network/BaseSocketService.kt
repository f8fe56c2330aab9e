/*
 * Opens and logs in to socket sessions with a fax device, falling back from its local address to
 * its remote address and then to an address looked up through FaxGoNetwork. login and
 * loginToVoiceListen both call connect, read the device's greeting, check that its SERVER_ID
 * equals the device's productID, and answer with a LOGIN command whose password is built from the
 * greeting's VERIFY_STRING. The Device object is shared mutable state. connectPort must be set
 * before connect runs, because the fallback maps that field rather than the port argument. connect
 * and login write remoteIP2, internetPort, remoteIP, connectStatus, permission and extNumber back
 * into the device.
 */
package com.telbelia.faxgo.network

import android.text.TextUtils
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.constant.DeviceStatusConstant
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.ConvertUtil
import com.telbelia.faxgo.common.utils.NetworkUtils
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.extension.subValue
import com.orhanobut.logger.Logger
import java.io.IOException

open class BaseSocketService {

    //操作本地设备登录
    //LoginResponse 状态：1 失败，2 成功
    suspend fun login(device: Device, port: Int): LoginResponse<SocketBaseKt> {
        // Returns status 2 with the open socket only after a LOGIN_STATE of OK. Every other path
        // closes any socket it opened and returns status 1 with a localized message, so the caller
        // holds a socket only on success.
        val deviceName = device.deviceName
        val devicePassword = device.devicePassword
        val deviceID = device.productID
        // Set before connect because connect's LOCAL fallback maps device.connectPort, not its
        // port argument, to the internet port.
        device.connectPort = port
        // A null socket here means the LOCAL, REMOTE and HTTP attempts all failed.
        val socket = connect(device, port, "LOCAL")
        if (socket != null) {
            try {
                val loginResponseStr = socket.receiveData()
                if (!TextUtils.isEmpty(loginResponseStr)) {
                    //获取SERVER_NAME，SERVER_ID，VERIFY_STRING
                    loginResponseStr.subValue("SERVER_NAME")
                    val serverID = loginResponseStr.subValue("SERVER_ID")
                    val verifyString = loginResponseStr.subValue("VERIFY_STRING")
                    // A mismatched SERVER_ID closes the socket and returns failure without
                    // changing connectStatus.
                    if (deviceID != serverID) {
                        socket.mSocket.close()
                        return LoginResponse(
                            null,
                            MyApplication.sContext.getString(R.string.tips_device_id_not_match),
                            device,
                            1
                        )
                    }
                    // The password is sent as the ConvertUtil.getMD5 result of the greeting's
                    // VERIFY_STRING followed by the stored password, so each login depends on the
                    // string the device just sent.
                    val loginCommand: String =
                        "<ACTION>LOGIN</ACTION><USERNAME>$deviceName</USERNAME><PASSWORD>${
                            ConvertUtil.getMD5(verifyString + devicePassword)
                        }</PASSWORD>"
                    socket.sendData(loginCommand)
                    val loginResultStr = socket.receiveData()
                    if (!TextUtils.isEmpty(loginResultStr)) {
                        val loginState = loginResultStr.subValue("LOGIN_STATE")
                        if (loginState == "OK") {
                            // A non-numeric PERMISSION throws here and ends in the catch below as
                            // a failed connection.
                            val permission = loginResultStr.subValue("PERMISSION").toInt()
                            val extNumber = loginResultStr.subValue("EXT_NUM")
                            device.permission = permission
                            device.extNumber = extNumber
                            // The host is read from the socket, so after a fallback it is
                            // whichever address connect finally reached. When that address is not
                            // local, it is kept as remoteIP so the next REMOTE attempt starts
                            // there.
                            if (NetworkUtils.innerIP(socket.host)) {
                                //连接的本地的网络
                                device.connectStatus = DeviceStatusConstant.LOCAL_CONNECT
                            } else {
                                //连接的是局域网或者互联网
                                device.connectStatus = DeviceStatusConstant.REMOTE_CONNECT
                                device.remoteIP = socket.host
                            }
                            return LoginResponse(
                                socket,
                                null,
                                device,
                                2
                            )
                        } else {
                            //连接失败
                            device.connectStatus = DeviceStatusConstant.CONNECT_FAILED
                            socket.mSocket.close()
                            return LoginResponse(
                                null,
                                MyApplication.sContext.getString(R.string.tips_connect_device_failed),
                                device,
                                1
                            )
                        }
                    } else {
                        socket.mSocket.close()
                        return LoginResponse(
                            null,
                            MyApplication.sContext.getString(R.string.tips_connect_device_failed),
                            device,
                            1
                        )
                    }
                } else {
                    socket.mSocket.close()
                    return LoginResponse(
                        null,
                        MyApplication.sContext.getString(R.string.tips_connect_device_failed),
                        device,
                        1
                    )
                }
            } catch (e: Exception) {
                // Any exception from receiving, sending or parsing marks the device failed and
                // closes the socket.
                device.connectStatus = DeviceStatusConstant.CONNECT_FAILED
                socket.mSocket.close()
                return LoginResponse(
                    null,
                    MyApplication.sContext.getString(R.string.tips_connect_device_failed),
                    device,
                    1
                )
            }
        } else {
            device.connectStatus = DeviceStatusConstant.CONNECT_FAILED
            return LoginResponse(
                null,
                MyApplication.sContext.getString(R.string.tips_connect_device_failed),
                device,
                1
            )
        }
    }

    //操作本地设备登录
    @Throws(IOException::class)
    suspend fun loginToVoiceListen(device: Device, port: Int, udpPort: Int): SocketBaseKt? {
        // Same handshake as login plus a UDP_PORT element, but it returns the bare socket or null
        // and does not update connectStatus. Null covers a failed connect, a SERVER_ID mismatch,
        // an empty reply and any LOGIN_STATE other than OK. Nothing is caught here, so send,
        // receive and parse errors reach the caller.
        val deviceName = device.deviceName
        val devicePassword = device.devicePassword
        val deviceID = device.productID
        device.connectPort = port
        val socket = connect(device, port, "LOCAL")
        if (socket != null) {
            val loginResponseStr = socket.receiveData()
            //获取SERVER_NAME，SERVER_ID，VERIFY_STRING
            loginResponseStr.subValue("SERVER_NAME")
            val serverID = loginResponseStr.subValue("SERVER_ID")
            val verifyString = loginResponseStr.subValue("VERIFY_STRING")
            if (deviceID != serverID) {
                socket.mSocket.close()
                return null
            }
            val loginCommand: String =
                "<ACTION>LOGIN</ACTION><USERNAME>$deviceName</USERNAME><PASSWORD>${
                    ConvertUtil.getMD5(verifyString + devicePassword)
                }</PASSWORD><UDP_PORT>$udpPort</UDP_PORT>"
            socket.sendData(loginCommand)
            val loginResultStr = socket.receiveData()
            Logger.d("loginResult:$loginResultStr")
            if (TextUtils.isEmpty(loginResultStr)) {
                socket.mSocket.close()
                return null
            }
            val loginState = loginResultStr.subValue("LOGIN_STATE")
            if (loginState != "OK") {
                socket.mSocket.close()
                return null
            }
            // PERMISSION is still parsed, so a non-numeric value throws to the caller even after
            // an OK state, and no socket is returned.
            loginResultStr.subValue("PERMISSION").toInt()
            loginResultStr.subValue("EXT_NUM")
        }
        return socket
    }
    /***
     * tag: REMOTE 远程连接
     * tag: LOCAL 本地连接
     * tag: HTTP 其他连接
     * port transportSocket 连接的端口
     */
    suspend fun connect(
        device: Device,
        port: Int,
        tag: String
    ): SocketBaseKt? {
        // LOCAL uses localIP, REMOTE uses remoteIP and HTTP uses remoteIP2. An unknown tag gets an
        // empty host, which fails at once and returns null because no fallback branch matches it.
        val host = when (tag) {
            "LOCAL" -> {
                device.localIP
            }
            "REMOTE" -> {
                device.remoteIP
            }
            "HTTP" -> {
                device.remoteIP2
            }
            else -> {
                ""
            }
        }
        try {
            // A null or empty host is treated like a refused connection, so it takes the same
            // fallback path below.
            if (host.isNullOrEmpty()) {
                throw  Exception("Host is Empty...")
            }
            return SocketManagerKt.createSocket(host, port)
        } catch (e: Exception) {
            e.printStackTrace()
            when (tag) {
                "LOCAL" -> {
                    // LOCAL failed, so retry at remoteIP with device.connectPort mapped onto the
                    // stored device.internetPort.
                    val remotePort = getInternetPort(device.connectPort, device.internetPort)
                    return connect(
                        device,
                        remotePort,
                        "REMOTE"
                    )
                }
                "REMOTE" -> {
                    try {
                        // REMOTE failed, so ask the remote IP service for this productID. A null
                        // productID, a failed request or a bad port string all end in the catch
                        // and return null.
                        var remoteIP = FaxGoNetwork.getRemoteIP(
                            "getremoteip2",
                            device.productID!!
                        )
                        var remotePort = device.internetPort

                        // A reply of the form h:9000 becomes host h and port 9000. A reply without
                        // a colon keeps the stored internetPort.
                        if (remoteIP.contains(":")) {
                            val ipPort = remoteIP.split(":")
                            remoteIP = ipPort[0]
                            remotePort = ipPort[1].toInt()
                        }
                        // Stored on the device because the HTTP attempt reads remoteIP2, and the
                        // port mapping here and in later calls uses internetPort.
                        device.remoteIP2 = remoteIP
                        device.internetPort = remotePort
                        val connectPort = getInternetPort(device.connectPort, remotePort)
                        return connect(
                            device,
                            connectPort,
                            "HTTP"
                        )
                    } catch (e: Exception) {
                        return null
                    }
                }
                "HTTP" -> {
                    // HTTP is the last attempt, so its failure ends the chain with null.
                    return null
                }
            }

        }
        return null
    }

    //本地端口映射为互联网端口，未知端口保持不变
    private fun getInternetPort(connectPort: Int, internetBasePort: Int): Int {
        // One of the five known local service ports is replaced by its internet counterpart, which
        // NetworkConstant computes from the base port. Any other port comes back unchanged
        // whatever the base.
        return when (connectPort) {
            NetworkConstant.NET_PORT_ADMIN -> {
                NetworkConstant.getNetPortAdmin(internetBasePort)
            }
            NetworkConstant.NET_PORT_COMMAND -> {
                NetworkConstant.getNetPortCommand(internetBasePort)
            }
            NetworkConstant.NET_PORT_DOWNFILE -> {
                NetworkConstant.getNetPortDownfile(internetBasePort)
            }
            NetworkConstant.NET_PORT_RECVFAX -> {
                NetworkConstant.getNetPortRecvfax(internetBasePort)
            }
            NetworkConstant.NET_PORT_SENDFAX -> {
                NetworkConstant.getNetPortSendFax(internetBasePort)
            }
            else -> {
                connectPort
            }
        }
    }
}
