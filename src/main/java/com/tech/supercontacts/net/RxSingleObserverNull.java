/*
 * Discards both the result and any error. Because onError is implemented, a failed request ends
 * silently instead of being raised by RxJava.
 */
package com.tech.supercontacts.net;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RxSingleObserverNull<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
        //do nothing
    }

    @Override
    public void onSuccess(T data) {
        //do nothing
    }

    @Override
    public void onError(Throwable e) {
        //do nothing
    }
}
