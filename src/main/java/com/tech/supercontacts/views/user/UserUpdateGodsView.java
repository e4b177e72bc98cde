/*
 * Callbacks for an upload that returns a result string and an update request; both fail with an
 * ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface UserUpdateGodsView extends BaseView {
    void onUploadSucess(String result);

    void onUploadFail(ApiException e);

    void onUpdateSuccess();

    void onUpdateFail(ApiException e);
}
