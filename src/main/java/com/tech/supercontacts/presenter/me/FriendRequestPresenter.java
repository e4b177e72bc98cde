/*
 * Sends a friend request for one user and reports only whether it went through. FriendRequestView
 * gets onRequestSuccess with no data, or onRequestFail with the ApiException. Neither is called if
 * getView() returns null at that time.
 */
package com.tech.supercontacts.presenter.me;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.me.FriendRequestView;

import java.util.Map;

public class FriendRequestPresenter extends BasePresenter<FriendRequestView> {

    public FriendRequestPresenter(FriendRequestView friendRequestView) {
        super(friendRequestView);
    }

    /**
     * userId is sent as hyid and msg as hylx. The response body is not read, so whatever data the
     * server returns for a successful request is dropped.
     */
    public void sendRequest(String userId, String msg) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("hyid", userId);
        params.put("hylx", msg);

        HttpCore.getInstance().getRetrofitApi()
                .addFriendRequest(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean result) {
                        if (getView() != null) {
                            getView().onRequestSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().onRequestFail(failure);
                        }
                    }
                });
    }
}
