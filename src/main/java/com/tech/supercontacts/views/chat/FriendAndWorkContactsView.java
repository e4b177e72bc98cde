/*
 * Callbacks for a contacts list built from NimUserInfo: loading, deleting and changing the contact
 * type, each with success or failure. The type-change success callback passes the new flag and an
 * account type, and a separate callback reports a new-friend count.
 */
package com.tech.supercontacts.views.chat;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tech.supercontacts.base.BaseView;

import java.util.List;

public interface FriendAndWorkContactsView extends BaseView {
    void onChatContactsSuccess(List<NimUserInfo> items);

    void onChatContactsFailure();

    void onDeleteContactsSuccess();

    void onDeleteContactsFailure();

    void onChangeContactsTypeSuccess(boolean flag, int appClearAccountType);

    void onChangeContactsTypeFailure();

    void onNewFriendMessageCount(int count);
}
