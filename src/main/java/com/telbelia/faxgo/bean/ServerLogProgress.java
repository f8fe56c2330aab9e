/*
 * Describes one server log entry that is identified by its date string, with download progress, a
 * state, a download flag, a selection flag, a product id and a second date string. equals compares
 * serverLogDate only, and compareTo sorts by that date in reverse order.
 */
package com.telbelia.faxgo.bean;

public class ServerLogProgress implements Comparable<ServerLogProgress>{

    /**
     * Values for state: 0 means not downloaded, 1 downloading, 2 downloaded. A new instance starts
     * at 0, NONE.
     */
    public static final int NONE = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOADED = 2;

    private String serverLogDate;
    private int progress;
    // 三个状态 未下载，下载中，已下载
    private int state;
    private boolean canDownload;
    // 是否选择
    private boolean check;

    private String productID;
    /**
     * Held apart from serverLogDate, and neither equals nor compareTo reads it.
     */
    private String shareServerLogDate;


    public String getServerLogDate() {
        return serverLogDate;
    }

    public void setServerLogDate(String serverLogDate) {
        this.serverLogDate = serverLogDate;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getShareServerLogDate() {
        return shareServerLogDate;
    }

    public void setShareServerLogDate(String shareServerLogDate) {
        this.shareServerLogDate = shareServerLogDate;
    }

    @Override
    public boolean equals(Object obj) {
        // Precondition: serverLogDate must be non-null on this instance, or the call throws
        // NullPointerException. Other types fall back to identity comparison.
        if (obj instanceof ServerLogProgress) {
            ServerLogProgress progress = (ServerLogProgress) obj;
            return this.serverLogDate.equals(progress.getServerLogDate());
        }
        return super.equals(obj);
    }

    @Override
    public int compareTo(ServerLogProgress obj) {
        // Compares the argument to this, not this to the argument, which reverses natural String
        // order. With this at "A" and obj at "B", "B".compareTo("A") is positive, so "A" sorts
        // after "B" and sorting gives descending dates.
        return obj.getServerLogDate().compareTo(getServerLogDate());
    }
}
