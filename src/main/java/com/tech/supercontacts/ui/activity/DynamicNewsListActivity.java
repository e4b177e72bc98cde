/*
 * Shows a pull-to-refresh list of news items of one type and lets the user clear it or ask for
 * history. The launching intent supplies the type and a count, which initData reads before wiring
 * the title bar, refresh layout and adapter. The presenter does the loading and clearing and
 * reports back through the DynamicNewsListView callbacks below. Those callbacks stop the refresh
 * or loading indicator and pass results to the adapter. Pull-down refresh and the adapter's
 * look-history click both request data through the same presenter method with different arguments.
 */
package com.tech.supercontacts.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.DynamicNewsListAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicNewsBean;
import com.tech.supercontacts.presenter.DynamicNewsListPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.DynamicNewsListView;

public class DynamicNewsListActivity extends BaseActivity<DynamicNewsListPresenter> implements
        DynamicNewsListView, OnRefreshListener, DynamicNewsListAdapter.OnClickLookHistoryListener {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    private DynamicNewsListAdapter mDynamicNewsListAdapter;
    private int mDynamicType = 1;
    private int mNewsCount;

    /**
     * The extra keys here must match the ones initData reads back, or the screen falls back to its
     * defaults.
     */
    public static void intentDynamicNewsList(Activity activity, int dynamicType, int newsCount) {
        Intent intent = new Intent(activity, DynamicNewsListActivity.class);
        intent.putExtra("key_dynamic_type", dynamicType);
        intent.putExtra("key_news_count", newsCount);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Without extras the type stays 1 and the count 0, the same values used as getIntExtra
        // defaults.
        if (getIntent() != null) {
            mDynamicType = getIntent().getIntExtra("key_dynamic_type", 1);
            mNewsCount = getIntent().getIntExtra("key_news_count", 0);
        }
        // showLoading here is matched by hideLoading in both clear callbacks, so each reset
        // outcome removes the indicator.
        mTitleBar.setOnRightClickListener(view -> {
            showLoading();
            getPresenter().resetDynamicNews(mDynamicType);
        });
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down is enabled; more items arrive only through onClickLookHistory.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDynamicNewsListAdapter = new DynamicNewsListAdapter(this, this, mDynamicType);
        mRecyclerView.setAdapter(mDynamicNewsListAdapter);
        // Runs after the listener and adapter are set, so the refresh it starts reaches onRefresh
        // and its result has an adapter to fill.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public DynamicNewsListPresenter onCreatePresenter() {
        return new DynamicNewsListPresenter(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every pull sends the launch count with isRefresh true, and onDynamicNewsSuccess passes
        // that flag on to the adapter.
        getPresenter().dynamicNewsList(mDynamicType, mNewsCount, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_news_list;
    }

    @Override
    public void onClearDynamicNewsSuccess() {
        hideLoading();
        if (mDynamicNewsListAdapter != null) {
            mDynamicNewsListAdapter.clearRecyclerView();
        }
    }

    @Override
    public void onClearDynamicNewsFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "操作失败，请稍后再试");
    }

    @Override
    public void onDynamicNewsSuccess(BaseResArrayBean<DynamicNewsBean> dynamicNewsRes, boolean isRefresh) {
        // The refresh animation is stopped before the data is handed over, whatever the adapter
        // then does.
        mSmartRefreshLayout.finishRefresh();
        if (mDynamicNewsListAdapter != null) {
            mDynamicNewsListAdapter.setDynamicNewsBeans(dynamicNewsRes.getData(), isRefresh);
        }
    }

    @Override
    public void onDynamicNewsFailure() {
        // Passing false ends the refresh as failed rather than successful.
        mSmartRefreshLayout.finishRefresh(false);
        ToastUtils.showShortToast(this, "操作失败，请稍后再试");
    }

    @Override
    public void onClickLookHistory() {
        // Asks with count 0 and isRefresh false, so the result reaches the adapter flagged as not
        // a refresh.
        getPresenter().dynamicNewsList(mDynamicType, 0, false);
    }
}
