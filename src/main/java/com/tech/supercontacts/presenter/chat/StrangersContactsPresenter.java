/*
 * Builds the list of recent conversations with strangers: it queries the NIM MsgService for recent
 * contacts, keeps those that isStranger accepts, and gives the filtered list to
 * StrangersContactsView. isStranger is static and public, so it can be applied without a presenter
 * instance. It relies on FriendService's friend lookup at the moment of the call.
 */
package com.tech.supercontacts.presenter.chat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.chat.StrangersContactsView;

import java.util.ArrayList;
import java.util.List;

public class StrangersContactsPresenter extends BasePresenter<StrangersContactsView> {
    /**
     * Account id of a contact that is never treated as a stranger, even in a P2P session with a
     * non-friend.
     */
    public static final String ASSISTANT_YX_ID = "100000";
    public StrangersContactsPresenter(StrangersContactsView view) {
        super(view);
    }

    public void loadRecentData(){
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // A 200 code with a null list goes to the failure branch instead of
                        // delivering an empty list.
                        if (code == 200 && recents != null){
                            if (getView() != null){
                                // Keeps the order returned by queryRecentContacts; the view check
                                // above guards the whole filter, so no work is done once the view
                                // is gone.
                                List<RecentContact> recentStangerList = new ArrayList<>();
                                for (RecentContact recentContact : recents) {
                                    if (isStranger(recentContact)){
                                        recentStangerList.add(recentContact);
                                    }
                                }
                                getView().onLoadRecentDataSuccess(recentStangerList);
                            }
                        }else {
                            if (getView() != null){
                                // the exception is only set for some failures
                                getView().onLoadRecentDataFail(e != null ? e.getMessage() : null);
                            }
                        }
                    }
                });
    }

    /**
     * A stranger's session: a P2P session whose contact is neither a friend nor ASSISTANT_YX_ID,
     * so team sessions never are.
     */
    public static boolean isStranger(RecentContact recentContact) {
        // The session-type test runs first, so the friend lookup only happens for P2P sessions.
        return recentContact.getSessionType() == SessionTypeEnum.P2P &&
                !NIMClient.getService(FriendService.class).isMyFriend(recentContact.getContactId()) &&
                !ASSISTANT_YX_ID.equals(recentContact.getContactId());
    }
}
