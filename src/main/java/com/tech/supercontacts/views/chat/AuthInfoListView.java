/*
 * Callbacks for an auth-info list: loading the list, handling one item by position with a result
 * string, and clearing the list. Each has a failure callback that carries an ApiException or an
 * error message.
 */
package com.tech.supercontacts.views.chat;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.AuthInfoBean;
import com.tech.supercontacts.net.exception.ApiException;

import java.util.List;

public interface AuthInfoListView extends BaseView {
    void onLoadAuthDataSuccess(List<AuthInfoBean> authInfoList);

    void onDealAuthInfoSuccess(int position, String result);

    void onDealAuthInfoFail(String errorMsg);

    void onClearSuccess();

    void onClearFail(ApiException e);

    void onLoadAuthDataFail(ApiException e);
}
