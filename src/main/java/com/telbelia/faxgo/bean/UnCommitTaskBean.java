/*
 * Groups a task id with its Fax and Device as mutable fields that stay null until set.
 */
package com.telbelia.faxgo.bean;

import com.telbelia.faxgo.device.bean.Device;

public class UnCommitTaskBean {

    private String taskId;

    private Fax fax;

    private Device device;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Fax getFax() {
        return fax;
    }

    public void setFax(Fax fax) {
        this.fax = fax;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
