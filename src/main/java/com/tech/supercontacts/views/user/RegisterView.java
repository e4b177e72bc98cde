/*
 * Callbacks for sending a verify code, which passes the result string, and for checking it; a
 * failed check gives only an int code.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface RegisterView extends BaseView {
    void onSendVerifyCodeSuccess(String result);

    void onSendVerifyCodeFail(ApiException e);

    void onVerifyCodeSuccess();

    void onVerifyCodeFail(int code);
}
