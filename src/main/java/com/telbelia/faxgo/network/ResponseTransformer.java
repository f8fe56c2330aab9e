/*
 * Turns a stream of NetWorkResponse wrappers into their data. Transport and parse errors become an
 * ApiException via CustomException, and a response whose code is not 0 becomes an ApiException
 * carrying that code and message.
 */
package com.telbelia.faxgo.network;

import com.telbelia.faxgo.bean.NetWorkResponse;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 1、将异常统一转换为 ApiException
 * 2、对返回的状态码进行校验
 */

public class ResponseTransformer {

    /**
     * 统一处理网络请求返回结果
     */
    public static <T> ObservableTransformer<NetWorkResponse<T>, T> handleResult() {
        return new ObservableTransformer<NetWorkResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<NetWorkResponse<T>> upstream) {
                // Order matters: the error mapping sits before flatMap, so ApiExceptions raised by
                // ResponseFunction reach the subscriber unchanged instead of being remapped to
                // UNKNOWN.
                return upstream.onErrorResumeNext(new ErrorResumeFunction()).flatMap(new ResponseFunction());
            }
        };
    }

    /**
     * 异常转换  所有的异常最后都会走到onError回调中
     */
    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends NetWorkResponse<T>>> {

        public ErrorResumeFunction() {
        }

        @Override
        public ObservableSource<? extends NetWorkResponse<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    /**
     * 获取全部数据，并对状态码进行判断
     */
    private static class ResponseFunction<T> implements Function<NetWorkResponse<T>, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(NetWorkResponse<T> response) throws Exception {
            int code = response.getCode();
            String message = response.getMsg();
            Logger.d("code: " + code + " , message: " + message);
            if (code == 0) {
                // RxJava 2 rejects null values, so a success response without data makes
                // Observable.just throw NullPointerException.
                return Observable.just(response.getData());
            } else {
                return Observable.error(new ApiException(code, message));
            }
        }
    }
}
