/*
 * Local search callbacks for contacts and teams. Each result comes back with the key it answers,
 * so the receiver can match results to the query that produced them.
 */
package com.tech.supercontacts.views.chat;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tech.supercontacts.base.BaseView;

import java.util.List;

public interface LocalChatSearchView extends BaseView {
    void onLocalContactsSearchResult(String key, List<NimUserInfo> items);

    void onLocalTeamSearchResult(String key, List<Team> items);
}
