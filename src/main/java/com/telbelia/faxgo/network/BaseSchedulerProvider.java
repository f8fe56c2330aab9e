/*
 * Supplies RxJava schedulers for background, compute and UI work, plus a transformer that applies
 * them uniformly to an Observable.
 */
package com.telbelia.faxgo.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * 线程调度获取接口，该接口支持后台线程、UI线程和计算型线程调度器
 */

public interface BaseSchedulerProvider {
    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    /**
     * 主要在Activity、fragment中对事件流Observable进行统一订阅和发布
     */
    <T> ObservableTransformer<T, T> applySchedulers();
}
