/*
 * Receives a request outcome: either a typed result through onFinish or a message through onError.
 */
package com.telbelia.faxgo.callback;

public interface HttpCallback<T> {

    void onFinish(T obj);

    void onError(String errorMessage);
}
