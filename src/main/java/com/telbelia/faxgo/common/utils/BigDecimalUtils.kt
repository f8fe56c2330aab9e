/*
 * Does two-decimal arithmetic on doubles through BigDecimal, rounding each result half-up to
 * DECIMAL_POINT_NUMBER places before turning it back into a Double.
 */
package com.telbelia.faxgo.common.utils

import java.math.BigDecimal

/**
 * BigDecimal计算
 */
object BigDecimalUtils {

    private const val DECIMAL_POINT_NUMBER = 2

    /**
     * valueOf goes through the double's shortest decimal string, so add(0.1, 0.2) gives exactly
     * 0.3 rather than 0.30000000000000004.
     */
    fun add(d1: Double, d2: Double): Double {
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        return b1.add(b2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    fun sub(d1: Double, d2: Double): Double {
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        return b1.subtract(b2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    fun multiply(d1: Double, d2: Double): Double {
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        return b1.multiply(b2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * A zero divisor throws ArithmeticException, and div(2, 3) rounds 0.666… to 0.67.
     */
    fun div(d1: Int, d2: Int): Double {
        val b1 = BigDecimal(d1)
        val b2 = BigDecimal(d2)
        return b1.divide(b2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_HALF_UP).toDouble()
    }
}
