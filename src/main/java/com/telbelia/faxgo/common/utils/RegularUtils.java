package com.telbelia.faxgo.common.utils;

import java.util.regex.Pattern;

/** Input checks; null never matches. */
public class RegularUtils {

    private static final String IP_PART = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final Pattern IP = Pattern.compile("^(" + IP_PART + "\\.){3}" + IP_PART + "$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern NONNEGATIVE = Pattern.compile("^\\d{1,9}$");

    private RegularUtils() {
    }

    /** Dotted IPv4 address, each part 0-255 without leading zeros. */
    public static boolean isIP(String s) {
        return s != null && IP.matcher(s).matches();
    }

    /** An IPv4 netmask: ones then zeros, not 0.0.0.0 (e.g. 255.255.252.0). */
    public static boolean isSubMask(String s) {
        if (!isIP(s)) return false;
        long value = 0;
        for (String part : s.split("\\.")) value = (value << 8) | Integer.parseInt(part);
        long zeros = ~value & 0xFFFFFFFFL;
        return value != 0 && (zeros & (zeros + 1)) == 0;
    }

    /** Mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /** Contains at least one Chinese character. */
    public static boolean hasChineseByReg(String s) {
        return s != null && CHINESE.matcher(s).find();
    }

    /** Digits only (at most 9, so it fits an int). */
    public static boolean checkNonnegativeNumber(String s) {
        return s != null && NONNEGATIVE.matcher(s).matches();
    }
}
