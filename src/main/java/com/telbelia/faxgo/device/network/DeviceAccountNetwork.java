/*
 * Sends user-account requests to a device and returns the device's raw text reply. Every public
 * method follows the same path. It gets a SocketBase for the device on
 * NetworkConstant.NET_PORT_COMMAND from the inherited loginSuccessToDownload, sends one
 * tag-delimited command string and reads one reply. It then closes the writer, input stream and
 * socket in a finally block, so each call uses its own connection and no socket state is shared
 * between calls. An unconnected socket, an IOException or an empty reply all come back as an empty
 * string, so callers cannot tell these cases apart.
 */
package com.telbelia.faxgo.device.network;

import android.text.TextUtils;

import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;

import java.io.IOException;
import java.net.Socket;

//账户管理
public class DeviceAccountNetwork extends LoginSuperMethod {

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialization runs once, so every caller gets the same object.
     */
    private static class DeviceAccountHolder {
        private static final DeviceAccountNetwork INSTANCE = new DeviceAccountNetwork();
    }

    public static final DeviceAccountNetwork getInstance() {
        return DeviceAccountHolder.INSTANCE;
    }

    /**
     * Private so that the holder's instance is the only one.
     */
    private DeviceAccountNetwork() {
    }

    /**
     * Requests the whole user list; like the other list and get-setting reads in these classes,
     * the reply is read with receiveLongData rather than receiveData.
     */
    public String getUserList(Device device) {
        String result = "";

        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        // Nothing is sent and nothing is closed unless a non-null, connected socket came back;
        // otherwise control falls through to the final empty-string return.
        if (socket!=null && socket.isConnected()) {
            try {
                String command = "<ACTION>GET_USER_LIST</ACTION>";
                socketBase.sendData(command);
                result = socketBase.receiveLongData();
                // Returning here still runs the finally block, so the connection is closed before
                // the caller sees the reply; an empty reply skips this return and ends as ""
                // below.
                if (!TextUtils.isEmpty(result))
                    return result;

            } catch (IOException e) {
                // An IO failure is only printed, after which the method returns "" like the other
                // failure paths.
                e.printStackTrace();
            } finally {
                // Closes the writer, then the input stream, then the socket; the null checks cover
                // streams that SocketBase did not open.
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
     * Asks for one user's details, e.g. userName guest sends
     * <ACTION>GET_USER_INFO</ACTION><USER_NAME>guest</USER_NAME>; the value is concatenated
     * verbatim, and a null userName is written as the text null.
     */
    public String getUserInfo(Device device, String userName) {
        String result = "";
        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        if (socket!=null && socket.isConnected()) {
            try {
                String command = "<ACTION>GET_USER_INFO</ACTION><USER_NAME>" + userName + "</USER_NAME>";
                socketBase.sendData(command);
                result = socketBase.receiveData();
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
     * Builds one request for whatever ACTION string the caller passes, carrying the user's
     * extension, permission and email/SMTP fields in a fixed tag order that differs from the
     * parameter order only in naming (emailAll goes into EMAIL_TO).
     */
    public String modifyUser(String action, Device device, String userName, String userPW,
                             String extNum, String permission, String emailOpt, String smtpAddr, String smtpUser,
                             String smtpPwd, String emailFrom, String emailAll) {

        String result = "";

        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        if (socket!=null && socket.isConnected()) {
            try {
                String command = "";
                // A null or empty userPW leaves the USER_PWD tag out entirely. Otherwise only the
                // user password is passed through ConvertUtil.cal128MD5, and all other fields,
                // SMTP_PWD included, are sent as given.
                if (TextUtils.isEmpty(userPW)) {
                    command = "<ACTION>" + action + "</ACTION><USER_NAME>" + userName + "</USER_NAME><EXT_NUM>" + extNum + "" +
                            "</EXT_NUM><PERMISSION>" + permission + "</PERMISSION><EMAIL_OPT>" + emailOpt + "</EMAIL_OPT>" +
                            "<SMTP_ADDR>" + smtpAddr + "</SMTP_ADDR><SMTP_USER>" + smtpUser + "</SMTP_USER>" +
                            "<SMTP_PWD>" + smtpPwd + "</SMTP_PWD><EMAIL_FROM>" + emailFrom + "</EMAIL_FROM>" +
                            "<EMAIL_TO>" + emailAll + "</EMAIL_TO>";

                } else {
                    command = "<ACTION>" + action + "</ACTION><USER_NAME>" + userName + "</USER_NAME><USER_PWD>" + ConvertUtil.cal128MD5(userPW) + "</USER_PWD>" +
                            "<EXT_NUM>" + extNum + "</EXT_NUM><PERMISSION>" + permission + "</PERMISSION><EMAIL_OPT>" + emailOpt + "</EMAIL_OPT>" +
                            "<SMTP_ADDR>" + smtpAddr + "</SMTP_ADDR><SMTP_USER>" + smtpUser + "</SMTP_USER>" +
                            "<SMTP_PWD>" + smtpPwd + "</SMTP_PWD><EMAIL_FROM>" + emailFrom + "</EMAIL_FROM>" +
                            "<EMAIL_TO>" + emailAll + "</EMAIL_TO>";
                }
                socketBase.sendData(command);
                result = socketBase.receiveData();
                if (!TextUtils.isEmpty(result))
                    return result;

            } catch (IOException e) {
                // Printed only; the method then falls through to return "".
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
     * Removes a user by name with a DELETE_USER action; the reply text is returned unparsed, so
     * the caller decides whether it means success.
     */
    public String deleteUser(Device device, String userName) {
        String result = "";

        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        if (socket!=null && socket.isConnected()) {
            try {
                String command = "<ACTION>DELETE_USER</ACTION><USER_NAME>" + userName + "</USER_NAME>";
                socketBase.sendData(command);
                result = socketBase.receiveData();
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
