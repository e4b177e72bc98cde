/*
 * Loads, handles and clears the current user's auth notifications through three independent server
 * requests. Loading and clearing both identify the user by UserHelper.getUserId() under "byqrid".
 * Handling an item sends its id and the chosen status. Each result reaches the view only while it
 * is attached. On failure this presenter passes the ApiException, or for item handling just its
 * message, on to the view.
 */
package com.tech.supercontacts.presenter.chat;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.AuthInfoBean;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.chat.AuthInfoListView;

import java.util.Map;

public class AuthInfoListPresenter extends BasePresenter<AuthInfoListView> {
    public AuthInfoListPresenter(AuthInfoListView view) {
        super(view);
    }

    /**
     * 获取通知列表
     */
    public void loadAuthData() {
        Map<String, String> params = CommonUtils.getParams();
        // Uses the same key and user id as clearAllMsg, so both calls act on the same user's list.
        params.put("byqrid", UserHelper.getUserId());
        HttpCore.getInstance().getRetrofitApi().userBeInvitedAuthList(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<AuthInfoBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<AuthInfoBean> authInfoBeanBaseResArrayBean) {
                        if (getView() != null) {
                            // Only the data list is passed on; the response wrapper is dropped.
                            getView().onLoadAuthDataSuccess(authInfoBeanBaseResArrayBean.getData());
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onLoadAuthDataFail(e);
                        }
                    }
                });
    }

    /**
     * 处理通知消息
     */
    public void dealAuthInfo(String id, String type, int itemPosition) {
        // The status in type is sent unchanged as "clzt" and echoed back with itemPosition on
        // success, so the callback carries both the row and the status this request was for.
        Map<String, String> params = CommonUtils.getParams();
        params.put("authenperid", id);
        params.put("clzt", type);
        HttpCore.getInstance().getRetrofitApi().userDealAuthInfo(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean baseResBean) {
                        if (getView() != null) {
                            getView().onDealAuthInfoSuccess(itemPosition, type);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            // Only the message text is passed on, which may be null if the
                            // exception has none.
                            getView().onDealAuthInfoFail(e.getMessage());
                        }
                    }
                });

    }

    /**
     * 清空通知消息
     */
    public void clearAllMsg() {
        Map<String, String> params = CommonUtils.getParams();
        // The request carries only the user id, so it targets all of that user's notifications
        // rather than selected ones.
        params.put("byqrid", UserHelper.getUserId());
        HttpCore.getInstance().getRetrofitApi().userClearAuthMsg(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean baseResBean) {
                        if (getView() != null) {
                            getView().onClearSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            // The whole exception is passed on, as in loadAuthData.
                            getView().onClearFail(e);
                        }
                    }
                });
    }

}
