/*
 * Wraps one TCP client socket for a text protocol encoded as UTF-16LE: the two-argument
 * constructor connects and sets up the streams, sendData writes and flushes strings, and the
 * receive methods read bytes back. The streams exist only after that constructor has run; the
 * no-argument one leaves every field null.
 */
package com.telbelia.faxgo.network;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketBase {

    private InputStream inputStream;

    public BufferedWriter getBufferedWriter() {
        return bufferedWriter;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    private BufferedWriter bufferedWriter;
    private ByteArrayOutputStream byteArrayOutputStream;

    private Socket mSocket;


    public SocketBase(){
    }
    public SocketBase(String ip, int port) throws IOException {
        mSocket = new Socket();
        //设置超时 15秒
        mSocket.setSoTimeout(15000);

        // connect
        mSocket.connect(new InetSocketAddress(ip, port), 3000);

        inputStream = mSocket.getInputStream();
        //指定UTF-16LE编码
        bufferedWriter = new BufferedWriter(new OutputStreamWriter(mSocket.getOutputStream(), "UTF-16LE"));
        byteArrayOutputStream = new ByteArrayOutputStream();
    }
    public Socket getSocket(){
        return mSocket;
    }
    public void sendData(String str) throws IOException {
        bufferedWriter.write(str);
        bufferedWriter.flush();
    }

    public String receiveData() throws IOException {
        byte[] buffer = new byte[1024];
        //得到服务器返回对象
        int result = inputStream.read(buffer);
        if (result == -1) {
            throw new EOFException();
        }
        return new String(buffer, 0, result, "UTF-16LE");
    }

    public String receiveLongData() throws IOException {
        byte[] buffer = new byte[1024];
        //得到服务器返回对象
        String response ="";
        int readLen;
        // The buffer is a field reused by every call on this object, so bytes from an earlier call
        // are cleared first.
        byteArrayOutputStream.reset();
        // 读取直到最后一个字节为0
        while ((readLen = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer,0,readLen);
            response = new String(byteArrayOutputStream.toByteArray(), "UTF-16LE");
            // Stops once the text decoded so far, re-encoded with the platform default charset,
            // ends in a zero byte; otherwise it reads until the stream ends.
            if (response.getBytes()[response.getBytes().length-1]==(byte)0x00){
                break;
            }
        }
        return response;
    }

    public byte[] receiveByteArrayData() throws IOException {
        // TCP通信

        byte[] buffer = new byte[1024];
        int len = inputStream.read(buffer);
        if (len == -1) {
            throw new EOFException();
        }
        return buffer;
    }

    public void releaseSocket(){
        if (mSocket != null) try {
            mSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
