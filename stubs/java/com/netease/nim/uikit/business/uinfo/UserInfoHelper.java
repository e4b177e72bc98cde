// Stand-in for the NetEase IM UIKit's UserInfoHelper
package com.netease.nim.uikit.business.uinfo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserInfoHelper {
    /** A session's title: the user's name or the team's name, else the id. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                if (team.getId().equals(id) && team.getName() != null) return team.getName();
            }
        } else {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(id);
            if (user != null && user.getName() != null) return user.getName();
        }
        return id;
    }
}
