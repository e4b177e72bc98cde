/*
 * Callbacks for a new friend message count, a joined IM team, and a friend-status check that
 * passes its result with an hyid.
 */
package com.tech.supercontacts.views.user;

import com.netease.nimlib.sdk.team.model.Team;
import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface MainView extends BaseView {
    void onNewFriendMessageCount(int count);

    void onJoinTeamSuccess(Team team);

    void onFriendStatusSuccess(boolean isFriend, String hyid);

    void onFriendStatusFail(ApiException e);
}
