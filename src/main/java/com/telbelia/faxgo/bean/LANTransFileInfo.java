/*
 * Tracks one file transfer: its target, path, name, progress, a per-size text and an int status.
 * The status codes run from 0 to 4. getStatusText and getButtonText turn the current status into a
 * status label and an action label.
 */
package com.telbelia.faxgo.bean;

public class LANTransFileInfo {
    private String transTarget;
    private String path;
    private String name;
    private int progress;
    private String transferPerSize;

    /**
     * Status codes are consecutive ints from 0 to 4, and only setStatus changes them.
     */
    public static final int STATUS_TRANSFERING = 0;
    public static final int STATUS_PAUSED = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_COMPLETE = 3;
    public static final int STATUS_WAIT = 4;
    private int status;

    public LANTransFileInfo() {
    }

    /**
     * Does not set status, so a new object starts at 0, STATUS_TRANSFERING, not STATUS_WAIT.
     */
    public LANTransFileInfo(String path, String name, String transTarget, String transferPerSize, int progress){
        this.path = path;
        this.name = name;
        this.transTarget = transTarget;
        this.transferPerSize = transferPerSize;
        this.progress = progress;
    }

    public String getTransTarget() {
        return transTarget;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getTransferPerSize() {
        return transferPerSize;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTransferPerSize(String transferPerSize) {
        this.transferPerSize = transferPerSize;
    }

    public void setTransTarget(String transTarget) {
        this.transTarget = transTarget;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The transferring case returns a Chinese label and the other cases return English.
     * STATUS_WAIT and any value outside 0–3 fall through to "Wait", so a status of 7 also shows
     * "Wait".
     */
    public String getStatusText() {
        switch (status) {
            case LANTransFileInfo.STATUS_TRANSFERING:
                return "传输中";
            case LANTransFileInfo.STATUS_PAUSED:
                return "Pause";
            case LANTransFileInfo.STATUS_ERROR:
                return "Error";
            case LANTransFileInfo.STATUS_COMPLETE:
                return "Complete";
        }
        return "Wait";
    }

    /**
     * Maps each status to the action a button offers: paused gives "Resume", error gives "Try
     * Again" and complete gives "OK". The transferring case returns a Chinese label, and waiting
     * or unknown values give "Wait".
     */
    public String getButtonText(){
        switch (status) {
            case LANTransFileInfo.STATUS_TRANSFERING:
                return "暂停";
            case LANTransFileInfo.STATUS_PAUSED:
                return "Resume";
            case LANTransFileInfo.STATUS_ERROR:
                return "Try Again";
            case LANTransFileInfo.STATUS_COMPLETE:
                return "OK";
        }
        return "Wait";
    }
}
