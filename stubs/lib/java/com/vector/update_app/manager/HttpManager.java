// Stand-in for update-app's HttpManager (com.vector.update_app), a replacement for the project's runs and tests.
package com.vector.update_app.manager;

import java.util.Map;

/** Asynchronous HTTP with string answers; callbacks run on the main thread. */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, ResponseCallback callback);

    void asyncPost(String url, Map<String, String> params, ResponseCallback callback);

    interface ResponseCallback {
        /** The body of a 2xx answer. */
        void onResponse(String result);

        /** A transport failure or a non-2xx answer. */
        void onError(String error);
    }
}
