package com.telbelia.faxgo.bean;

/** JSON body of HttpUtil.httpPostJSONUserDevices (no caller fills it yet). */
public class UserDeviceEntity {
}
