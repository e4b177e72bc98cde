/*
 * Callbacks for three requests: loading a UserInfoDetailBean, whose failure carries no error, then
 * an avatar upload and a save, whose failures carry an ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface UserDetailEditView extends BaseView {
    void onLoadDataSuccess(UserInfoDetailBean bean);

    void onLoadDataFail();

    void onUploadAvatarSuccess();

    void onUploadAvatarFail(ApiException e);

    void onSaveSuccess();

    void onSaveFail(ApiException e);
}
