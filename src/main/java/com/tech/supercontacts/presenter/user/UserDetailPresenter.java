/*
 * Loads one user's detail record for the matching view. loadUserData adds the user id as
 * "search_userid" to the common parameters and runs loadUserDetail through
 * RxTransformUtils.asNet(). The view then receives the unwrapped data on success, or a bare
 * failure signal otherwise.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.user.UserDetailView;

import java.util.Map;

public class UserDetailPresenter extends BasePresenter<UserDetailView> {

    public UserDetailPresenter(UserDetailView view) {
        super(view);
    }

    /**
     * Results are delivered only while getView() is non-null. The check is made in both callbacks,
     * and the ApiException is not passed on to the view.
     */
    public void loadUserData(String userId) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("search_userid", userId);
        HttpCore.getInstance().getRetrofitApi()
                .loadUserDetail(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<UserInfoDetailBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<UserInfoDetailBean> data) {
                        if (getView() != null) {
                            getView().onLoadDataSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onLoadDataFail();
                        }
                    }
                });
    }

}
