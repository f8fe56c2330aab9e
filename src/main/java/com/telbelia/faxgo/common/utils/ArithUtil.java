package com.telbelia.faxgo.common.utils;

import java.math.BigDecimal;

/**
 * 小数计算工具类
 */
public class ArithUtil {
//默认除法运算精度

    private static final int DEFAULT_DIV_SCALE = 2;

    // 提供精确的加法运算
// v1 被加数
// v2 加数
    public static float add(float v1, float v2) {
        // String.valueOf gives the float's short decimal form, so 0.1f enters as exactly 0.1. The
        // result is turned back into a float and can still round.
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf((v2)));
        return b1.add(b2).floatValue();
    }

    // 提供精确的减法运算
    public static float sub(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf((v2)));
        return b1.subtract(b2).floatValue();
    }
// 提供精确的乘法运算
// v1 被乘数
// v2 乘数
// return 两个参数的积

    public static float mul(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf((v2)));
        return b1.multiply(b2).floatValue();
    }

    // 提供（相对）精确的除法运算,当发生除不尽的情况,精确到小数点以后2位,以后的数字四舍五入。
// v1 被除数
// v2 除数
// return 两个参数的商
    public static float div(float v1, float v2) {
        return div(v1, v2, DEFAULT_DIV_SCALE);
    }

    // 提供（相对）精确的除法运算。当发生除不尽的情况时,由scale参数指
// 定精度,以后的数字四舍五入。
// v1 被除数
// v2 除数
// scale 表示表示需要精确到小数点以后几位。
// return 两个参数的商
    public static float div(float v1, float v2, int scale) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf((v2)));
        // Half-up rounding at the given scale gives 1 / 3 = 0.33 and 2 / 3 = 0.67 at scale 2. A
        // zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
