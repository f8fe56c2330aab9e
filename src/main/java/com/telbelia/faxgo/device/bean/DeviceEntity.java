package com.telbelia.faxgo.device.bean;

/** JSON body of HttpUtil.httpPostJSONPushDevices (no caller fills it yet). */
public class DeviceEntity {
}
