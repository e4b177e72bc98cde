/*
 * Callbacks for a team detail screen. They deliver the Team, its member list and the current
 * user's own TeamMember record, then report success or failure for adding members, quitting,
 * dismissing and the mute setting. Both mute callbacks return the requested checked state.
 */
package com.tech.supercontacts.views.chat;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.tech.supercontacts.base.BaseView;

import java.util.List;

public interface GroupChatDetailView extends BaseView {
    void onGroupChatDetail(Team item);

    void onGroupChatMember(List<TeamMember> items);

    void onGroupChatTeamMemberOfMySelf(TeamMember teamMember);

    void onAddMembersSuccess();

    void onAddMembersFailure();

    void onQuitTeamSuccess();

    void onQuitTeamFailure();

    void onDismissSuccess();

    void onDismissFailure();

    void onSettingMuteSuccess(boolean isChecked);

    void onSettingMuteFail(boolean isChecked);
}
