/*
 * Writes error-level messages under one fixed tag, but only while the Recovery singleton reports
 * debug mode.
 */
package com.telbelia.faxgo.crash.tools;

import android.util.Log;

import com.telbelia.faxgo.crash.core.Recovery;

/**
 * Log输出接口
 */
public class RecoveryLog {

	private static final String TAG = "Recovery";

	public static void e(final String msg) {
		if (Recovery.getInstance().isDebug()) {
			Log.e(TAG, msg);
		}
	}

}
