/*
 * Callbacks that deliver the loaded teams, or an int error code when loading fails.
 */
package com.tech.supercontacts.views.chat;

import com.netease.nimlib.sdk.team.model.Team;
import com.tech.supercontacts.base.BaseView;

import java.util.List;

public interface GroupChatView extends BaseView {
    void onLoadGroupFail(int errorCode);

    void onLoadGroupSuccess(List<Team> items);
}
