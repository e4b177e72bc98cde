/*
 * Callbacks for choosing team members: search results come with the search key, the selected list
 * is delivered, and member removal and team transfer each report success or failure.
 */
package com.tech.supercontacts.views.chat;

import com.netease.nimlib.sdk.team.model.TeamMember;
import com.tech.supercontacts.base.BaseView;

import java.util.List;

public interface SelectTeamMemberView extends BaseView {
    void onSearchTeamMember(List<TeamMember> items, String key);

    void onSelectTeamMember(List<TeamMember> items);

    void onRemoveMembersSuccess();

    void onRemoveMembersFailure();

    void onTransferTeamSuccess();

    void onTransferTeamFailure();
}
