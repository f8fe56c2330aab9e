// Plain stand-in for the Umeng push service SDK's PushAgent (com.umeng.message), a replacement for the project's runs and tests: no push server is reached.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

import java.security.SecureRandom;

/** Registration answers with a device token made here: 44 random letters and digits, one per process. */
public class PushAgent {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static PushAgent instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TagManager tagManager = new TagManager();
    private String deviceToken;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    /** Answers onSuccess on the main thread with this process's token. */
    public void register(final IUmengRegisterCallback callback) {
        final String token;
        synchronized (this) {
            if (deviceToken == null) {
                SecureRandom random = new SecureRandom();
                StringBuilder sb = new StringBuilder(44);
                for (int i = 0; i < 44; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
                deviceToken = sb.toString();
            }
            token = deviceToken;
        }
        if (callback != null) main.post(() -> callback.onSuccess(token));
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
