/*
 * Runs the silent recovery chosen by Recovery.silent on the IntentService worker thread. The two
 * recover modes reopen the saved stack, whole or top only. Every other mode, including a missing
 * one, restarts the app, and RESTART_AND_CLEAR clears its data first.
 */
package com.telbelia.faxgo.crash.core;

import android.app.IntentService;
import android.content.Intent;

import java.util.ArrayList;

/** Silent recovery (":recover" process): reopens the app as Recovery.SilentMode says, without a screen. */
public class RecoveryService extends IntentService {

    public RecoveryService() {
        super("RecoveryService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        Object mode = intent.getSerializableExtra(Recovery.EXTRA_MODE);
        ArrayList<Intent> stack = intent.getParcelableArrayListExtra(Recovery.EXTRA_STACK);
        if (mode == Recovery.SilentMode.RECOVER_ACTIVITY_STACK || mode == Recovery.SilentMode.RECOVER_TOP_ACTIVITY) {
            Recovery.recoverStack(this, stack, mode == Recovery.SilentMode.RECOVER_TOP_ACTIVITY);
            return;
        }
        if (mode == Recovery.SilentMode.RESTART_AND_CLEAR) Recovery.clearData(this);
        Recovery.restart(this);
    }
}
