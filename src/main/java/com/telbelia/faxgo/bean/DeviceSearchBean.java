/*
 * Holds one device discovery result: a validity flag, a packet type byte, a device type string and
 * a user data string. Each accessor reads or assigns a single field with no checks.
 */
package com.telbelia.faxgo.bean;

import java.io.Serializable;

public class DeviceSearchBean implements Serializable {

    /**
     * 是 在有效时间内
     * 否 过期
     **/
    private boolean isEffective = false;

    /**
     * 数据包 类型
     **/
    private byte packType;

    /**
     * 设备类型
     **/
    private String deviceType;

    /**
     * 用户自定义 信息
     **/
    private String userData;


    /**
     * The flag starts false, so a new bean counts as expired until setEffective(true) is called.
     */
    public boolean isEffective() {
        return isEffective;
    }

    /**
     * packType is a signed Java byte, so raw values above 127 read back as negative numbers.
     */
    public byte getPackType() {
        return packType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getUserData() {
        return userData;
    }

    public void setEffective(boolean effective) {
        isEffective = effective;
    }

    public void setPackType(byte packType) {
        this.packType = packType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}
