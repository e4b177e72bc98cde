/*
 * Callbacks that deliver recent contacts, or a message string when loading fails.
 */
package com.tech.supercontacts.views.chat;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tech.supercontacts.base.BaseView;

import java.util.List;

public interface RecentContactsView extends BaseView {
    void onLoadRecentDataSuccess(List<RecentContact> items);

    void onLoadRecentDataFail(String s);
}
