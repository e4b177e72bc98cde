/*
 * Submits a report with optional images, using the same compress, upload, join-keys and submit
 * chain as the feedback presenter. reportData first rejects a null ReportInfoBean by calling
 * onReportFailure straight away, with no request. createParams always copies the report id and
 * type from the bean, and adds the reported user, dynamic and team ids only when each is
 * non-empty. Results reach the view only while it is attached.
 */
package com.tech.supercontacts.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.ReportInfoBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.ImageUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.ReportDetailView;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class ReportDetailPresenter extends BasePresenter<ReportDetailView> {
    public ReportDetailPresenter(ReportDetailView view) {
        super(view);
    }

    /**
     * 提交举报
     *
     * @param imgKeysList
     * @param reportDetail
     */
    @SuppressLint("CheckResult")
    public void reportData(final Context context, List<String> imgKeysList, String reportDetail, ReportInfoBean reportInfoBean) {
        // Checked before any work because createParams reads this bean on both paths; the early
        // exit reports through the same callback as a server failure.
        if (reportInfoBean == null) {
            if (getView() != null) {
                getView().onReportFailure();
            }
            return;
        }
        Single<BaseResBean> single;
        // A null or empty image list skips compression and upload.
        if (imgKeysList != null && imgKeysList.size() > 0) {
            // A failure at compression, upload or submit ends the chain with an error, so the
            // report is not sent without its images.
            single = Single.just(imgKeysList)
                    .map(files -> Luban.with(context).load(files).get())
                    .flatMap(files -> HttpCore.getInstance().getRetrofitApi().uploadMultiImage(ImageUtils.createMultiPartByFile(files), CommonUtils.getParams()))
                    .map(stringBaseResObjBean -> createKeys(stringBaseResObjBean.getData().getKey()))
                    .flatMap(keys -> HttpCore.getInstance().getRetrofitApi().report(createParams(keys, reportDetail, reportInfoBean)));
        } else {
            // Null keys keep "jbtpids" out of the request.
            single = HttpCore.getInstance().getRetrofitApi().report(createParams(null, reportDetail, reportInfoBean));
        }
        single.compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean baseResBean) {
                        if (getView() != null) {
                            getView().onReportSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onReportFailure();
                        }
                    }
                });
    }

    /**
     * Joins keys in order with commas, e.g. ["k1","k2"] gives "k1,k2"; a null or empty list
     * returns null, which createParams treats as no images.
     */
    private String createKeys(List<String> keys) {
        String str = null;
        if (keys != null && keys.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                sb.append(keys.get(i));
                if (i != keys.size() - 1) {
                    sb.append(",");
                }
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Image ids, reporter id, text and the report id and type are filled in first; the three
     * optional target ids follow.
     */
    private Map<String, String> createParams(String keys, String reportDetail, ReportInfoBean reportInfoBean) {
        Map<String, String> params = CommonUtils.getParams();
        if (!TextUtils.isEmpty(keys)) {
            params.put("jbtpids", keys);
        }
        params.put("jbrid", UserHelper.getUserId());
        params.put("jbsm", reportDetail);
        params.put("jbwtid", reportInfoBean.getReportId());
        params.put("jblx", reportInfoBean.getReportType());
        // Each optional id is left out when null or empty instead of being sent as an empty value,
        // e.g. a bean with only a team id set sends "teamid" but neither "bjbrid" nor
        // "bjbpostmsgid".
        if (!TextUtils.isEmpty(reportInfoBean.getReportedUserId())) {
            params.put("bjbrid", reportInfoBean.getReportedUserId());
        }
        if (!TextUtils.isEmpty(reportInfoBean.getReportedDyanmicId())) {
            params.put("bjbpostmsgid", reportInfoBean.getReportedDyanmicId());
        }
        if (!TextUtils.isEmpty(reportInfoBean.getTeamId())) {
            params.put("teamid", reportInfoBean.getTeamId());
        }
        return params;
    }
}
