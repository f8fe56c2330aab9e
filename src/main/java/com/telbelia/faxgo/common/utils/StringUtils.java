package com.telbelia.faxgo.common.utils;

import java.util.List;

public class StringUtils {

    private StringUtils() {
    }

    /** Items joined by separator, e.g. [a, b] and "," give "a,b"; null gives "". */
    public static String listToString(List<?> list, String separator) {
        if (list == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /** Not null and not blank. */
    public static boolean isValid(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
