package com.telbelia.faxgo.common.constant;

/**
 * 传真状态 常量类
 */
public class FaxStatusConstant {

    // SEND_STATUS
    //发送失败
    public static final int SEND_FAX_FAILED = 1;
    //发送成功
    public static final int SEND_FAX_SUCCESS = 2;
    //未发送
    public static final int SEND_FAX_UNSEND = 3;
    //上传中
    public static final int SEND_FAX_UPLOADING = 4;
    //等待中
    public static final int SEND_FAX_WAITING = 5;
    //正在发送
    public static final int SEND_FAX_SENDING = 6;
    //停止派发
    public static final int SEND_FAX_STOPED = 7;
    //定时
    public static final int SEND_FAX_PLAN = 8;
    //手动派发
    public static final int SEND_FAX_MANUAL = 9;
    //待提交
    public static final int SEND_FAX_UNREVIEW = 10;

    // RECV_STATUS
    //未读
    public static final int RECV_FAX_UNREAD = 11;
    //已读
    public static final int RECV_FAX_READED = 12;
    //已回复
    public static final int RECV_FAX_REPLYED = 13;
    //已转发
    public static final int RECV_FAX_FORWARDED = 14;
    //已打印
    public static final int RECV_FAX_PRINTED = 15;
}
