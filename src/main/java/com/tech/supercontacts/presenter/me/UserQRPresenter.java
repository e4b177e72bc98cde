/*
 * Collects avatar strings for up to four members of a team through the NIMClient team and user
 * services, and hands them to UserQRView.
 */
package com.tech.supercontacts.presenter.me;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.user.UserQRView;

import java.util.ArrayList;
import java.util.List;

public class UserQRPresenter extends BasePresenter<UserQRView> {

    public UserQRPresenter(UserQRView view) {
        super(view);
    }

    /*获得群组中的前四人头像*/
    public void getMembersAvatar(String teamId) {
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                // Only code 200 reaches the view. Members are taken in list order and each is
                // looked up with getUserInfo; members without info are skipped, and the loop stops
                // at four avatars. For example, with six members where the second has no info, the
                // list holds the avatars of members 1, 3, 4 and 5.
                if (code == 200) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        TeamMember member = result.get(i);
                        UserInfo info = NIMClient.getService(UserService.class).getUserInfo(member.getAccount());
                        if (info != null) {
                            list.add(info.getAvatar());
                        }

                        if (list.size() == 4) {
                            break;
                        }
                    }

                    if (getView() != null) {
                        getView().onAvatarsSuccess(list);
                    }
                }
            }
        });
    }
}
