/*
 * Fetches one user's card details and sends a follow request for a user, passing each result to
 * the attached CardDetailView. Both methods start from the shared parameter map from
 * CommonUtils.getParams, add the target user's id under a request key, run the call through
 * RxTransformUtils.asNet and receive the outcome in an RxSingleObserver. Every callback checks
 * getView() for null first, so when no view is attached the result is dropped.
 */
package com.tech.supercontacts.presenter.nearby;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.nearby.CardDetailView;

import java.util.Map;

public class CardDetailPresenter extends BasePresenter<CardDetailView> {
    public CardDetailPresenter(CardDetailView cardDetailView) {
        super(cardDetailView);
    }

    /**
     * The user id goes out as search_userid. On success the whole response wrapper, not just the
     * detail bean, is handed to the view. On failure the view is told only that the call failed,
     * without the exception.
     */
    public void loadCardDetailData(String userId) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("search_userid", userId);
        HttpCore.getInstance().getRetrofitApi().loadUserDetail(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<UserInfoDetailBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<UserInfoDetailBean> baseResObjBean) {
                        if (getView() != null) {
                            getView().onCardDetailSuccess(baseResObjBean);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onCardDetailFailure();
                        }
                    }
                });
    }

    /**
     * Follows the given user, whose id is sent as wgzrid. Unlike the detail load, the failure
     * callback passes the ApiException on to the view, and success carries no response data.
     */
    public void attentionUser(String userId) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("wgzrid", userId);
        HttpCore.getInstance().getRetrofitApi().userAttentionOther(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean baseResObjBean) {
                        if (getView() != null) {
                            getView().onAttentionSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onAttentionFail(e);
                        }
                    }
                });
    }
}
