/*
 * Renames a team through the IM SDK's TeamService and tells the view whether it worked. One
 * asynchronous updateTeam call changes the Name field. The view hears success, or failure for
 * either a failure code or an exception, and only while it is still attached.
 */
package com.tech.supercontacts.presenter.chat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.chat.ModifyTeamNameView;

public class ModifyTeamNamePresenter extends BasePresenter<ModifyTeamNameView> {
    public ModifyTeamNamePresenter(ModifyTeamNameView mView) {
        super(mView);
    }

    public void modifyTeamName(String teamId, String name){
        // TeamFieldEnum.Name limits the update to the team's name, and name is sent exactly as
        // given.
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.Name, name).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (getView() != null) {
                    getView().onModifyTeamNameSuccess();
                }
            }

            @Override
            public void onFailed(int code) {
                if (getView() != null) {
                    getView().onModifyTeamNameFailure();
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (getView() != null) {
                    getView().onModifyTeamNameFailure();
                }
            }
        });
    }
}
