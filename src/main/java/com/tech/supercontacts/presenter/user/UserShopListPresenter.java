/*
 * Lists a user's shop items and deletes single items for the matching view. Both calls start from
 * CommonUtils.getParams(), add one id, run the request through RxTransformUtils.asNet(), and
 * report to the view only when getView() is non-null. The presenter keeps no copy of the list, so
 * after a delete the view gets only a success signal and must update what it shows itself.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.UserShopListBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.user.UserShopListView;

import java.util.Map;

public class UserShopListPresenter extends BasePresenter<UserShopListView> {

    public UserShopListPresenter(UserShopListView view) {
        super(view);
    }

    /**
     * The whole BaseResArrayBean wrapper, not just its data, is passed to onShopListSuccess. A
     * failure is reported without its ApiException.
     */
    public void loadShopListData(String userid) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("search_userid", userid);
        HttpCore.getInstance().getRetrofitApi()
                .getUserShopListData(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<UserShopListBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<UserShopListBean> data) {
                        if (getView() != null) {
                            getView().onShopListSuccess(data);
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

    /**
     * Deletes the item whose id is sent as "shopid". The response content is ignored; on failure
     * the ApiException is passed to onDeleteFail.
     */
    public void delete(String shopId) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("shopid", shopId);
        HttpCore.getInstance().getRetrofitApi()
                .userDeleteGods(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean data) {
                        if (getView() != null) {
                            getView().onDeleteSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onDeleteFail(e);
                        }
                    }
                });
    }

}
