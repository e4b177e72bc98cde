/*
 * Callbacks for an avatar upload, which passes the avatar URL, and a registration; each failure
 * carries an ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface CompleteUserInfoView extends BaseView {
    void onUploadAvatarSuccess(String avatarUrl);

    void onUploadAvatarFail(ApiException e);

    void onRegisterSuccess();

    void onRegisterFail(ApiException e);
}
