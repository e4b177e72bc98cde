/*
 * Callbacks for sending a code, which passes the result string, and for logging in; only the send
 * failure carries an ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface VerifyCodeLoginView extends BaseView {
    void onSendCodeSuccess(String result);

    void onSendCodeFail(ApiException e);

    void onLoginSuccess();

    void onLoginFail();
}
