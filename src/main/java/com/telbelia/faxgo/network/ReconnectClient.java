/*
 * Connects a TCP socket to a device's login port from the constructor, retrying synchronously on
 * the calling thread with growing sleeps. Each address gets a first try plus up to
 * reconnectMaxCount retries. After that, local falls back to remote, or to an HTTP-looked-up
 * address when remote is empty, and remote falls back to the looked-up address. connect and
 * releaseSocket call each other recursively, sharing host, connectType and the retry counters.
 */
package com.telbelia.faxgo.network;

import android.text.TextUtils;

import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.HttpUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.orhanobut.logger.Logger;

import java.io.IOException;

public class ReconnectClient {

    private SocketBase socketBase;
    private String localIP;
    private String remoteIP;
    private String host; // 用某个host去连接
    private String productID;
    private String connectType; // 用某个类型去连接 local remote dns

    private boolean isReconnect; // 是否重连

    private int reconnectCount; //重连的次数
    private int reconnectTime; //重连变化的时间
    private int reconnectMaxCount = 2; //重连的最大次数

    public ReconnectClient(Device device) {
        this.localIP = device.getLocalIP();
        this.remoteIP = device.getRemoteIP();
        this.productID = device.getProductID();

        isReconnect = true;

        // If both stored IPs are empty, no connection is attempted and socketBase stays null.
        if (!TextUtils.isEmpty(localIP)) {
            connectType = "local";
            host = localIP;
            connect(host);
        } else if (!TextUtils.isEmpty(remoteIP)) {
            connectType = "remote";
            host = remoteIP;
            connect(host);
        }
    }

    private void connect(final String ip) {
        try {
            socketBase = SocketManager.createSocket(ip, NetworkConstant.NET_PORT_LOGIN);
            Logger.d("\u8fde\u63a5\u6210\u529f");
        } catch (IOException e) {
            e.printStackTrace();
            Logger.w("\u8fde\u63a5\u5f02\u5e38 , \u6b63\u5728\u5c1d\u8bd5\u91cd\u8fde");
            /**
             * DNS 方式是最后的连接方式，达到最大重连次数后不再重连，防止无限重连
             */
            if("dns".equals(connectType) && reconnectCount >= reconnectMaxCount){
                Logger.d("\u8fde\u63a5\u4e0d\u4e0a\u4e86\uff0c\u4e0d\u8fde\u4e86\u5427");
            } else {
                // 自动重连
                try {
                    releaseSocket();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 重连
     */
    private void releaseSocket() throws IOException {
        // Releases the failed socket, then retries the same host after a delay 3000 ms longer than
        // the last one. Once the retries are used up, it resets the counters and switches host
        // immediately.
        if (socketBase != null) {
            socketBase.releaseSocket();
        }

        if (isReconnect) {
            if (reconnectCount < reconnectMaxCount) {
                reconnectTime += 3 * 1000;
                try {
                    // Interrupting the sleep restores the interrupt flag and ends all
                    // reconnecting.
                    Thread.sleep(reconnectTime);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                reconnectCount++;
                Logger.w("\u518d\u6b21\u8fde\u63a5\u7684count:" + reconnectCount + " , \u65f6\u95f4:" + reconnectTime);
                connect(host);
            } else {
                reconnectCount = 0;
                reconnectTime = 0;
                if ("local".equals(connectType)) {
                    if (!TextUtils.isEmpty(remoteIP)) {
                        Logger.w("\u66ff\u6362\u4e3a\u8fdc\u7a0bIP");
                        host = remoteIP;
                        connectType = "remote";
                    } else {
                        Logger.w("\u8fdc\u7a0bIP\u5730\u5740\u4e3a\u7a7a,\u76f4\u63a5\u7528\u57df\u540d\u89e3\u6790IP");
                        // httpGetSync blocks during the lookup, and whatever string it returns is
                        // used as the next host.
                        host = HttpUtil.httpGetSync(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://liveupdate.vendor.example/?act=getremoteip2&svrid=") + productID);
                        connectType = "dns";
                    }
                } else if ("remote".equals(connectType)) {
                    Logger.d("\u66ff\u6362\u4e3a\u67e5\u627eIP");
                    host = HttpUtil.httpGetSync(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://liveupdate.vendor.example/?act=getremoteip2&svrid=") + productID);
                    connectType = "dns";
                }
                connect(host);
            }
        }
    }

}
