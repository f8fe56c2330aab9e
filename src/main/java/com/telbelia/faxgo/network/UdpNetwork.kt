/*
 * Finds devices on the local network over UDP: sendBroadcastUDP broadcasts a fixed query to port
 * 5076, and receivePackage waits on port 5077 for a reply and turns it into a Device with name,
 * product id and sender IP. Both sockets are opened when the object is built and stay open until
 * close, so the broadcast and the receive can be repeated on one instance.
 */
package com.telbelia.faxgo.network

import com.telbelia.faxgo.database.entity.Device

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.charset.Charset


class UdpNetwork {
    private val datagramSocket: DatagramSocket
    private val inetSocketAddress = InetSocketAddress(5077)
    private val buffer = ByteArray(1024)
    private val datagramPacket: DatagramPacket

    private  val message = "TelbeLia/FaxGo where are you?(ID:ANY)"
    private val sendBroadcastDatagramSocket = DatagramSocket()
    private val sendBroadcastInetSocketAddress =  InetAddress.getByName(com.telbelia.faxgo.common.constant.NetworkConstant.broadcastAddress())
    private val sendBroadcastDatagramPacket = DatagramPacket(message.toByteArray(),message.length, sendBroadcastInetSocketAddress, 5076)

    init {
        // Made unbound so reuseAddress can be set before bind, since the option only takes effect
        // at bind time.
        datagramSocket = DatagramSocket(null)
        datagramSocket.reuseAddress = true
        datagramSocket.bind(inetSocketAddress)
        // One 1024-byte buffer and one packet serve every receive, and longer datagrams are cut
        // short.
        datagramPacket = DatagramPacket(buffer, buffer.size)

        sendBroadcastDatagramSocket.broadcast = true

    }

    /**
     * Blocks until a datagram parses, skipping malformed ones, while socket errors propagate. For
     * "NAME: Office ID: 12345678" the name is "Office" and the id is the eight characters after
     * "ID: ".
     */
    fun receivePackage(): Device {
        while (true) {
            datagramSocket.receive(datagramPacket)

            val byteBuffer = ByteBuffer.wrap(datagramPacket.data, datagramPacket.offset, datagramPacket.length)
            val data: CharSequence = Charset.forName("GBK").decode(byteBuffer).toString()
            val dataStr = data.toString().trim()
            val indexVersion: Int = dataStr.indexOf("ID: ")
            val indexId: Int = dataStr.indexOf("NAME: ")
            if (indexVersion < 0 || indexId < 0 ||
                indexVersion + 12 > dataStr.length ||
                indexId + ("NAME: ").length > indexVersion
            ) {
                continue
            }
            val id = dataStr.substring(indexVersion + 4, indexVersion + 12).trim()
            val name = dataStr.substring(indexId + ("NAME: ").length, indexVersion).trim()
            val host = datagramPacket.address.hostAddress

            val device = Device()
            device.serverName = name
            device.productID = id
            device.localIP = host

            return device
        }
    }

    @Throws(IOException::class)
    fun sendBroadcastUDP() {
        sendBroadcastDatagramSocket.send(sendBroadcastDatagramPacket)
    }

    /**
     * Closes both the receive socket and the broadcast socket.
     */
    fun close() {
        datagramSocket.close()
        sendBroadcastDatagramSocket.close()
    }

}
