// Stand-in for LoadSir (com.kingja.loadsir), a replacement for the project's runs and tests.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * A state page (loading, empty, error...). Registered instances only describe the page: each
 * LoadService inflates its own copy of onCreateView()'s layout.
 */
public abstract class Callback {

    public interface OnReloadListener { void onReload(View v); }

    /** Layout resource of the page. */
    protected abstract int onCreateView();

    /** Return true to swallow a tap on the page instead of calling the OnReloadListener. */
    protected boolean onReloadEvent(Context context, View view) { return false; }

    /** Used by LoadService (another package): the page layout. */
    public static int layoutOf(Callback callback) { return callback.onCreateView(); }

    /** Used by LoadService: true when the page swallowed the tap. */
    public static boolean reloadEvent(Callback callback, Context context, View view) { return callback.onReloadEvent(context, view); }
}
