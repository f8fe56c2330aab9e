/*
 * Reads and writes the device's network configuration over the command port. Each public method
 * logs in with loginSuccessToDownload, sends one action message through the SocketBase and returns
 * the device's reply string unparsed. It closes the writer, input stream and socket in finally, so
 * every call uses a fresh connection. An empty string means no connection, an empty reply or an
 * IOException.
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
 * "获取网络设置参数" 使用此网络请求
 * <p>
 * 发送数据请求：
 * <p>
 * <ACTION>GET_NETWORK_SETTING</ACTION>
 *
 * <p>
 * "设置网络参数" 使用此网络请求
 * <p>
 * 发送数据请求：
 * <p>
 * <ACTION>NETWORK_SETTING</ACTION>
 */

public class NetWorkSettingNetwork
        extends LoginSuperMethod {

    private NetWorkSettingNetwork() {
    }

    public static final NetWorkSettingNetwork getInstance() {
        return NetWorkSettingHolder.INSTANCE;
    }

    /**
     * <p>
     * "获取网络设置参数" 使用此网络请求
     * <p>
     * 发送数据请求：
     * <p>
     * <ACTION>GET_NETWORK_SETTING</ACTION>
     */
    public String getNetWorkSetting(Device device) {

        SocketBase base = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = base.getSocket();

        if (socket != null && socket.isConnected()) {

            try {

                base.sendData("<ACTION>GET_NETWORK_SETTING</ACTION>");

                // The reply is read with receiveLongData, unlike networkSetting, which uses
                // receiveData; the caller parses the returned text.
                String response = base.receiveLongData();

                if (!TextUtils.isEmpty(response)) {

                    return response;

                }

            } catch (IOException e) {

                e.printStackTrace();

            } finally {

                try {
                    if (base.getBufferedWriter() != null) {

                        base.getBufferedWriter().close();

                    }

                    if (base.getInputStream() != null) {

                        base.getInputStream().close();

                    }

                    socket.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }

        }

        return "";
    }

    /**
     * <p>
     * "设置网络参数" 使用此网络请求
     * <p>
     * 发送数据请求：
     * <p>
     * <ACTION>NETWORK_SETTING</ACTION>
     */
    public String networkSetting(Device device, String dhcpEnable, String ip,
                                 String ip2, String ip3, String subnetMask,
                                 String gateway, String dns) {

        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();

        if (socket != null && socket.isConnected()) {

            try {

                // Arguments are concatenated into the tags unchanged, so each must already be in
                // the text form the device expects; VERIFY is always sent as FALSE.
                socketBase.sendData("<ACTION>NETWORK_SETTING</ACTION><DHCPENABLE>" + dhcpEnable
                        + "</DHCPENABLE><IP>" + ip + "</IP><IP2>" + ip2 + "</IP2><IP3>" + ip3 + "</IP3>" +
                        "<SUBNETMASK>" + subnetMask + "</SUBNETMASK><GATEWAY>" + gateway + "</GATEWAY><DNS>" + dns
                        + "</DNS><VERIFY>FALSE</VERIFY>");

                String networkSettingString = socketBase.receiveData();

                if (!TextUtils.isEmpty(networkSettingString)) {

                    // The raw reply is returned as is; whether the device accepted the settings
                    // must be read from it by the caller.
                    return networkSettingString;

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

        // Also reached after an IOException, once the finally block has closed the connection.
        return "";
    }

    /**
     * Initializing this holder creates the single instance on the first getInstance call.
     */
    private static class NetWorkSettingHolder {
        private static final NetWorkSettingNetwork INSTANCE = new NetWorkSettingNetwork();
    }
}
