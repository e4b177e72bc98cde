/*
 * Fetches one user's shop list from the server and hands the response wrapper to ShopListView, or
 * reports failure without details. The request carries the shared parameters plus the searched
 * user's id, runs through the asNet transform, and is delivered only while a view is attached.
 */
package com.tech.supercontacts.presenter.nearby;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.ShopListBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.nearby.ShopListView;

import java.util.Map;

public class ShopListPresenter extends BasePresenter<ShopListView> {
    public ShopListPresenter(ShopListView shopListView) {
        super(shopListView);
    }

    /**
     * The user id is sent as search_userid, the same key that the card detail request uses. No
     * page number or page size is added.
     */
    public void loadShopListData(String userId) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("search_userid", userId);
        HttpCore.getInstance().getRetrofitApi().getShopListData(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<ShopListBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<ShopListBean> baseResArrayBean) {
                        if (getView() != null) {
                            getView().onShopListSuccess(baseResArrayBean);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onShopListFailure();
                        }
                    }
                });
    }
}
