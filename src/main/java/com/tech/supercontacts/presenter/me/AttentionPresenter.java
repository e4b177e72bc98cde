/*
 * Drives the list of users the current user follows. loadAttentionData pages through it twenty
 * entries at a time, and cancelAttention removes one follow. A successful page load also posts a
 * RefreshAttentionFansTabEvent on the default EventBus carrying the total count, so subscribers
 * other than this view get the number. Results and failures go to AttentionView callbacks guarded
 * by a null check on getView().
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
import com.tech.supercontacts.views.me.AttentionView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AttentionPresenter extends BasePresenter<AttentionView> {

    public AttentionPresenter(AttentionView view) {
        super(view);
    }

    /**
     * page is passed through as pageNum, and pageSize is fixed at 20. No paging state is kept
     * here, so the caller must track and advance page itself.
     */
    public void loadAttentionData(int page) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));

        HttpCore.getInstance().getRetrofitApi()
                .userAttentionData(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<UserAttentionBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<UserAttentionBean> result) {
                        // This is posted before the view callback on every successful page, not
                        // just the first. The event's second argument is 1 here while
                        // UserFansPresenter posts 2, so the two lists' counts arrive as
                        // distinguishable events.
                        EventBus.getDefault().post(new RefreshAttentionFansTabEvent(result.getCount(), 1));

                        if (getView() != null) {
                            getView().onLoadAttentionSuccess(result);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().onLoadAttentionFailure(failure);
                        }
                    }
                });
    }

    /*取消关注*/
    public void cancelAttention(String targetUserId, String fansId) {
        // targetUserId goes under wgzrid and fansId under attfansid. Success passes no data back
        // to the view, only the signal that the call went through.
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
                            getView().onCancelAttentionFail(failure);
                        }
                    }
                });
    }
}
