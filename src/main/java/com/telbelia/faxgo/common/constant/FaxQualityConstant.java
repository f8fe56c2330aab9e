/*
 * Two quality levels, normal 1 and fine 2; 0 matches neither.
 */
package com.telbelia.faxgo.common.constant;

/**
 * 发送传真质量 常量类
 */
public class FaxQualityConstant {
    //常规
    public static final int QUALITY_NORMAL = 1;
    public static final int QUALITY_FINE = 2;
}
