/*
 * Presenter whose start does nothing. It links itself to its view on construction and drops the
 * view reference in detachView.
 */
package com.telbelia.faxgo.faxdispose;

public class ResultPresenter implements ResultContract.Presenter {
    private ResultContract.View mResultView;

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        mResultView = null;
    }

    /**
     * The view must be non-null here, since setPresenter is called on it at once.
     */
    public ResultPresenter(ResultContract.View mResultView) {
        this.mResultView = mResultView;
        this.mResultView.setPresenter(this);
    }
}
