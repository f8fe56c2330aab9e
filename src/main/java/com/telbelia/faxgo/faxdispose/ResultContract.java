/*
 * Declares the presenter and view pair for results; the presenter adds detachView to what
 * BasePresenter requires.
 */
package com.telbelia.faxgo.faxdispose;

import com.telbelia.faxgo.base.BasePresenter;
import com.telbelia.faxgo.base.BaseView;

public interface ResultContract {
    interface Presenter extends BasePresenter {
        void detachView();
    }

    interface View extends BaseView<Presenter> {
    }
}
