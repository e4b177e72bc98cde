/*
 * First step of reporting: it receives what is being reported (type, user, post and team ids,
 * group flag), asks the presenter for the list of report reasons and shows them. When a reason is
 * tapped, it packs the stored ids together with the chosen reason into a ReportInfoBean, opens
 * ReportDetailActivity with it and closes itself. The fields filled from the intent in initData
 * are read again only in makeReportInfoBean, so they must be set before any item can be clicked.
 */
package com.tech.supercontacts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.ReportOptionsAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.ReportInfoBean;
import com.tech.supercontacts.model.ReportOptionsBean;
import com.tech.supercontacts.presenter.ReportOptionsPresenter;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.ReportOptionsView;

public class ReportOptionsActivity extends BaseActivity<ReportOptionsPresenter> implements ReportOptionsView, ReportOptionsAdapter.OnItemClickReportListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ReportOptionsAdapter mReportOptionsAdapter;
    private String mReportType;
    private String mReportedUserId;
    private String mReportedDynamicId;
    private String mTeamId;
    private boolean isGroup;

    /**
     * Every id may be null; they are copied into the bean as they are, without checks.
     */
    public static void intentReportOptions(Context context, String reportType, String reportedUserId, String reportedDynamicId, String teamId, boolean isGroup) {
        Intent intent = new Intent(context, ReportOptionsActivity.class);
        intent.putExtra("key_report_type", reportType);
        intent.putExtra("key_reported_user_id", reportedUserId);
        intent.putExtra("key_reported_dynamic_id", reportedDynamicId);
        intent.putExtra("key_team_id", teamId);
        intent.putExtra("key_is_group", isGroup);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mReportType = getIntent().getStringExtra("key_report_type");
            mReportedUserId = getIntent().getStringExtra("key_reported_user_id");
            mReportedDynamicId = getIntent().getStringExtra("key_reported_dynamic_id");
            // A missing group flag defaults to false.
            isGroup = getIntent().getBooleanExtra("key_is_group", false);
            mTeamId = getIntent().getStringExtra("key_team_id");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReportOptionsAdapter = new ReportOptionsAdapter(this);
        mRecyclerView.setAdapter(mReportOptionsAdapter);
        // The loading indicator is hidden in either presenter callback, success or failure.
        showLoading();
        // The group flag decides which set of reasons the presenter fetches.
        getPresenter().getReportOptions(isGroup);
    }

    @Override
    public ReportOptionsPresenter onCreatePresenter() {
        return new ReportOptionsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_options;
    }

    @Override
    public void onReportOptionsSuccess(BaseResArrayBean<ReportOptionsBean> baseResponseBeans) {
        hideLoading();
        // The returned list is passed straight to the adapter; no empty-list case is handled here.
        mReportOptionsAdapter.showLoadMoreData(baseResponseBeans.getData());
    }

    @Override
    public void onReportOptionsFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "获取举报类型失败");
    }

    @Override
    public void onItemClickReport(String reportId, String reportText) {
        // Each tap builds a fresh bean from the values read at start plus the tapped reason.
        ReportDetailActivity.intentReportDetail(this, makeReportInfoBean(reportId, reportText));
        // Finishing here means going back from the detail screen skips this list and returns to
        // the screen that started the report.
        finish();
    }

    private ReportInfoBean makeReportInfoBean(String reportId, String reportText) {
        ReportInfoBean reportInfoBean = new ReportInfoBean();
        reportInfoBean.setReportId(reportId);
        reportInfoBean.setReportText(reportText);
        reportInfoBean.setReportType(mReportType);
        reportInfoBean.setReportedUserId(mReportedUserId);
        reportInfoBean.setReportedDyanmicId(mReportedDynamicId);
        reportInfoBean.setTeamId(mTeamId);
        return reportInfoBean;
    }
}
