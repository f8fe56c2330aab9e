/*
 * Receives a request's next value or its error; ProgressObserver forwards both to it.
 */
package com.telbelia.faxgo.network;

/**
 * 请求网络的callback
 */
public interface ObserverListener<T> {
    void onError(Throwable e);

    void onNext(T bean);
}
