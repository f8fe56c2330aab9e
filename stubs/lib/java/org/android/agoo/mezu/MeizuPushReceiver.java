// Plain stand-in for the Umeng/Agoo Meizu push channel SDK (org.android.agoo.mezu), a replacement for the project's runs and tests.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The vendor channel is not rebuilt: broadcasts are received and dropped. */
public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
