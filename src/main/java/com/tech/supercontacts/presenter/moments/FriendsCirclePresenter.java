/*
 * Feeds the friends-circle timeline: it loads pages of posts, sends likes and deletes a post. Each
 * call builds a map from CommonUtils.getParams(), calls the Retrofit API from HttpCore and applies
 * RxTransformUtils.asNet(). Load and delete results go to FriendsCircleView behind a getView()
 * null check, while the like call reports nothing back. No paging state is kept here, so the
 * caller decides which page to request next.
 */
package com.tech.supercontacts.presenter.moments;

import android.util.Log;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxSingleObserverNull;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.moments.FriendsCircleView;

import java.util.Map;

public class FriendsCirclePresenter extends BasePresenter<FriendsCircleView> {

    public FriendsCirclePresenter(FriendsCircleView view) {
        super(view);
    }

    /**
     * Requests page pageNum with a fixed page size of 20, so the caller moves through the timeline
     * by raising pageNum; the array response goes to the view unchanged.
     */
    public void getFriendsCircleDynamic(int pageNum) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(20));
        HttpCore.getInstance().getRetrofitApi().getFriendsCircleDynamic(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResArrayBean<DynamicBean>>(getContext()) {
            @Override
            public void onCallSuccess(BaseResArrayBean<DynamicBean> arrayBean) {
                if (getView() != null) {
                    getView().onFriendsCircleDynamicSuccess(arrayBean);
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                // The failure is written to the log under the tag "WYY" before the view is told.
                Log.e("WYY","onCallFailure: "+e.getCode()+" msg "+e.getCode());
                if (getView() != null) {
                    getView().onFriendsCircleDynamicFailure();
                }
            }
        });
    }

    /**
     * Sends a like request: sfqxdz becomes "1" or "0" and dzrid is the current user. The
     * subscriber is RxSingleObserverNull, so no view callback is made on either result.
     */
    public void praiseDynamic(String postMsgId, String fbnrrId, boolean sfqxdz) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postMsgId);
        params.put("fbnrrid", fbnrrId);
        params.put("dzrid", UserHelper.getUserId());
        params.put("sfqxdz", sfqxdz ? "1" : "0");
        HttpCore.getInstance().getRetrofitApi().praiseDynamic(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserverNull());
    }

    /**
     * deletePosition is never sent; it is only echoed back to onDeleteDynamicSuccess so the view
     * can remove that item.
     */
    public void deleteDynamic(String postmsgid, int deletePosition) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postmsgid);
        HttpCore.getInstance().getRetrofitApi().deleteDynamic(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResBean>(getContext()) {

            @Override
            public void onCallSuccess(BaseResBean baseResBean) {
                if (getView() != null) {
                    getView().onDeleteDynamicSuccess(deletePosition);

                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onDeleteDynamicFailure();
                }
            }
        });
    }
}
