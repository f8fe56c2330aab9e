package com.telbelia.faxgo.common.utils;

import android.content.Context;

import com.telbelia.faxgo.MyApplication;

import java.io.File;

/** Wipes the app's own storage of the application context; the databases are left to their repositories. */
public class CleanUtils {

    private CleanUtils() {
    }

    /** Empties the internal and external cache folders. */
    public static boolean cleanCache() {
        Context context = MyApplication.sContext;
        return clean(context.getCacheDir()) & clean(context.getExternalCacheDir());
    }

    /** Empties the internal and external files folders. */
    public static boolean cleanFiles() {
        Context context = MyApplication.sContext;
        return clean(context.getFilesDir()) & clean(context.getExternalFilesDir(null));
    }

    /** Clears every preferences file (in memory too) and deletes the files. */
    public static boolean cleanSP() {
        Context context = MyApplication.sContext;
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        String[] names = dir.list();
        if (names == null) return true;
        boolean ok = true;
        for (String name : names) {
            if (name.endsWith(".xml")) {
                String prefs = name.substring(0, name.length() - 4);
                ok &= context.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().clear().commit();
                new File(dir, name).delete();
            }
        }
        return ok;
    }

    private static boolean clean(File dir) {
        return dir == null || FileUtil.deleteAllInDir(dir);
    }
}
