/*
 * Maps any Throwable from a request to an ApiException carrying one of the numeric codes declared
 * here, so subscribers only need to inspect one exception type.
 */
package com.telbelia.faxgo.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * 异常捕获类，在进行异常处理后，我们队外就只要一个 ApiException 异常即可。
 */


public class CustomException {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 8000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 8001;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 8002;
    /**
     * 协议出错
     */
    public static final int HTTP_ERROR = 8003;

    /**
     * JSON and parse failures map to PARSE_ERROR, and refused connections, unresolved hosts and
     * socket timeouts map to NETWORK_ERROR. Everything else, HTTP failures included, maps to
     * UNKNOWN, so HTTP_ERROR is not produced here. The original message is kept in every case.
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ApiException(PARSE_ERROR, e.getMessage());
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(NETWORK_ERROR, e.getMessage());
            return ex;
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            ex = new ApiException(NETWORK_ERROR, e.getMessage());
            return ex;
        } else {
            ex = new ApiException(UNKNOWN, e.getMessage());
            return ex;
        }
    }
}
