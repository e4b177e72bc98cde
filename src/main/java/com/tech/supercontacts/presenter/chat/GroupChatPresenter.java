/*
 * Loads the teams of the current user from the IM SDK and hands them to the group list view. The
 * one method starts an asynchronous query: success passes the team list and a failure passes the
 * numeric code.
 */
package com.tech.supercontacts.presenter.chat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.chat.GroupChatView;

import java.util.List;

public class GroupChatPresenter extends BasePresenter<GroupChatView> {
    public GroupChatPresenter(GroupChatView mView) {
        super(mView);
    }

    public void loadGropData() {
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> param) {
                if(getView() != null){
                    getView().onLoadGroupSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if(getView() != null){
                    getView().onLoadGroupFail(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is shown as a short toast built from the presenter's context and
                // the exception message. The view is not called in this case.
                ToastUtils.showShortToast(getContext(), exception.getMessage());
            }
        });
    }

}
