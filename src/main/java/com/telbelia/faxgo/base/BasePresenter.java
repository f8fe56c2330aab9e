package com.telbelia.faxgo.base;

/**
 * The presenter of a legacy MVP contract.
 */
public interface BasePresenter {
    void start();
}
