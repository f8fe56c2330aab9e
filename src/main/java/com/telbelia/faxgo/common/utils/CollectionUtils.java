package com.telbelia.faxgo.common.utils;

import java.util.List;

public class CollectionUtils {

    private CollectionUtils() {
    }

    /** The list as an array; null gives an empty array. */
    public static String[] toArray(List<String> list) {
        return list == null ? new String[0] : list.toArray(new String[0]);
    }
}
