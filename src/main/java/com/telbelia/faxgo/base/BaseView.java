package com.telbelia.faxgo.base;

/**
 * The view of a legacy MVP contract, driven by its presenter.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);

    void showLoading(String message);

    void showTip(String message);

    void dismiss();
}
