/*
 * Callbacks for loading UserShopListBean items in a BaseResArrayBean, whose failure carries no
 * error, and for a delete, whose failure carries the ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.UserShopListBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface UserShopListView extends BaseView {
    void onShopListSuccess(BaseResArrayBean<UserShopListBean> shopListBeans);

    void onShopListFailure();

    void onDeleteSuccess();

    void onDeleteFail(ApiException e);
}
