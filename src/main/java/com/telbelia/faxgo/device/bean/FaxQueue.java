/*
 * This is a plain holder for one fax record. Each of its private fields has a getter and setter
 * pair that stores and returns the value unchanged, with no validation and no derived state.
 */
package com.telbelia.faxgo.device.bean;

/** A fax of a device's send queue or history, as read from the device's binary records. */
public class FaxQueue {
    /**
     * Int fields default to 0 and String fields to null until set, so a reader cannot tell an
     * unset field from a real 0.
     */
    private int taskId;
    private String fileId;
    private String cid;
    private int status;
    private int lineNum;
    /**
     * sendTime is kept as text and never parsed here. FaxesWithDeviceAndContact also holds
     * sendTime as a String.
     */
    private String sendTime;
    private int pageTotal;
    private int priority;
    private int speed;
    private int spendTime;
    private String sender;
    private String receiver;
    private String sendFaxNumber;
    private String productID;
    private String remark;
    /**
     * dialRetryTime and dialTotal are independent ints. Nothing here bounds them or ties one to
     * the other.
     */
    private int dialRetryTime;
    private int dialTotal;

    public int getTaskId() {
        return this.taskId;
    }

    /**
     * The setters store the argument as given: a negative number or a null string reaches the
     * matching getter unchanged.
     */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getFileId() {
        return this.fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLineNum() {
        return this.lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getPageTotal() {
        return this.pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpendTime() {
        return this.spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSendFaxNumber() {
        return this.sendFaxNumber;
    }

    public void setSendFaxNumber(String sendFaxNumber) {
        this.sendFaxNumber = sendFaxNumber;
    }

    public String getProductID() {
        return this.productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDialRetryTime() {
        return this.dialRetryTime;
    }

    public void setDialRetryTime(int dialRetryTime) {
        this.dialRetryTime = dialRetryTime;
    }

    public int getDialTotal() {
        return this.dialTotal;
    }

    public void setDialTotal(int dialTotal) {
        this.dialTotal = dialTotal;
    }
}
