/*
 * Sends dynamic-news requests to the server for the bound view and reports each outcome back to
 * it. Both methods start from the shared map returned by CommonUtils.getParams(), add the type
 * under "fblx", send it through the Retrofit API from HttpCore, apply RxTransformUtils.asNet() and
 * subscribe an RxSingleObserver. The clear request and the list request share
 * onDynamicNewsFailure, so that callback alone does not say which of the two failed.
 */
package com.tech.supercontacts.presenter;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.DynamicNewsBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.DynamicNewsListView;

import java.util.Map;

public class DynamicNewsListPresenter extends BasePresenter<DynamicNewsListView> {
    public DynamicNewsListPresenter(DynamicNewsListView view) {
        super(view);
    }

    /**
     * 重置消息
     *
     * @param type
     */
    public void resetDynamicNews(int type) {
        Map<String, String> params = CommonUtils.getParams();
        // The type is sent as a decimal string, e.g. type 2 becomes "2".
        params.put("fblx", String.valueOf(type));
        HttpCore.getInstance().getRetrofitApi().clearDynamicNews(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean baseResBean) {
                        // The null check skips the callback when no view is attached by the time
                        // the response arrives; every callback in this class does the same.
                        if (getView() != null) {
                            getView().onClearDynamicNewsSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onDynamicNewsFailure();
                        }
                    }
                });
    }

    /**
     * 加载动态消息列表
     *
     * @param type
     * @param pageSize
     * @param isNewMessage 是否是新消息
     */
    public void dynamicNewsList(int type, int pageSize, boolean isNewMessage) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("fblx", String.valueOf(type));
        // Only a new-message load sends paging, and it always asks for page 1 at the given size,
        // e.g. pageSize 20 sends pageSize "20" and pageNum "1"; other loads send no paging keys at
        // all.
        if (isNewMessage) {
            params.put("pageSize", String.valueOf(pageSize));
            params.put("pageNum", String.valueOf(1));
        }
        HttpCore.getInstance().getRetrofitApi().dynamicNewsList(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<DynamicNewsBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<DynamicNewsBean> dynamicNewsBeanBaseResArrayBean) {
                        if (getView() != null) {
                            // isNewMessage is handed back unchanged with the result, so the view
                            // receives the flag of the load that produced this response.
                            getView().onDynamicNewsSuccess(dynamicNewsBeanBaseResArrayBean, isNewMessage);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onDynamicNewsFailure();
                        }
                    }
                });
    }
}
