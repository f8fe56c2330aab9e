/*
 * Bundles a list of FaxQueue records with a last local time string and an integer result code.
 * Fields start null or 0, and the list is stored and returned by reference, not copied.
 */
package com.telbelia.faxgo.bean;

import com.telbelia.faxgo.device.bean.FaxQueue;

import java.util.ArrayList;

/**
 * 传真队列记录、本地时间及结果码
 */
public class FaxQueueResultBean {
    private ArrayList<FaxQueue> queueArrayList;
    private String lastLocalTime;
    private int resultCode;

    public ArrayList<FaxQueue> getQueueArrayList() {
        return queueArrayList;
    }

    public void setQueueArrayList(ArrayList<FaxQueue> queueArrayList) {
        this.queueArrayList = queueArrayList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getLastLocalTime() {
        return lastLocalTime;
    }

    public void setLastLocalTime(String lastLocalTime) {
        this.lastLocalTime = lastLocalTime;
    }
}
