/*
 * Holds one feedback entry: its text content, an image reference, a numeric id, a time string and
 * an int status. It can be built all at once through the five-argument constructor, or empty and
 * then filled through setters.
 */
package com.telbelia.faxgo.bean;

import java.io.Serializable;

public class Feedback implements Serializable {
    /**
     * Fixed so that serialized instances stay readable while this value is unchanged; changing it
     * makes earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5177735686548666059L;

    private String content;
    private String feedbackImg;
    private int fid;
    private String feedbackTime;
    private int status;

    public Feedback(String content, String feedbackImg, int fid, String feedbackTime, int status) {
        this.content = content;
        this.feedbackImg = feedbackImg;
        this.fid = fid;
        this.feedbackTime = feedbackTime;
        this.status = status;
    }

    /**
     * Leaves the String fields null and fid and status at 0 until the setters run.
     */
    public Feedback() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFeedbackImg() {
        return feedbackImg;
    }

    public void setFeedbackImg(String feedbackImg) {
        this.feedbackImg = feedbackImg;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
