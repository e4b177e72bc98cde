/*
 * Reports one request outcome, either a bare success or a failure carrying an ApiException.
 */
package com.tech.supercontacts.views.me;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface FriendRequestView extends BaseView {
    void onRequestSuccess();
    void onRequestFail(ApiException e);
}
