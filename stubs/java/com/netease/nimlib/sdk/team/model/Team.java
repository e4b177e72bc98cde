// Stand-in for the NetEase IM SDK's Team (in-memory IM in the process)
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

public interface Team {
    String getId();

    String getName();

    /** How the logged-in account is notified of this team's messages. */
    TeamMessageNotifyTypeEnum getMessageNotifyType();
}
