/*
 * Fetches the list of report options and hands the whole response, or a failure signal, to the
 * view if it is still attached. The parameter map is built with RequestParams, and its single
 * "type" value picks the option set.
 */
package com.tech.supercontacts.presenter;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.ReportOptionsBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.RequestParams;
import com.tech.supercontacts.views.ReportOptionsView;

public class ReportOptionsPresenter extends BasePresenter<ReportOptionsView> {
    public ReportOptionsPresenter(ReportOptionsView view) {
        super(view);
    }

    /**
     * 获取类型列表
     */
    public void getReportOptions(boolean isFromGroup) {
        // isFromGroup true sends type "groupReportingType"; false sends "reportingType".
        HttpCore.getInstance().getRetrofitApi()
                .reportOptions(new RequestParams().addParams("type", isFromGroup ? "groupReportingType" : "reportingType").build())
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<ReportOptionsBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<ReportOptionsBean> reportOptionsBeanBaseResArrayBean) {
                        if (getView() != null) {
                            // The view receives the whole response wrapper, not only its data
                            // list.
                            getView().onReportOptionsSuccess(reportOptionsBeanBaseResArrayBean);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onReportOptionsFailure();
                        }
                    }
                });
    }
}
