/*
 * Adds to BaseView one success callback carrying a UserInfoDetailBean and one failure callback
 * carrying an ApiException.
 */
package com.tech.supercontacts.views.main;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface MainMeView extends BaseView {
    void onLoadSuccess(UserInfoDetailBean data);
    void onLoadFail(ApiException e);
}
