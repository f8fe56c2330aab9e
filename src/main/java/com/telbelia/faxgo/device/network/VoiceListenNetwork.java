/*
 * Opens a listening session with a device: it finds a reachable address, logs in on the voice port
 * by challenge-response, and tells the device which local UDP port to use.
 * getConnectIPAddressSocket tries the LAN address first, then the stored remote address, then asks
 * an HTTP service for the current remote address, saving a changed one to the device database.
 * voiceListen writes UTF-16LE text straight on that socket rather than through SocketBase.
 */
package com.telbelia.faxgo.device.network;

import android.text.TextUtils;

import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.HttpUtil;
import com.telbelia.faxgo.common.utils.db.DeviceDaoUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketManager;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

/**
 * <p>
 * 连接设备听筒
 * <p>
 * {@link #voiceListen(Device, int)}
 */
public class VoiceListenNetwork
        extends LoginSuperMethod {

    private VoiceListenNetwork() {

    }

    public static final VoiceListenNetwork getInstance() {
        return VoiceListenNetworkHolder.INSTANCE;
    }

    /**
     * <p>
     * 连接设备听筒
     *
     * {@link Device#getDeviceName()} & {@link Device#getDevicePassword()} 是登录设备使用的账号和密码
     *
     * @param updPort 本地UDP端口
     */
    public boolean voiceListen(Device device, int updPort){

        String deviceName = device.getDeviceName();
        String devicePassword = device.getDevicePassword();

        // Connects to the voice port, not the command port; a null socket here skips the login and
        // returns false.
        Socket socket = getConnectIPAddressSocket(device, NetworkConstant.NET_PORT_VOICE);

        if (socket != null && socket.isConnected()){

            try {

                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-16LE"));

                InputStream inputStream = socket.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(socket.getInputStream(), "UTF-16LE");

                byte[] bytes = new byte[1024];
                // The device speaks first: its greeting carries a VERIFY_STRING challenge, decoded
                // from the whole 1024-byte buffer.
                int read = inputStream.read(bytes);

                String s = new String(bytes, "UTF-16LE");

                s = ConvertUtil.getValue(s, "VERIFY_STRING");

                // The password itself is not sent: PASSWORD carries the MD5 of the challenge
                // followed by the device password, and UDP_PORT passes the caller's local port.
                bufferedWriter.write("<ACTION>LOGIN</ACTION>" +
                        "<USERNAME>" + deviceName + "</USERNAME>" +
                        "<PASSWORD>" + ConvertUtil.getMD5(s + devicePassword) + "</PASSWORD>" +
                        "<UDP_PORT>" + updPort + "</UDP_PORT>");

                bufferedWriter.flush();

                read = inputStream.read(bytes);
                String string = new String(bytes, "UTF-16LE");

                if (!TextUtils.isEmpty(string)) {

                    String login_state = ConvertUtil.getValue(string, "LOGIN_STATE");

                    if (!TextUtils.isEmpty(login_state) && "OK".equals(login_state)) {

                        // Returning here keeps the socket open for the session, although the
                        // caller gets no handle to it from this method.
                        return true;

                    }

                }

            } catch (IOException e) {

                e.printStackTrace();

            }
        }

        // Only a refused or failed login gets here; a listening session keeps its connection.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 根据局域网地址或者离线ip获取Socket
     *
     * @param devicePort 设备端口号
     */
    public Socket getConnectIPAddressSocket(Device device, int devicePort) {

        Socket socket = null;
        String localIP = device.getLocalIP();
        String remoteIP = device.getRemoteIP();
        String productID = device.getProductID();

        try {

            if (!TextUtils.isEmpty(localIP)) {

                socket = SocketManager.createSocket(localIP, devicePort).getSocket();

            } else {

                // An empty local IP throws on purpose, so control falls into the same fallback as
                // a failed LAN connect.
                throw new IOException();

            }

        } catch (Exception e) {

            e.printStackTrace();

            try {

                // Second attempt: the remote address already stored on the device.
                socket = SocketManager.createSocket(remoteIP, devicePort).getSocket();

            } catch (Exception e1) {
                e1.printStackTrace();

                try {
                    String httpGetSync = HttpUtil.httpGetSync(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://liveupdate.vendor.example/?act=getremoteip2&svrid=") + productID);

                    //服务器获取的IP，和原有的IP不同时才进行重新创建Socket连接
                    if (!TextUtils.isEmpty(httpGetSync) && !httpGetSync.equals(remoteIP)) {

                        //更新离线IP
                        DeviceDaoUtil.updateDeviceRemoteIP(device, httpGetSync);
                        // Reached only when the service returns a non-empty address different from
                        // the stored one, so an unchanged answer makes no third connect and leaves
                        // the result null. The new address is saved before connecting, so it is
                        // kept even if this connect fails.
                        socket = SocketManager.createSocket(httpGetSync, devicePort).getSocket();
                    }

                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Null when every attempt fails; voiceListen then returns false.
        return socket;
    }

    /**
     * Initializing this holder creates the one instance on the first getInstance call.
     */
    private static class VoiceListenNetworkHolder {
        private static final VoiceListenNetwork INSTANCE = new VoiceListenNetwork();
    }
}
