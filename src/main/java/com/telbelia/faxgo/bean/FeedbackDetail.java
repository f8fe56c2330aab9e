package com.telbelia.faxgo.bean;

import java.util.List;

/** A feedback as feedback/findFeedback returns it: time (ms), text and images. */
public class FeedbackDetail {
    private long feedbackTime;

    private String content;

    private List<FeedbackResult.DataBean.FeedbackImgsBean> feedbackImg;

    public long getFeedbackTime() {
        return feedbackTime;
    }

    public String getContent() {
        return content;
    }

    public List<FeedbackResult.DataBean.FeedbackImgsBean> getFeedbackImg() {
        return feedbackImg;
    }
}
