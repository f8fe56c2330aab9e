package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain preferences; a value's type is the type of the default passed to get (String for a null
 * default) and the type of the value passed to put.
 */
public class SPUtil {

    private static final String FILE_NAME = "app_config";

    private SPUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        try {
            if (defaultObject instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultObject);
            if (defaultObject instanceof Integer) return sp.getInt(key, (Integer) defaultObject);
            if (defaultObject instanceof Long) return sp.getLong(key, (Long) defaultObject);
            if (defaultObject instanceof Float) return sp.getFloat(key, (Float) defaultObject);
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        } catch (ClassCastException e) {
            // Stored under the same key with another type.
            return defaultObject;
        }
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) editor.remove(key);
        else if (object instanceof Boolean) editor.putBoolean(key, (Boolean) object);
        else if (object instanceof Integer) editor.putInt(key, (Integer) object);
        else if (object instanceof Long) editor.putLong(key, (Long) object);
        else if (object instanceof Float) editor.putFloat(key, (Float) object);
        else editor.putString(key, object.toString());
        editor.apply();
    }
}
