// Stand-in for LoadSir (com.kingja.loadsir), a replacement for the project's runs and tests.
package com.kingja.loadsir.callback;

/** Stands for the registered content itself: showing it is LoadService.showSuccess(). */
public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() { return 0; }
}
