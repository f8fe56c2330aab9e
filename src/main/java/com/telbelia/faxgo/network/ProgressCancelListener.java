/*
 * Callback for cancelling an in-flight request; ProgressObserver implements it by disposing its
 * subscription.
 */
package com.telbelia.faxgo.network;

/**
 * 请求网络的loading显示callback
 */
public interface ProgressCancelListener {
    public void onCancelProgress();
}
