/*
 * Single callback that passes the screen a list of the chat SDK's RecentContact records.
 */
package com.tech.supercontacts.views.chat;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tech.supercontacts.base.BaseView;

import java.util.List;

public interface ForwardMessageView extends BaseView {
    void onRectContacts(List<RecentContact> items);
}
