/*
 * Reads and writes a device's shared SMTP settings for outgoing email. Like the other device
 * network classes here, each call opens its own connection through the inherited
 * loginSuccessToDownload on the command port. It sends one tag-delimited command, returns the raw
 * reply and closes the writer, input stream and socket in finally. An unconnected socket, an
 * IOException or an empty reply all give an empty string.
 */
package com.telbelia.faxgo.device.network;

import android.text.TextUtils;

import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;

import java.io.IOException;
import java.net.Socket;

//email设置
public class EmailSettingNetwork extends LoginSuperMethod {

    /**
     * Lazily created single instance; class initialization guarantees it is built once.
     */
    private static class EmailSettingHolder {
        private static final EmailSettingNetwork INSTANCE = new EmailSettingNetwork();
    }

    public static final EmailSettingNetwork getInstance() {
        return EmailSettingHolder.INSTANCE;
    }

    private EmailSettingNetwork() {
    }

    /**
     * Returns the GET_PUB_SMTP_SETTING reply read via receiveLongData; parsing it is left to the
     * caller.
     */
    public String getSMTPSetting(Device device) {
        String result = "";

        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        if (socket!=null && socket.isConnected()) {
            try {
                String command = "<ACTION>GET_PUB_SMTP_SETTING</ACTION>";
                socketBase.sendData(command);
                result = socketBase.receiveLongData();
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
     * Sends the four values verbatim in the tag order SMTP_ADDR, SMTP_USER, EMAIL_ADDR_FROM,
     * SMTP_PWD, which differs from the parameter order. The SMTP password goes out unchanged,
     * whereas modifyUser transforms only its user password.
     */
    public String smtpSetting(Device device, String smtpAddr, String smtpUser, String smtpPwd, String emailAddrFrom) {
        String result = "";

        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        if (socket!=null && socket.isConnected()) {
            try {
                String command = "<ACTION>SET_PUB_SMTP_SETTING</ACTION><SMTP_ADDR>"+smtpAddr+"</SMTP_ADDR>" +
                        "<SMTP_USER>"+smtpUser+"</SMTP_USER><EMAIL_ADDR_FROM>"+emailAddrFrom+"</EMAIL_ADDR_FROM>" +
                        "<SMTP_PWD>"+smtpPwd+"</SMTP_PWD>";
                socketBase.sendData(command);
                result = socketBase.receiveData();
                // A non-empty reply returns here after the finally block closes the connection; an
                // empty one ends as "" below.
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
}
