package com.brinozo.spayh.net.util;

import android.content.Context;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one request. Subclasses get the answer in onNext and every failure, already turned
 * into a ResponeThrowable, in onError.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {
    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }
}
