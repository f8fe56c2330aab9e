/*
 * Holds the identifiers for one fax task: remote IP, server, task, product and user, plus a device
 * name and password. Every setter stores its argument and returns the same instance, so a task can
 * be built in one chained expression, such as new FaxTask().setTaskID(id).setUserName(name).
 * Fields that are never set stay null. The class is Serializable, so all seven String fields
 * travel together when an instance is serialized.
 */
package com.telbelia.faxgo.bean;

import java.io.Serializable;

public class FaxTask implements Serializable {

    private String remoteIP;
    private String serverID;
    private String taskID;
    private String productID;
    private String userName;
    private String deviceName;
    private String devicePassword;

    public String getRemoteIP() {
        return remoteIP;
    }

    public String getServerID() {
        return serverID;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getProductID() {
        return productID;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public FaxTask setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
        return this;
    }

    public FaxTask setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public FaxTask setTaskID(String taskID) {
        this.taskID = taskID;
        return this;
    }

    public FaxTask setProductID(String productID) {
        this.productID = productID;
        return this;
    }

    public FaxTask setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public FaxTask setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public FaxTask setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
        return this;
    }
}
