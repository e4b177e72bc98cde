/*
 * Supplies a transformer that subscribes the request on RxJava's IO scheduler and delivers its
 * result on the Android main thread.
 */
package com.tech.supercontacts.net;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformUtils {
    public static <T> SingleTransformer<T, T> asNet() {
        return upstream -> upstream.subscribeOn(Schedulers.io())//请求在IO线程中执行
                .observeOn(AndroidSchedulers.mainThread());//请求完成后在主线程中执行
    }
}
