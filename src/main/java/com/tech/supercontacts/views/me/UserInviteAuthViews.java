/*
 * Declares two outcome pairs: loading friends as a List of ChatContactsBean, and sending an
 * invite.
 */
package com.tech.supercontacts.views.me;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.ChatContactsBean;
import com.tech.supercontacts.net.exception.ApiException;

import java.util.List;

public interface UserInviteAuthViews extends BaseView {
    void loadFriendsSuccess(List<ChatContactsBean> data);
    /**
     * A failed friend load gets no error detail, whereas an invite failure gets an ApiException.
     */
    void loadFriendsFail();

    void onSendInviteSuccess();
    void onSendInviteFail(ApiException e);
}
