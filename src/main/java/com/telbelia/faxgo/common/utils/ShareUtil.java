package com.telbelia.faxgo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareUtil {

    public static final String AUTHORITY = "com.telbelia.faxgo.fileprovider";

    private ShareUtil() {
    }

    /**
     * Offers the file to other apps through a chooser (ACTION_SEND, read access granted through
     * the FileProvider); a missing file is not shared. Works from a non-activity context too.
     */
    public static void shareFile(Context context, File file, String mimeType) {
        if (context == null || file == null || !file.isFile()) return;
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
