/*
 * Callbacks for user search and the add-friend allowance. Search results come with the keyword
 * type that was searched, the allowance arrives as a BaseResObjBean of UserAlloAddCountsBean, and
 * both failure callbacks carry an ApiException.
 */
package com.tech.supercontacts.views.chat;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.SearchUserInfoBean;
import com.tech.supercontacts.model.UserAlloAddCountsBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface SearchAddFriendView extends BaseView {
    void onSearchSuccess(BaseResArrayBean<SearchUserInfoBean> response, int keyWordType);

    void onSearchError(ApiException e);

    void onUserAllowAddSuccess(BaseResObjBean<UserAlloAddCountsBean> response);

    void onUserAllowAddFail(ApiException e);
}
