/*
 * Declares two success callbacks, one for a UserBriefInfo and one for a UserIsFriendBean, that
 * share the single failure callback loadDataFail.
 */
package com.tech.supercontacts.views.me;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.UserBriefInfo;
import com.tech.supercontacts.model.UserIsFriendBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface AddFriendDetailView extends BaseView {
    void loadDataSuccess(UserBriefInfo info);

    void checkFriendSuccess(UserIsFriendBean data);

    /**
     * Because both success paths share this callback, only the ApiException distinguishes the
     * cause of a failure.
     */
    void loadDataFail(ApiException e);
}
