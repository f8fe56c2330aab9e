package com.telbelia.faxgo.bean;

/** Data of the feedback replies. */
public class FeedbackResult {

    public static class DataBean {

        /** An image of a feedback: its path on the feedback server. */
        public static class FeedbackImgsBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
