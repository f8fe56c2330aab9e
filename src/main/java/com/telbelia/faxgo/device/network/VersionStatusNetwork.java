/*
 * Fetches the device's server information: it logs in on the command port, sends GET_SVR_INFO and
 * returns the reply read with receiveLongData, unparsed. It returns an empty string when there is
 * no connection, the reply is empty or an IOException occurs.
 */
package com.telbelia.faxgo.device.network;

import android.text.TextUtils;

import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;

import java.io.IOException;
import java.net.Socket;

/**
 * <p>
 * "版本状况" 使用此网络请求
 * <p>
 * 发送数据请求：
 * <p>
 * <ACTION>GET_SVR_INFO</ACTION>
 */

public class VersionStatusNetwork
        extends LoginSuperMethod {

    private VersionStatusNetwork() {
    }

    public static final VersionStatusNetwork getInstance() {
        return VersionStatusHolder.INSTANCE;
    }

    /**
     * <p>
     * "版本状况" 使用此网络请求
     * <p>
     * 发送数据请求：
     * <p>
     * <ACTION>GET_SVR_INFO</ACTION>
     */
    public String getServerInformation(Device device) {

        // Each call opens its own logged-in connection, which the finally block closes whichever
        // way the method leaves after connecting.
        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();

        if (socket != null && socket.isConnected()) {

            try {

                socketBase.sendData("<ACTION>GET_SVR_INFO</ACTION>");
                String response = socketBase.receiveLongData();

                if (!TextUtils.isEmpty(response)) {

                    return response;

                }

            } catch (IOException e) {

                e.printStackTrace();

            } finally {

                try {
                    if (socketBase.getBufferedWriter() != null) {

                        socketBase.getBufferedWriter().close();

                    }
                    if (socketBase.getInputStream() != null) {

                        socketBase.getInputStream().close();

                    }
                    socket.close();
                } catch (IOException e) {

                    e.printStackTrace();

                }

            }
        }

        // The empty string is the only failure signal the caller gets.
        return "";
    }

    /**
     * Holds the single instance, created when getInstance first touches this class.
     */
    private static class VersionStatusHolder {
        private static final VersionStatusNetwork INSTANCE = new VersionStatusNetwork();
    }
}
