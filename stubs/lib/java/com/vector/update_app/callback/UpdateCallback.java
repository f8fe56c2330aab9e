// Stand-in for update-app's UpdateCallback (com.vector.update_app), a replacement for the project's runs and tests.
package com.vector.update_app.callback;

import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.bean.UpdateAppBean;

/** Outcome of an update check; every method runs on the main thread. */
public interface UpdateCallback {

    void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** The manager is null: there is nothing to show. Also called when the check failed. */
    void noNewApp(UpdateAppManager updateAppManager);

    void onBefore();

    void onAfter();
}
