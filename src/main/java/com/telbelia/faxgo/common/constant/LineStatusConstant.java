/*
 * Phone line states as String codes, not ints, so checks must use equals, as in
 * LineStatusConstant.IDLE.equals(status). Reference comparison with == is not reliable for strings
 * that come from elsewhere.
 */
package com.telbelia.faxgo.common.constant;

/**
 * 电话线状态 常量类
 */
public class LineStatusConstant {

    public static final String NC = "NC"; // 未连接

    public static final String IDLE = "IDLE"; // 空闲中

    public static final String RINGING = "RINGING"; // 来电中

    public static final String RECVING = "RECVING"; // 接收中

    public static final String SENDING = "SENDING"; // 发送中

    public static final String PICKUP = "PICKUP"; // 摘机（但是未拨号）

}
