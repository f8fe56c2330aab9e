package com.telbelia.faxgo.helper;

import android.content.Context;

import com.telbelia.faxgo.common.utils.FileIOUtils;
import com.telbelia.faxgo.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the error log in &lt;app files dir&gt;/error/error.txt: Recovery appends every uncaught exception,
 * ExceptionLogcatActivity shows the file.
 */
public class ConnectErrorHandler {

    /** Past this size the log starts again instead of growing. */
    private static final long MAX_SIZE = 512 * 1024;
    private static final ConnectErrorHandler INSTANCE = new ConnectErrorHandler();

    private ConnectErrorHandler() {
    }

    public static ConnectErrorHandler getInstance() {
        return INSTANCE;
    }

    public static String getErrorFilePath(Context context) {
        return FileUtil.getAPPFilesDir(context) + File.separator + "error" + File.separator + "error.txt";
    }

    /** Appends a time stamp, the thread name and the full stack trace; false if the file cannot be written. */
    public synchronized boolean saveExceptionToFile(Context context, Thread thread, Throwable e) {
        File file = new File(getErrorFilePath(context));
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return false;
        boolean append = file.length() < MAX_SIZE;
        try (PrintWriter out = new PrintWriter(new OutputStreamWriter(
                new FileOutputStream(file, append), StandardCharsets.UTF_8))) {
            out.println("==== " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                    + (thread != null ? " [" + thread.getName() + "]" : "") + " ====");
            e.printStackTrace(out);
            out.println();
            return !out.checkError();
        } catch (IOException ex) {
            return false;
        }
    }

    /** The whole file as text, or "" when it does not exist or cannot be read. */
    public String readExceptionFromFile(String path) {
        String text = FileIOUtils.readFile2String(path);
        return text == null ? "" : text;
    }
}
