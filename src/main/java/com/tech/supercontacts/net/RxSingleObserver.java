/*
 * Turns a Single's callbacks into onCallSuccess and onCallFailure, treating a decoded response
 * wrapper whose isOk is false as a failure. Transport and decoding errors arrive through onError
 * and are wrapped in an ApiException. Business failures carry the server's code and message. The
 * constructor's context is used both to tie the subscription to a BaseActivity's disposable
 * manager and for the forced logout on codes 9998 and 9997.
 */
package com.tech.supercontacts.net;

import android.content.Context;

import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.Glog.GLog;
import com.tech.supercontacts.utils.UserHelper;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理接口返回结果，业务失败时回调 onCallFailure，
 * 返回码 9998/9997 时强制退出登录
 */
public abstract class RxSingleObserver<T> implements SingleObserver<T> {

    private Context mContext;

    public RxSingleObserver(Context context) {
        this.mContext = context;
    }

    /**
     * 成功回调
     */
    public abstract void onCallSuccess(T t);

    /**
     * 失败回调
     */
    public abstract void onCallFailure(ApiException e);

    @Override
    public void onSuccess(T data) {
        // The types are tested in this order and the first match wins. Any other result, such as a
        // raw String, counts as success without a status check.
        if (data instanceof BaseResArrayBean) {
            BaseResArrayBean response = (BaseResArrayBean) data;
            if (response.isOk()) {
                onCallSuccess(data);
            } else {
                onCallFailure(new ApiException(response.getCode(), response.getMsg()));
                // The failure callback runs before the forced logout, so the caller handles the
                // error first.
                if (response.getCode() == 9998 || response.getCode() == 9997) {
                    UserHelper.forceOutLogin(mContext, response.getCode());
                }
            }
        } else if (data instanceof BaseResObjBean) {
            BaseResObjBean response = (BaseResObjBean) data;
            if (response.isOk()) {
                onCallSuccess(data);
            } else {
                onCallFailure(new ApiException(response.getCode(), response.getMsg()));
                if (response.getCode() == 9998 || response.getCode() == 9997) {
                    UserHelper.forceOutLogin(mContext, response.getCode());
                }
            }
        } else if (data instanceof BaseResBean) {
            BaseResBean response = (BaseResBean) data;
            if (response.isOk()) {
                onCallSuccess(data);
            } else {
                onCallFailure(new ApiException(response.getCode(), response.getMsg()));
                if (response.getCode() == 9998 || response.getCode() == 9997) {
                    UserHelper.forceOutLogin(mContext, response.getCode());
                }
            }
        } else {
            onCallSuccess(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        GLog.log(HttpCore.TAG, GLog.COLOR_LOG_LEVEL, "request onError code=" + e.toString());
        // The throwable itself is wrapped, so no server code or message is available on this path.
        onCallFailure(new ApiException(e));
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Subscriptions made from any other context are not registered with a manager.
        if (mContext instanceof BaseActivity && ((BaseActivity) mContext).mCompositeDisposableManager != null) {
            ((BaseActivity) mContext).mCompositeDisposableManager.addDisposable(disposable);
        }
    }
}
