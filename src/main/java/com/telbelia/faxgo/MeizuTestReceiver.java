/*
 * Subclasses the Meizu push receiver from the agoo library and adds no behavior of its own.
 */
package com.telbelia.faxgo;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
