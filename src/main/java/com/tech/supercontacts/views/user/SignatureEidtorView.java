/*
 * Callbacks for a save request: success, or failure with its ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface SignatureEidtorView extends BaseView {
    void onSaveSuccess();

    void onSaveFail(ApiException e);
}
