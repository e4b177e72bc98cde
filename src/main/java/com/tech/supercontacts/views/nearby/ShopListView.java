/*
 * Delivers a BaseResArrayBean of ShopListBean on success, while the failure callback passes no
 * detail.
 */
package com.tech.supercontacts.views.nearby;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.ShopListBean;

public interface ShopListView extends BaseView {
    void onShopListSuccess(BaseResArrayBean<ShopListBean> result);
    void onShopListFailure();
}
