/*
 * Loads another user's brief profile by id and, once that succeeds, asks whether that user is
 * already a friend. The two requests are chained: checkFriendType is only started from the success
 * callback of loadData. A failed profile load therefore reports loadDataFail and never queries the
 * friendship state. Each reply reaches AddFriendDetailView only when getView() is non-null at
 * callback time, and the view gets the unwrapped data rather than the response wrapper.
 */
package com.tech.supercontacts.presenter.me;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.UserBriefInfo;
import com.tech.supercontacts.model.UserIsFriendBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.me.AddFriendDetailView;

import java.util.Map;

public class AddFriendDetailPresenter extends BasePresenter<AddFriendDetailView> {

    public AddFriendDetailPresenter(AddFriendDetailView view) {
        super(view);
    }

    public void loadData(String searchUserId) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("search_userid", searchUserId);

        HttpCore.getInstance().getRetrofitApi()
                .userBriefInfo(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<UserBriefInfo>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<UserBriefInfo> result) {
                        // This is started before the view gets the profile. It is a separate
                        // request whose answer comes back on its own through checkFriendSuccess,
                        // so the view receives the profile and the friendship state as two
                        // independent callbacks.
                        checkFriendType(searchUserId);

                        if (getView() != null) {
                            getView().loadDataSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().loadDataFail(failure);
                        }
                    }
                });
    }

    /*查询关系标记*/
    public void checkFriendType(String userid) {
        // The method is public, so it can also be called directly with a user id, which is sent
        // under hyid. Only a successful answer reaches the view; on failure nothing is passed on.
        Map<String, String> params = CommonUtils.getParams();
        params.put("hyid", userid);

        HttpCore.getInstance().getRetrofitApi()
                .checkIsFriend(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<UserIsFriendBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<UserIsFriendBean> result) {
                        if (getView() != null) {
                            getView().checkFriendSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {

                    }
                });
    }
}
