/*
 * Callbacks for the new-friends record list: loading it, handling one request by its aid with a
 * resulting state string, and clearing the list. A clear failure carries an ApiException.
 */
package com.tech.supercontacts.views.chat;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.NewFriendsRecordBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface NewFriendsRecordView extends BaseView {
    void onNewFriendsRecordSuccess(BaseResArrayBean<NewFriendsRecordBean> response);

    void onNewFriendsRecordFailure();

    void onNewFriendsOperateSuccess(int aid, String state);

    void onNewFriendsOperateFailure();

    void onClearListSuccess();

    void onClearListFail(ApiException e);
}
