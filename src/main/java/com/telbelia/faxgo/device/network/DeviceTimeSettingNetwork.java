/*
 * Reads and sets a device's clock and FSK time-zone options over the command port. Both methods
 * get a SocketBase from the inherited loginSuccessToDownload, send one tag-delimited command and
 * return the raw reply. Each then closes the writer, input stream and socket in finally. An
 * unconnected socket, an IOException or an empty reply each yield an empty string.
 */
package com.telbelia.faxgo.device.network;

import android.text.TextUtils;

import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;

import java.io.IOException;
import java.net.Socket;

//本机获取和设置时间
public class DeviceTimeSettingNetwork extends LoginSuperMethod {

    /**
     * Lazily created single instance; class initialization guarantees it is built once.
     */
    private static class DeviceTimeSettingHolder {
        private static final DeviceTimeSettingNetwork INSTANCE = new DeviceTimeSettingNetwork();
    }

    public static final DeviceTimeSettingNetwork getInstance() {
        return DeviceTimeSettingHolder.INSTANCE;
    }

    private DeviceTimeSettingNetwork() {
    }



    /**
     * Fetches the current time settings with receiveLongData, while the set call below reads its
     * shorter reply with receiveData.
     */
    public String getTimeSetting(Device device) {
        String result = "";

        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        // Without a connected socket no command is sent and "" is returned.
        if (socket!=null && socket.isConnected()) {
            try {
                String command = "<ACTION>GET_TIME_SETTING</ACTION>";
                socketBase.sendData(command);
                result = socketBase.receiveLongData();
                // The finally block still closes the streams and socket after this return.
                if (!TextUtils.isEmpty(result))
                    return result;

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
        return "";
    }

    /**
     * All fields are strings placed verbatim between their tags, with no range check or zero
     * padding here. For example, month "3" goes out as <MONTH>3</MONTH>, and fskTimeZone and
     * fskTimeZoneName are sent as two separate tags.
     */
    public String timeSetting(Device device, String year, String month, String day, String hour, String minute,
                              String second, String fskSync, String fskTimeZone, String fskTimeZoneName) {
        String result = "";
        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        if (socket!=null && socket.isConnected()) {
            try {
                String command = "<ACTION>SET_TIME_SETTING</ACTION><YEAR>"+year+"</YEAR><MONTH>"+month+"" +
                        "</MONTH><DAY>"+day+"</DAY><HOUR>"+hour+"</HOUR>" +
                        "<MINUTE>"+minute+"</MINUTE><SECOND>"+second+"</SECOND><FSK_SYNC>"+fskSync+
                        "</FSK_SYNC><FSK_TIME_ZONE>"+fskTimeZone+"</FSK_TIME_ZONE><FSK_TIME_ZONE_NAME>"
                        +fskTimeZoneName+"</FSK_TIME_ZONE_NAME>";
                socketBase.sendData(command);
                result = socketBase.receiveData();
                if (!TextUtils.isEmpty(result))
                    return result;

            } catch (IOException e) {
                // Printed only; the method falls through to return "".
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
        return "";
    }

}
