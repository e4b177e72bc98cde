/*
 * Drives the fans list from userFansData, twenty entries per page. It also offers cancelAttention
 * to remove a follow and attentionUser to add one from that list. Each successful page posts a
 * RefreshAttentionFansTabEvent with the total count on the default EventBus, so the count reaches
 * subscribers beyond this view. All results go to UserFansView callbacks, which are skipped when
 * getView() returns null. The follow actions return no data, only success or the ApiException.
 */
package com.tech.supercontacts.presenter.me;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.events.RefreshAttentionFansTabEvent;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.UserAttentionBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.me.UserFansView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserFansPresenter extends BasePresenter<UserFansView> {

    public UserFansPresenter(UserFansView view) {
        super(view);
    }

    /**
     * page becomes pageNum as given and pageSize is fixed at 20. No page counter is kept, so the
     * caller tracks which page to ask for next.
     */
    public void loadFansData(int page) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));

        HttpCore.getInstance().getRetrofitApi()
                .userFansData(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<UserAttentionBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<UserAttentionBean> result) {
                        // This is sent ahead of the view callback on every successful page. The
                        // second argument is 2 here and 1 in AttentionPresenter, so subscribers
                        // can keep the two counts apart.
                        EventBus.getDefault().post(new RefreshAttentionFansTabEvent(result.getCount(), 2));

                        if (getView() != null) {
                            getView().onLoadFansSuccess(result);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().onLoadFansFailure(failure);
                        }
                    }
                });
    }

    /*取消关注*/
    public void cancelAttention(String targetUserId, String fansId) {
        // This uses the same request and parameters as AttentionPresenter.cancelAttention, but the
        // failure goes to onCancelAttentionFailure rather than onCancelAttentionFail.
        Map<String, String> params = CommonUtils.getParams();
        params.put("wgzrid", targetUserId);
        params.put("attfansid", fansId);

        HttpCore.getInstance().getRetrofitApi()
                .userCancelAttention(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean result) {
                        if (getView() != null) {
                            getView().onCancelAttentionSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().onCancelAttentionFailure(failure);
                        }
                    }
                });
    }

    /**
     * Sends id under wgzrid; unlike cancelAttention, no attfansid is sent. The fans list is not
     * reloaded here after success.
     */
    public void attentionUser(String id) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("wgzrid", id);

        HttpCore.getInstance().getRetrofitApi()
                .userAttentionOther(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean result) {
                        if (getView() != null) {
                            getView().onAttentionSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().onAttentionFailure(failure);
                        }
                    }
                });
    }
}
