/*
 * Logs the app into a device's server over a TCP socket, falling back across addresses: the stored
 * local IP, then an address found by UDP broadcast, then the stored remote IP, and finally one
 * fetched over HTTP by product ID. Both login paths run the same challenge exchange. They read a
 * greeting, reject it unless SERVER_ID equals the device's product ID, send the user name with an
 * MD5 of VERIFY_STRING plus the password, and then read LOGIN_STATE. loginSuccess also copies
 * server details into the Device and posts a sticky DeviceStatus event, and changed addresses are
 * saved through DaoManager. All calls block on network I/O.
 */
package com.telbelia.faxgo.network;

import android.text.TextUtils;

import com.telbelia.faxgo.common.constant.DeviceStatusConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.HttpUtil;
import com.telbelia.faxgo.common.utils.TimeUtils;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.event.DeviceStatus;
import com.telbelia.faxgo.greendao.helper.DaoManager;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class LoginSuperMethod {

    /**
     * Only exceptions drive the fallback: if the local socket opens but login returns false, no
     * other address is tried and null is returned. A broadcast-found address is written to localIP
     * and saved only after a successful login. Returns the logged-in SocketBase, or null.
     */
    public SocketBase loginSuccess(Device device, int port) {
        SocketBase socketBase = null;
        String localIP = device.getLocalIP();
        String remoteIP = device.getRemoteIP();
        String productID = device.getProductID();
        boolean isSuccess = false;
        /**
         * 依次尝试通过 localIP,remoteIP 连接
         */
        try {
            socketBase = SocketManager.createSocket(localIP, port);
            socketBase.getSocket();
            isSuccess = login(socketBase, device, localIP, "localIP");
        } catch (Exception e1) {
            e1.printStackTrace();
            // Broadcast a discovery request, then listen for a reply from a server with this
            // product ID; an empty result skips straight to the stored remote IP.
            sendMessage(productID);
            String ip = receivePackage(productID);
            if (!TextUtils.isEmpty(ip)) {
                try {
                    socketBase = SocketManager.createSocket(ip, port);
                    socketBase.getSocket();
                    isSuccess = login(socketBase, device, localIP, "localIP");
                    if (isSuccess) {
                        device.setLocalIP(ip);
                        DaoManager.getInstance().getDeviceDao().update(device);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                    try {
                        socketBase = SocketManager.createSocket(remoteIP, port);
                        socketBase.getSocket();
                        isSuccess = login(socketBase, device, remoteIP, "remoteIP");
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        try {
                            // Last resort: ask the HTTP lookup service for the current remote
                            // address of this product ID and try that.
                            String remoteIPLast = HttpUtil.httpGetSync(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://liveupdate.vendor.example/?act=getremoteip2&svrid=") + productID);
                            socketBase = SocketManager.createSocket(remoteIPLast, port);
                            socketBase.getSocket();
                            isSuccess = login(socketBase, device, remoteIPLast, "remoteIP");
                            // The looked-up address replaces the stored one only after a
                            // successful login, and only when both are non-empty and differ; an
                            // empty stored remote IP is therefore not filled in here.
                            if (isSuccess && !TextUtils.isEmpty(remoteIP) && !TextUtils.isEmpty(remoteIPLast) && !remoteIPLast.equals(remoteIP)) {
                                device.setRemoteIP(remoteIPLast);
                                DaoManager.getInstance().getDeviceDao().update(device);
                            }
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    socketBase = SocketManager.createSocket(remoteIP, port);
                    socketBase.getSocket();
                    isSuccess = login(socketBase, device, remoteIP, "remoteIP");
                } catch (Exception e5) {
                    e5.printStackTrace();
                    try {
                        String remoteIPLast = HttpUtil.httpGetSync(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://liveupdate.vendor.example/?act=getremoteip2&svrid=") + productID);
                        socketBase = SocketManager.createSocket(remoteIPLast, port);
                        socketBase.getSocket();
                        isSuccess = login(socketBase, device, remoteIPLast, "remoteIP");
                        if (isSuccess && !TextUtils.isEmpty(remoteIP) && !TextUtils.isEmpty(remoteIPLast) && !remoteIPLast.equals(remoteIP)) {
                            device.setRemoteIP(remoteIPLast);
                            DaoManager.getInstance().getDeviceDao().update(device);
                        }
                    } catch (IOException e6) {
                        e6.printStackTrace();
                    }
                }
            }
        }
        return isSuccess ? socketBase : null;
    }

    /**
     * 登录
     */
    private boolean login(SocketBase socketBase, Device device, String connectIP, String loginType) {
        String deviceName = device.getDeviceName();
        String devicePassword = device.getDevicePassword();
        String productID = device.getProductID();
        Socket socket = socketBase.getSocket();
        if (socket != null && socket.isConnected()) {
            try {
                String returnMSG = socketBase.receiveData();
                String serverName = ConvertUtil.getValue(returnMSG, "SERVER_NAME");
                String verifyString = ConvertUtil.getValue(returnMSG, "VERIFY_STRING");
                String serverID = ConvertUtil.getValue(returnMSG, "SERVER_ID");
                // The greeting must name this device's product ID, otherwise the login is
                // abandoned before any credentials are sent.
                if (!productID.equals(serverID)) {
                    return false;
                }
                String username_md5 = deviceName;
                // The password is combined with the server's VERIFY_STRING before hashing, so the
                // hash sent depends on that greeting; the user name goes out as stored.
                String password_md5 = ConvertUtil.getMD5(verifyString + devicePassword);
                socketBase.sendData("<ACTION>LOGIN</ACTION><USERNAME>" + username_md5 + "</USERNAME><PASSWORD>" + password_md5 + "</PASSWORD>");
                String response = socketBase.receiveData();
                if (TextUtils.isEmpty(response)) {
                    return false;
                }
                String loginState = ConvertUtil.getValue(response, "LOGIN_STATE");
                if (!TextUtils.isEmpty(loginState) && "OK".equals(loginState)) {
                    String permission = ConvertUtil.getValue(response, "PERMISSION");
                    String extNumber = ConvertUtil.getValue(response, "EXT_NUM");
                    // PERMISSION must be numeric, otherwise Integer.parseInt throws
                    // NumberFormatException. This method does not catch it, so during
                    // loginSuccess's first attempt it triggers the broadcast fallback.
                    if (device.getPermission() != Integer.parseInt(permission)) {
                        device.setPermission(Integer.parseInt(permission));
                    }
                    if (!device.getExtNumber().equals(extNumber)) {
                        device.setExtNumber(extNumber);
                    }
                    if (!device.getServerName().equals(serverName)) {
                        device.setServerName(serverName);
                    }
                    // The event is sticky, so subscribers that register later still receive the
                    // latest connection status.
                    if ("localIP".equals(loginType)) {
                        device.setConnectStatus(DeviceStatusConstant.LOCAL_CONNECT);
                        EventBus.getDefault().postSticky(new DeviceStatus(0, productID, connectIP, serverName, permission, extNumber));
                    } else {
                        device.setConnectStatus(DeviceStatusConstant.REMOTE_CONNECT);
                        EventBus.getDefault().postSticky(new DeviceStatus(1, productID, connectIP, serverName, permission, extNumber));
                    }
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 登录 专门用于获取文件服务器和文件至本地
     */
    public SocketBase loginSuccessToDownload(Device device, int port) {
        SocketBase socketBase = null;
        String localIP = device.getLocalIP();
        String remoteIP = device.getRemoteIP();
        String productID = device.getProductID();
        boolean isSuccess = false;
        /**
         * 依次尝试通过 localIP,remoteIP 连接
         */
        try {
            socketBase = SocketManager.createSocket(localIP, port);
            socketBase.getSocket();
            isSuccess = loginToDownload(socketBase, device);
        } catch (Exception e1) {
            e1.printStackTrace();
            try {
                socketBase = SocketManager.createSocket(remoteIP, port);
                socketBase.getSocket();
                isSuccess = loginToDownload(socketBase, device);
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    String remoteIPLast = HttpUtil.httpGetSync(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://liveupdate.vendor.example/?act=getremoteip2&svrid=") + productID);
                    socketBase = SocketManager.createSocket(remoteIPLast, port);
                    socketBase.getSocket();
                    isSuccess = loginToDownload(socketBase, device);
                    if (isSuccess && !TextUtils.isEmpty(remoteIP) && !TextUtils.isEmpty(remoteIPLast) && !remoteIPLast.equals(remoteIP)) {
                        device.setRemoteIP(remoteIPLast);
                        DaoManager.getInstance().getDeviceDao().update(device);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return isSuccess ? socketBase : new SocketBase();
    }

    /**
     * 登录
     */
    private boolean loginToDownload(SocketBase socketBase, Device device) {
        // Success requires LOGIN_STATE to be exactly "OK"; connectToServer returns an empty string
        // on every failure path.
        String response = connectToServer(socketBase, device);
        return !TextUtils.isEmpty(response) && "OK".equals(response);
    }

    /**
     * 连接服务器
     */
    private String connectToServer(SocketBase socketBase, Device device) {
        String productID = device.getProductID();
        String deviceName = device.getDeviceName();
        String devicePassword = device.getDevicePassword();
        Socket socket = socketBase.getSocket();
        if (socket != null && socket.isConnected()) {
            try {
                String returnMSG = socketBase.receiveData();
                String verifyString = ConvertUtil.getValue(returnMSG, "VERIFY_STRING");
                String serverID = ConvertUtil.getValue(returnMSG, "SERVER_ID");
                if (!productID.equals(serverID)) {
                    return "";
                }
                String username_md5 = deviceName;
                String password_md5 = ConvertUtil.getMD5(verifyString + devicePassword);
                socketBase.sendData("<ACTION>LOGIN</ACTION><USERNAME>" + username_md5 + "</USERNAME><PASSWORD>" + password_md5 + "</PASSWORD>");
                String response = socketBase.receiveData();
                if (TextUtils.isEmpty(response)) {
                    return "";
                }
                return ConvertUtil.getValue(response, "LOGIN_STATE");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 网络广播数据
     */
    private void sendMessage(String productID) {
        String message = "TelbeLia/FaxGo where are you?(ID:" + productID + ")";
        //1、创建DatagramSocket对象
        try (DatagramSocket socket = new DatagramSocket()) {
            // 将用于发送数据的套接字设置为广播。默认为禁用广播传输。
            socket.setBroadcast(true);
            // 向当前子网和本地网络广播一个UDP包
            InetAddress local = InetAddress.getByName(com.telbelia.faxgo.common.constant.NetworkConstant.broadcastAddress());
            //2、创建DatagramPacket对象
            DatagramPacket packet = new DatagramPacket(message.getBytes(), message.length(), local, 5076);
            //3、调用DatagramSocket对象的method发送数据
            socket.send(packet);
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络广播接收数据
     */
    private String receivePackage(String productID) {
        try (DatagramSocket socket = new DatagramSocket(null)) {
            // Address reuse has to be set before binding, which is why the socket is created
            // unbound with a null address.
            socket.setReuseAddress(true);
            socket.setSoTimeout(6000);
            socket.bind(new InetSocketAddress(5077));
            byte[] buffer = new byte[1024];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            long curTimes = TimeUtils.getCurmilliseconds();
            Date startDate = new Date(curTimes);
            while (true) {
                socket.receive(packet);
                Charset charSet = Charset.forName("GBK");
                // The whole 1024-byte buffer is decoded, not just the received length; the trim
                // calls below remove the trailing NUL characters.
                CharBuffer decode = charSet.decode(ByteBuffer.wrap(packet.getData()));
                CharSequence charSequence = decode.toString();
                if (!TextUtils.isEmpty(charSequence)) {
                    // Example: the trimmed reply "NAME: Fax1 ID: 42)" gives Start 11 and End 17,
                    // so serverID is "42". Text without "ID: " followed by ")" is skipped.
                    int Start = decode.toString().trim().indexOf("ID: ");
                    int End = decode.toString().trim().indexOf(")");
                    if (Start == -1 || End < Start + 4) {
                        continue;
                    }
                    String serverID = decode.toString().trim().substring(Start + 4, End);
                    if (packet.getAddress() != null) {
                        String hostAddress = packet.getAddress().getHostAddress();
                        if (!TextUtils.isEmpty(hostAddress)) {
                            int startName = decode.toString().trim().indexOf("NAME:");
                            int endName = decode.toString().trim().indexOf("ID");
                            curTimes = TimeUtils.getCurmilliseconds();
                            Date endDate = new Date(curTimes);
                            long elapsedTime = TimeUtils.getTimeSpan(startDate, endDate, 1000);
                            if (startName != -1 && endName >= startName + 6) {
                                // With the same example, startName is 0 and endName is 11, so the
                                // name is the text from index 6 up to "ID", here "Fax1 " with its
                                // trailing space.
                                String serverName = decode.toString().trim().substring(startName + 6, endName);
                                // A matching reply counts only while the span from TimeUtils,
                                // computed with unit 1000, is below 5. The first parsable reply
                                // after that ends the search with an empty string. Replies for
                                // other product IDs are ignored and listening continues.
                                if (elapsedTime < 5) {
                                    if (!TextUtils.isEmpty(serverName) && productID.equals(serverID)) {
                                        Logger.d("hostAddress:" + hostAddress);
                                        return hostAddress;
                                    }
                                } else {
                                    return "";
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
