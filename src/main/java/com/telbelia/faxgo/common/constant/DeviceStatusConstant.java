/*
 * Int codes 0–3 for how a device is reached, or whether it failed to connect or is disabled.
 */
package com.telbelia.faxgo.common.constant;

public class DeviceStatusConstant {

    public static final int LOCAL_CONNECT = 0; // 本地连接

    public static final int REMOTE_CONNECT = 1; // 远程连接

    public static final int CONNECT_FAILED = 2; // 连接失败

    public static final int DEVICE_STOP = 3;  // 设备禁用
}
