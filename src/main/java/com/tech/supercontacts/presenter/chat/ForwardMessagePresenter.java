/*
 * Asks the NIM message service for recent sessions and hands them to the view. The query runs
 * asynchronously, and its result arrives later in a callback.
 */
package com.tech.supercontacts.presenter.chat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.chat.ForwardMessageView;

import java.util.List;

/**
 * Lists the recent sessions a message can be forwarded into.
 */
public class ForwardMessagePresenter extends BasePresenter<ForwardMessageView> {

    public ForwardMessagePresenter(ForwardMessageView view) {
        super(view);
    }

    public void queryRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    // onResult runs later than the query call, so the view may be gone by then;
                    // that is why getView is checked.
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // A failed query leaves the list as it is.
                        if (code == 200 && recents != null && getView() != null) {
                            // The whole list goes to the view in one call, in the order the
                            // service returned it.
                            getView().onRectContacts(recents);
                        }
                    }
                });
    }
}
