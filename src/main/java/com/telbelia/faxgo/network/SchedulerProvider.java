/*
 * Hands out the RxJava schedulers the app uses, through one shared instance that is created
 * lazily.
 */
package com.telbelia.faxgo.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程调度单例：请求在 io 线程执行，结果回到 UI 线程
 */
public class SchedulerProvider implements BaseSchedulerProvider {

    private static volatile SchedulerProvider INSTANCE;

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        // Double-checked locking: volatile makes the constructed instance visible to other
        // threads, and the second check stops two threads that both saw null from creating two
        // instances.
        if (INSTANCE == null) {
            synchronized (SchedulerProvider.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SchedulerProvider();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn puts the upstream work on io, and observeOn delivers each item and the
        // terminal event on the main thread.
        return upstream -> upstream.subscribeOn(io()).observeOn(ui());
    }
}
