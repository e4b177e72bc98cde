/*
 * Combines a dynamic-list load pair and a delete pair with two int count callbacks.
 */
package com.tech.supercontacts.views.nearby;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicBean;

public interface NearByDynamicView extends BaseView {
    void onNearByDynamicSuccess(BaseResArrayBean<DynamicBean> result);
    void onNearByDynamicFailure();
    /**
     * Unlike the success/failure pairs around them, the two count callbacks have no failure
     * counterparts.
     */
    void onNewFriendMessageCount(int count);
    /** The server's count of unread notices on my nearby posts. */
    void onDynamicNewsNumber(int count);
    void onDeleteDynamicSuccess(int pos);
    void onDeleteDynamicFailure();
}
