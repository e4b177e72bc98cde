/*
 * Callbacks for loading a UserInfoDetailBean; the failure callback carries no error.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.UserInfoDetailBean;

public interface UserDetailView extends BaseView {
    void onLoadDataSuccess(UserInfoDetailBean bean);

    void onLoadDataFail();
}
