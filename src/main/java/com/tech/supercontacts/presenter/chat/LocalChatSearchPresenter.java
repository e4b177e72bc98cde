/*
 * Searches the user's friends and teams on the device for a keyword and reports the matches to the
 * search view. Both methods follow the same pipeline: a Single reads the local data from the IM
 * SDK, map filters it by substring, RxTransformUtils.asNet() applies the shared transformer, and
 * an RxSingleObserver forwards the outcome. Each result goes back together with the keyword that
 * produced it, so the view can tell which query a result belongs to.
 */
package com.tech.supercontacts.presenter.chat;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.views.chat.LocalChatSearchView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

public class LocalChatSearchPresenter extends BasePresenter<LocalChatSearchView> {
    public LocalChatSearchPresenter(LocalChatSearchView mView) {
        super(mView);
    }

    public void localSearchContacts(String keyWord){
        // Friend account ids are read first and are then turned into NimUserInfo profiles in one
        // batch call. The emitted list holds the profiles.
        Single.create((SingleEmitter<List<NimUserInfo>> emitter) -> {
            List<String> friendAccounts = NIMClient.getService(FriendService.class).getFriendAccounts();
            emitter.onSuccess(NIMClient.getService(UserService.class).getUserInfoList(friendAccounts));
        })
                .map(data -> {
                    if (data != null && data.size() > 0){
                        List<NimUserInfo> result = new ArrayList<>();
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            NimUserInfo info = data.get(i);
                            // name is matched with String.contains, a case-sensitive substring
                            // test: for example, keyword "an" matches "Dan" but not "DAN".
                            String name = info.getName();
                            // company and position come from the profile's extension map and are
                            // cast to String. A missing key gives null, and TextUtils.isEmpty
                            // treats null as empty, so such a field cannot match.
                            String company = (String) info.getExtensionMap().get("company");
                            String position = (String) info.getExtensionMap().get("position");
                            // && binds tighter than ||, so each of name, company and position is
                            // tested on its own. A user matching in several fields is still added
                            // only once.
                            if (!TextUtils.isEmpty(name) && name.contains(keyWord) || !TextUtils.isEmpty(company) && company.contains(keyWord) || !TextUtils.isEmpty(position) && position.contains(keyWord)){
                                result.add(info);
                            }
                        }
                        return result;
                    }
                    // A null or empty profile list ends up here. RxJava 2 does not accept null
                    // from map and turns it into an error, so an empty friend list does not reach
                    // onCallSuccess.
                    return null;
                })
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<List<NimUserInfo>>(getContext()) {
                    @Override
                    public void onCallSuccess(List<NimUserInfo> data) {
                        if (getView() != null) {
                            getView().onLocalContactsSearchResult(keyWord, data);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        // On failure the view still gets the keyword, with null in place of the
                        // list.
                        if (getView() != null) {
                            getView().onLocalContactsSearchResult(keyWord, null);
                        }
                    }
                });
    }
    
    public void localSearchTeam(String keyWord){
        Single.create((SingleEmitter<List<Team>> e) -> {
            // queryTeamListBlock returns the team list directly instead of through a callback, so
            // it can run inside Single.create and feed the emitter.
            e.onSuccess(NIMClient.getService(TeamService.class).queryTeamListBlock());
        })
                .map(data -> {
                    if (data != null && data.size() > 0){
                        List<Team> teams = new ArrayList<>();
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            Team team = data.get(i);
                            String name = team.getName();
                            // Teams are matched on name only, with the same case-sensitive
                            // substring test used for contacts. A team with a null or empty name
                            // never matches.
                            if (!TextUtils.isEmpty(name) && name.contains(keyWord)){
                                teams.add(team);
                            }
                        }
                        return teams;
                    }
                    // An empty or null team list returns null, which RxJava 2 rejects from map, so
                    // the outcome arrives through onCallFailure with a null list.
                    return null;
                })
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<List<Team>>(getContext()) {
                    @Override
                    public void onCallSuccess(List<Team> data) {
                        if (getView() != null) {
                            getView().onLocalTeamSearchResult(keyWord, data);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onLocalTeamSearchResult(keyWord, null);
                        }
                    }
                });
    }
}
