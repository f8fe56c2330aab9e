// Plain stand-in for the Umeng push service SDK's ITagManager (com.umeng.message.common.inter), a replacement for the project's runs and tests.
package com.umeng.message.common.inter;

public interface ITagManager {

    String SUCCESS = "ok";
    String FAIL = "fail";

    /** The server's answer to a tag call. */
    class Result {
        public final String status;
        public final String msg;

        public Result(String status, String msg) {
            this.status = status;
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "Result{status=" + status + ", msg=" + msg + '}';
        }
    }
}
