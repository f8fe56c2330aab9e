package com.telbelia.faxgo.common.utils;

import android.content.Context;

import com.telbelia.faxgo.common.constant.FolderType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App folders live under the external files/cache dir when the device has one, else under the
 * internal one; every folder getter creates its folder and returns its path without a trailing
 * separator.
 */
public class FileUtil {

    private static long lastNameTime;

    private FileUtil() {
    }

    public static String getAPPFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return mkdirs(dir != null ? dir : context.getFilesDir());
    }

    public static String getAPPFilesDir(Context context, FolderType type) {
        return mkdirs(new File(getAPPFilesDir(context), type.toString()));
    }

    /** files/&lt;productId&gt;/&lt;folder&gt;, e.g. the voice or server logs of one device. */
    public static String getAPPFilesDir(Context context, String productId, String folder) {
        return mkdirs(new File(getAPPFilesDir(context) + File.separator + productId, folder));
    }

    public static String getAPPCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return mkdirs(dir != null ? dir : context.getCacheDir());
    }

    public static String getAPPCacheFolder(Context context, FolderType type) {
        return mkdirs(new File(getAPPCacheDir(context), type.toString()));
    }

    private static String mkdirs(File dir) {
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * A new time-stamped name, unique within the process, with the extension given with or
     * without its dot: "png" and ".png" both give e.g. "20240131235959123.png".
     */
    public static synchronized String createFileName(String ext) {
        long time = Math.max(System.currentTimeMillis(), lastNameTime + 1);
        lastNameTime = time;
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(time));
        if (ext == null || ext.isEmpty()) return name;
        return name + (ext.startsWith(".") ? ext : "." + ext);
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** True when the file or folder (with its content) is gone afterwards, also when it never existed. */
    public static boolean deleteFile(File file) {
        if (file == null) return false;
        if (!file.exists()) return true;
        if (file.isDirectory() && !deleteAllInDir(file)) return false;
        return file.delete();
    }

    /** Empties the folder and keeps it. */
    public static boolean deleteAllInDir(String dirPath) {
        return dirPath != null && deleteAllInDir(new File(dirPath));
    }

    static boolean deleteAllInDir(File dir) {
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File f : files) ok &= deleteFile(f);
        }
        return ok;
    }

    public static boolean rename(String path, String newName) {
        return path != null && rename(new File(path), newName);
    }

    /** Renames within the same folder; fails when the file is missing or the new name is taken. */
    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || newName == null || newName.isEmpty()) return false;
        if (newName.equals(file.getName())) return true;
        File target = new File(file.getParentFile(), newName);
        return !target.exists() && file.renameTo(target);
    }

    /** Copies src over dest, creating dest's folders. */
    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile() || !createOrExistsDir(new File(destPath).getParentFile())) return false;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
    }

    /** Name with extension: "/a/b.tif" gives "b.tif". */
    public static String getFileName(String path) {
        if (path == null) return "";
        int i = path.lastIndexOf(File.separatorChar);
        return i < 0 ? path : path.substring(i + 1);
    }

    /** Name without folder and extension: "/a/b.c.tif" gives "b.c". */
    public static String getFileNameNoEx(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, dot);
    }

    public static String getFileNameNoExtension(String path) {
        return getFileNameNoEx(path);
    }

    public static String getFileNameNoExtension(File file) {
        return file == null ? "" : getFileNameNoEx(file.getPath());
    }

    /** Whole path without the extension: "/a/b.wav" gives "/a/b". */
    public static String getFullFileNameNoExtension(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        return dot <= path.lastIndexOf(File.separatorChar) + 1 ? path : path.substring(0, dot);
    }

    /** Extension without the dot, "" when there is none (or for null). */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? "" : name.substring(dot + 1);
    }

    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createOrExistsFile(String path) {
        return path != null && createOrExistsFile(new File(path));
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the sources one after the other into dest, replacing its content; missing sources are skipped. */
    public static boolean mergeFiles(List<String> sources, File dest) {
        if (sources == null || !createOrExistsFile(dest)) return false;
        try (OutputStream out = new FileOutputStream(dest)) {
            for (String s : sources) {
                File f = new File(s);
                if (!f.isFile() || f.equals(dest)) continue;
                try (InputStream in = new FileInputStream(f)) {
                    copy(in, out);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
