/*
 * Fetches one page of the user's past posts for a given fblx value. The page goes to
 * HistoryDynamicView together with the total count from the response, or the ApiException goes
 * there on failure. No state is kept between calls, so the caller owns the current page and fblx.
 */
package com.tech.supercontacts.presenter.me;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.HistoryDynamicBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.me.HistoryDynamicView;

import java.util.Map;

public class HistoryDynamicPresenter extends BasePresenter<HistoryDynamicView> {

    public HistoryDynamicPresenter(HistoryDynamicView view) {
        super(view);
    }

    /*加载数据*/
    public void loadDynamicData(final int fblx, int page) {
        // fblx, page and the fixed pageSize of 20 are converted with String.valueOf. For example,
        // fblx 1 and page 2 send fblx=1, pageNum=2, pageSize=20 alongside the base parameters from
        // CommonUtils.getParams.
        Map<String, String> params = CommonUtils.getParams();
        params.put("fblx", String.valueOf(fblx));
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));

        HttpCore.getInstance().getRetrofitApi()
                .userHistoryDynamic(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<HistoryDynamicBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<HistoryDynamicBean> result) {
                        if (getView() != null) {
                            getView().onLoadDynamicSuccess(result, result.getCount());
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().onLoadDynamicFailure(failure);
                        }
                    }
                });
    }
}
