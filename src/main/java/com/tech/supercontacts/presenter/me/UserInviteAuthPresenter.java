/*
 * Supports sending an invitation to chosen contacts. loadWorkFriends fetches the contact list from
 * chatContacts, and sendInviteAuth posts the message text with the selected ids. The two calls
 * share no state in the presenter. The ids passed to sendInviteAuth come from the caller, which
 * can take them from the list delivered by loadFriendsSuccess.
 */
package com.tech.supercontacts.presenter.me;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.ChatContactsBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.me.UserInviteAuthViews;

import java.util.Map;

public class UserInviteAuthPresenter extends BasePresenter<UserInviteAuthViews> {

    public UserInviteAuthPresenter(UserInviteAuthViews view) {
        super(view);
    }

    public void loadWorkFriends() {
        // Only the base parameters from CommonUtils.getParams are sent. The view receives the
        // unwrapped data list. A failure calls loadFriendsFail without the exception, so the
        // server's message does not reach the view.
        Map<String, String> params = CommonUtils.getParams();

        HttpCore.getInstance().getRetrofitApi()
                .chatContacts(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<ChatContactsBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<ChatContactsBean> result) {
                        if (getView() != null) {
                            getView().loadFriendsSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().loadFriendsFail();
                        }
                    }
                });
    }

    /**
     * text goes under yqnr and inviteFriends under byqrids as a single string. The presenter does
     * not split, join or check it, so the caller decides its format.
     */
    public void sendInviteAuth(String text, String inviteFriends) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("yqnr", text);
        params.put("byqrids", inviteFriends);

        HttpCore.getInstance().getRetrofitApi()
                .userSendInviteAuth(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean result) {
                        if (getView() != null) {
                            getView().onSendInviteSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().onSendInviteFail(failure);
                        }
                    }
                });
    }
}
