package com.telbelia.faxgo.bean;

/** Data of the feedback replies. */
public class FeedbackResult {

    public static class DataBean {
        /** The id the server gave the uploaded feedback; feedback/findFeedback takes it as fid. */
        private int fid;

        public int getFid() {
            return fid;
        }

        /** An image of a feedback: its path on the feedback server. */
        public static class FeedbackImgsBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
