package com.telbelia.faxgo.base;

/**
 * The presenter of a legacy MVP contract.
 */
public interface BasePresenter {
    void start();

    /** Lets go of the view when it goes away; a presenter that holds nothing keeps this. */
    default void detachView() {
    }
}
