/*
 * Backs the about-us screen with two independent loads. The first computes the total cache size
 * off the main thread through a one-shot RxJava Single. The second fetches the latest app version
 * from the settings endpoint. Each result or failure goes to the matching AboutUsView callback.
 * Each callback re-reads getView() at the moment it fires and skips the call when that is null, so
 * a reply that arrives with no view attached does nothing.
 */
package com.tech.supercontacts.presenter.me;

import android.content.Context;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.DataCleanManager;
import com.tech.supercontacts.views.me.AboutUsView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AboutUsPresenter extends BasePresenter<AboutUsView> {

    public AboutUsPresenter(AboutUsView view) {
        super(view);
    }

    /*获得缓存大小*/
    public void getAppCacheSize(Context context) {
        // DataCleanManager runs on the io scheduler and the result is observed on the Android main
        // thread, so the view is only touched there. An exception thrown inside subscribe is
        // turned into an error by Single.create and ends in onLoadFail.
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String size = DataCleanManager.getTotalCacheSize(context);
                emitter.onSuccess(size);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().onLoadSuccess(s);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().onLoadFail();
                    }
                });
    }

    /*获得版本信息*/
    public void getAppLatestVersion() {
        // The server reply is handed to the view as a raw String with no parsing here. A failure
        // passes the ApiException unchanged to onAppLatestFail.
        Map<String, String> params = CommonUtils.getParams();
        params.put("apptype", String.valueOf(2));

        HttpCore.getInstance().getRetrofitApi()
                .appSettingParams(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<String>(getContext()) {
                    @Override
                    public void onCallSuccess(String result) {
                        if (getView() != null) {
                            getView().onAppLatestSuccess(result);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().onAppLatestFail(failure);
                        }
                    }
                });
    }
}
