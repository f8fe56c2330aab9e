/*
 * Wraps an ObserverListener as an RxJava Observer. It shows a modal progress dialog on subscribe,
 * forwards each value and error to the listener, and dismisses the dialog on completion or error.
 * onCancelProgress disposes the subscription saved in onSubscribe.
 */
package com.telbelia.faxgo.network;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 将onNext方法中的返回结果交给Fragment/Activity处理
 */

public class ProgressObserver<T> implements ProgressCancelListener, Observer<T> {

    private MaterialDialog materialDialog;

    private ObserverListener observerListener;

    private Disposable disposable;

    public ProgressObserver(Context context, String content, ObserverListener observerListener) {
        // The dialog is indeterminate and cannot be cancelled by the user, so it stays up until
        // the stream completes or fails.
        materialDialog = new MaterialDialog.Builder(context).content(content).cancelable(false).progress(true, 0).build();
        this.observerListener = observerListener;
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    /**
     * 显示ProgressBar
     */
    public void showProgressDialog() {
        if (materialDialog != null) {
            materialDialog.show();
        }
    }

    /**
     * 销毁ProgressBar
     */
    private void dismissProgressDialog() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            // Clearing the reference makes later dismiss and show calls do nothing, so after a
            // dismissal this observer cannot show the dialog again.
            materialDialog = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        observerListener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        Logger.d("exception: " + e.toString());
        e.printStackTrace();
        observerListener.onError(e);
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        // Disposing stops further callbacks, so neither onComplete nor onError runs and the dialog
        // is not dismissed here.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
