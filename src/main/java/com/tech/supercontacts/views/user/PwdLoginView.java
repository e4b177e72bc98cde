/*
 * Callbacks for a login request: success, or failure with its ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface PwdLoginView extends BaseView {
    void onLoinSuccess();

    void onLoginFail(ApiException e);
}
