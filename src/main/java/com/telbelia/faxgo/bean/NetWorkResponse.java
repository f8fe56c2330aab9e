package com.telbelia.faxgo.bean;

/** Envelope of the cloud API replies: {"code":0,"msg":"","data":T}; code 0 is success. */
public class NetWorkResponse<T> {
    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
