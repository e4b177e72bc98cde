/*
 * Backs a team-member picker: it loads a team's members from the NIM TeamService, optionally
 * filters them, and hands the outcome to SelectTeamMemberView. It also performs team ownership
 * transfer and member removal for that view. Each method starts an SDK request and reacts in its
 * callback, so results arrive asynchronously and may come after the view is gone, which is why
 * callbacks check getView() before use. The two query methods post-process the member list inside
 * an RxJava Single with the RxTransformUtils.asNet() transformer and report through an
 * RxSingleObserver. Failures reach the view as a null list or as a dedicated failure callback.
 */
package com.tech.supercontacts.presenter.chat;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.chat.SelectTeamMemberView;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class SelectTeamMemberPresenter extends BasePresenter<SelectTeamMemberView> {
    public SelectTeamMemberPresenter(SelectTeamMemberView view) {
        super(view);
    }

    /**
     * Loads the members of team tid and delivers them without the entry whose account equals the
     * logged-in user's accid from UserHelper; a non-200 code or a failed Rx step reaches the view
     * as null.
     */
    public void getGroupChatMember(String tid){
        NIMClient.getService(TeamService.class)//获取某个群组的成员讨群资料
                .queryMemberList(tid)
                .setCallback(new RequestCallbackWrapper<List<TeamMember>>(){
                    @Override
                    public void onResult(int code, final List<TeamMember> result, Throwable exception) {
                        // The view may have been detached while the request was in flight;
                        // returning here drops the result.
                        if (getView() == null)return;
                        if (code == 200){
                            // When the code is 200 but the list is null, nothing is sent to the
                            // view at all.
                            if (result != null){
                                Single.just(result)
                                        .map(list -> {
                                            // The current user's membership is removed in place,
                                            // so the list handed on is the same object as result.
                                            for (int i = 0; i < list.size(); i++) {
                                                TeamMember teamMember = list.get(i);
                                                if (teamMember.getAccount() != null && teamMember.getAccount().equals(UserHelper.getYxAccid())){
                                                    list.remove(i);
                                                }
                                            }
                                            return list;
                                        })
                                        .compose(RxTransformUtils.asNet())
                                        .subscribe(new RxSingleObserver<List<TeamMember>>(getContext()){
                                            @Override
                                            public void onCallSuccess(List<TeamMember> teamMemberList) {
                                                // result is the very list the map step edited and
                                                // returned, so it is the same object as
                                                // teamMemberList here.
                                                getView().onSelectTeamMember(result);
                                            }

                                            @Override
                                            public void onCallFailure(ApiException e) {
                                                getView().onSelectTeamMember(null);
                                            }
                                        });
                            }
                        }else {
                            // A non-200 code is reported as a null list, the same signal the view
                            // gets from an Rx failure.
                            getView().onSelectTeamMember(null);
                        }
                    }
                });
    }

    /**
     * Searches team tid for members other than the current user whose name, or whose company or
     * position value in the user-info extension map, contains keyWord; keyWord is passed back to
     * the view with every outcome, including failures.
     */
    public void searchTeamMember(String keyWord, String tid){
        NIMClient.getService(TeamService.class)//获取某个群组的成员讨群资料
                .queryMemberList(tid)
                .setCallback(new RequestCallbackWrapper<List<TeamMember>>(){
                    @Override
                    public void onResult(int code, final List<TeamMember> result, Throwable exception) {
                        if (getView() == null)return;
                        if (code == 200){
                            if (result != null){
                                Single.just(result)
                                        .map(list -> {
                                            // A fresh list is built, so the SDK's result list
                                            // itself is left unchanged.
                                            List<TeamMember> finalList = new ArrayList<>();
                                            for (int i = 0; i < list.size(); i++) {
                                                TeamMember teamMember = list.get(i);
                                                // Members with no account, and the logged-in user,
                                                // are skipped.
                                                if (teamMember.getAccount() != null && !teamMember.getAccount().equals(UserHelper.getYxAccid())){
                                                    // User info comes from the SDK's UserService; a
                                                    // member for whom it returns null cannot match and
                                                    // is left out.
                                                    NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(teamMember.getAccount());
                                                    if (nimUserInfo != null){
                                                        String memberName = nimUserInfo.getName();
                                                        String company = (String) nimUserInfo.getExtensionMap().get("company");
                                                        String position = (String) nimUserInfo.getExtensionMap().get("position");
                                                        // Matching is a case-sensitive substring test with
                                                        // String.contains: keyWord "eng" matches a position
                                                        // of "engineer" but not "Engineer". Empty or null
                                                        // fields are skipped by TextUtils.isEmpty, and a hit
                                                        // in any one of the three fields is enough.
                                                        if ((!TextUtils.isEmpty(memberName) && memberName.contains(keyWord)) ||
                                                                (!TextUtils.isEmpty(company) && company.contains(keyWord)) ||
                                                                (!TextUtils.isEmpty(position) && position.contains(keyWord))){
                                                            finalList.add(teamMember);
                                                        }
                                                    }
                                                }
                                            }
                                            return finalList;
                                        })
                                        .compose(RxTransformUtils.asNet())
                                        .subscribe(new RxSingleObserver<List<TeamMember>>(getContext()){
                                            @Override
                                            public void onCallSuccess(List<TeamMember> teamMemberList) {
                                                getView().onSearchTeamMember(teamMemberList, keyWord);
                                            }

                                            @Override
                                            public void onCallFailure(ApiException e) {
                                                getView().onSearchTeamMember(null, keyWord);
                                            }
                                        });
                            }
                        }else {
                            getView().onSearchTeamMember(null, keyWord);
                        }
                    }
                });
    }

    /***群转让***/
    public void transferTeam(String tid, String account){//移交群成员
        // The false flag tells the SDK the caller does not quit the team after handing ownership
        // to account; the member list returned on success is not used.
        NIMClient.getService(TeamService.class).transferTeam(tid, account, false)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> result) {
                        if (getView() != null){
                            getView().onTransferTeamSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() != null){
                            getView().onTransferTeamFailure();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (getView() != null){
                            getView().onTransferTeamFailure();
                        }
                    }
                });
    }

    /**
     * Removes the given accounts from team tid in a single request; success or failure is reported
     * once for the whole batch, not per account.
     */
    public void removeMembers(String tid, List<String> accounts){
        NIMClient.getService(TeamService.class)
                .removeMembers(tid, accounts)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (getView() != null){
                            getView().onRemoveMembersSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() != null){
                            getView().onRemoveMembersFailure();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (getView() != null){
                            getView().onRemoveMembersFailure();
                        }
                    }
                });
    }
}
