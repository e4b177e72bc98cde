/*
 * Callbacks for a reset request: success, or failure with its ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface ReSetPwdView extends BaseView {
    void onReSetSuccess();

    void onReSetFail(ApiException e);
}
