/*
 * Wraps one TCP connection opened in the constructor, so an instance is either connected or
 * construction threw. Text is exchanged as UTF-16LE: sendData writes and flushes, and receiveData
 * gathers chunks until one ends with NUL.
 */
package com.telbelia.faxgo.network

import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.text.Charsets

class SocketBaseKt @Throws(IOException::class) constructor(val host: String,val port: Int) {
    val mSocket: Socket = Socket()
    private val bufferedWriter: BufferedWriter
    private val byteArrayOutputStream: ByteArrayOutputStream
    private val inputStream: InputStream

    init {
        // Each read waits at most 15000 ms before throwing; the connect below waits at most 5000
        // ms.
        mSocket.soTimeout = 15000
        mSocket.connect(InetSocketAddress(host, port), 5000)

        inputStream = mSocket.getInputStream()

        mSocket.setTcpNoDelay(true)
        bufferedWriter = BufferedWriter(OutputStreamWriter(mSocket.getOutputStream(),Charsets.UTF_16LE))

        byteArrayOutputStream = ByteArrayOutputStream()

    }

    @Throws(IOException::class)
    fun sendData(data: String) {
        bufferedWriter.write(data)
        bufferedWriter.flush()
    }

    // Reads until a chunk ends with the NUL terminator; any failure becomes a RuntimeException
    @Throws(IOException::class, RuntimeException::class)
    fun receiveData(): String {
        val s1 = StringBuilder()
        try {
            while (true) {
                val b = ByteArray(1024)
                // read returns -1 at end of stream; the String constructor then throws, and the
                // catch turns that into the RuntimeException.
                val len = inputStream.read(b)
                val s = String(b, 0, len, Charsets.UTF_16LE)
                // Only a NUL at the end of a chunk ends the message; every NUL in that last chunk
                // is removed.
                if (s.endsWith("\u0000")) {
                    s1.append(s.replace("\u0000", ""))
                    break
                }
                s1.append(s)
            }
        } catch (e: Exception) {
            throw RuntimeException("")
        }

        return s1.toString()
    }

    @Throws(java.lang.Exception::class)
    fun receiveByteArray() : ByteArray{
        val bytes = ByteArray(1024)
        // The read count is not returned; callers get all 1024 bytes, with positions past those
        // read left at 0.
        inputStream.read(bytes)
        return bytes
    }

}
