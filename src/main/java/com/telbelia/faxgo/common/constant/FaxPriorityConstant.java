/*
 * Priority levels as ints that rise with urgency, from 1 low to 4 critical, with 0 meaning
 * unknown.
 */
package com.telbelia.faxgo.common.constant;

/**
 * 发送传真优先级 常量类
 */
public class FaxPriorityConstant {

    public static final int FAX_PRIORITY_UNKNOW = 0;

    public static final int FAX_PRIORITY_LOW = 1;

    public static final int FAX_PRIORITY_NORMAL = 2;

    public static final int FAX_PRIORITY_HIGH = 3;

    public static final int FAX_PRIORITY_CRITICAL = 4;
}
