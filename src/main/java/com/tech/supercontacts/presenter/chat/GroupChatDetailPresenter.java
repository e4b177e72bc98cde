/*
 * Drives the team detail screen through the IM SDK's TeamService: changing the mute mode, loading
 * the team, its member list and the current user's own membership, inviting members, leaving the
 * team and dissolving it. Each public method starts one asynchronous request and returns at once,
 * and the result arrives later in an anonymous callback that forwards it to the view. No state is
 * kept between calls, so the methods can be called in any order, and the view tells results apart
 * only by which of its callbacks fires.
 */
package com.tech.supercontacts.presenter.chat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.chat.GroupChatDetailView;

import java.util.List;

/**
 * Presenter for the team detail screen. Each result reaches the
 * view only while getView() is non-null. Otherwise it is dropped.
 */
public class GroupChatDetailPresenter extends BasePresenter<GroupChatDetailView> {
    public GroupChatDetailPresenter(GroupChatDetailView mView) {
        super(mView);
    }

    /**
     * 以免打扰模式 给群
     * @param teamId
     * @param isDisturb false 全面接受模式 true 免打扰模式
     */
    public void setGroupChatMessageNotify(String teamId, boolean isDisturb) {
        // isDisturb true selects Mute and false selects All. The same flag is echoed back in both
        // the success and the failure callback, so the view learns which setting the call was for.
        TeamMessageNotifyTypeEnum mode = isDisturb ? TeamMessageNotifyTypeEnum.Mute : TeamMessageNotifyTypeEnum.All;
        NIMClient.getService(TeamService.class).muteTeam(teamId, mode)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (getView() != null) {
                            getView().onSettingMuteSuccess(isDisturb);
                        }
                    }

                    // onFailed and onException both end in onSettingMuteFail with the requested
                    // flag; the numeric code and the throwable are not passed on.
                    @Override
                    public void onFailed(int code) {
                        if (getView() != null) {
                            getView().onSettingMuteFail(isDisturb);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (getView() != null) {
                            getView().onSettingMuteFail(isDisturb);
                        }
                    }
                });
    }

    public void getTeamMemberOfMySelf(String teamId){
        // Looks up the membership record of the logged-in account, whose IM id comes from
        // UserHelper.getYxAccid(). RequestCallbackWrapper folds success, failure and exception
        // into the single onResult.
        NIMClient.getService(TeamService.class).queryTeamMember(teamId, UserHelper.getYxAccid()).setCallback(new RequestCallbackWrapper<TeamMember>() {
            @Override
            public void onResult(int code, TeamMember result, Throwable exception) {
                // Only code 200 reaches the view. Any other code, including an exception, leaves
                // the view without a call.
                if (code == 200 && getView() != null){
                    getView().onGroupChatTeamMemberOfMySelf(result);
                }
            }
        });
    }

    public void getGroupChatTeamDetail(String teamId){
        // searchTeam looks the team up by id, and on success the whole Team object goes to
        // onGroupChatDetail.
        NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                if (getView() != null) {
                    getView().onGroupChatDetail(team);
                }
            }

            @Override
            public void onFailed(int code) {
                
            }

            @Override
            public void onException(Throwable exception) {
                
            }
        });
    }

    /**
     * 邀请用户进群
     * @param teamId
     * @param memberIds
     */
    public void addMembers(String teamId, List<String> memberIds){
        // All account ids in memberIds go out in one request. The list handed to onSuccess is not
        // forwarded, so the view only learns success or failure.
        NIMClient.getService(TeamService.class).addMembers(teamId, memberIds).setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                if (getView() != null) {
                    getView().onAddMembersSuccess();
                }
            }

            // A failure code and an exception both map to the same onAddMembersFailure, with no
            // detail attached.
            @Override
            public void onFailed(int code) {
                if (getView() != null) {
                    getView().onAddMembersFailure();
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (getView() != null) {
                    getView().onAddMembersFailure();
                }
            }
        });
    }
    /**
     * 获取群成员列表
     * @param teamId
     */
    public void getGroupChatMember(String teamId) {
        // queryMemberList fetches the members of teamId, and RequestCallbackWrapper reports every
        // outcome through onResult.
        NIMClient.getService(TeamService.class).queryMemberList(teamId)
                .setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                    @Override
                    public void onResult(int code, List<TeamMember> result, Throwable exception) {
                        if (getView() != null) {
                            // Failure uses the same view callback as success: for any code other
                            // than RES_SUCCESS the view gets null instead of a list, so
                            // onGroupChatMember has to accept null.
                            if (code == ResponseCode.RES_SUCCESS) {
                                getView().onGroupChatMember(result);
                            } else {
                                getView().onGroupChatMember(null);
                            }
                        }
                    }
                });
    }

    public void quitTeam(String teamId){
        // The current user leaves teamId. Success goes to onQuitTeamSuccess, while both a failure
        // code and an exception go to onQuitTeamFailure.
        NIMClient.getService(TeamService.class).quitTeam(teamId).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (getView() != null) {
                    getView().onQuitTeamSuccess();
                }
            }

            @Override
            public void onFailed(int code) {
                if (getView() != null) {
                    getView().onQuitTeamFailure();
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (getView() != null) {
                    getView().onQuitTeamFailure();
                }
            }
        });
    }
    public void dismissTeam(String teamId){
        // Same success and failure split as quitTeam. The failure code and the exception are
        // dropped, and the view only sees onDismissFailure.
        NIMClient.getService(TeamService.class).dismissTeam(teamId).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (getView() != null) {
                    getView().onDismissSuccess();
                }
            }

            @Override
            public void onFailed(int code) {
                if (getView() != null) {
                    getView().onDismissFailure();
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (getView() != null) {
                    getView().onDismissFailure();
                }
            }
        });
    }
}
