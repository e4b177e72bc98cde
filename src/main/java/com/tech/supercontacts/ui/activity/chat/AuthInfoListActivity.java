/*
 * Shows a pull-to-refresh list of authentication records and lets the user act on single rows or
 * clear them all, passing each request to AuthInfoListPresenter and reacting to its view
 * callbacks. initData wires the views and calls autoRefresh, which fires onRefresh and so the
 * first loadAuthData; later pulls repeat that path. Row buttons come back through onClickOperate
 * to dealAuthInfo, and the clear button, after confirmation, leads to clearAllMsg. Both operations
 * show the loading indicator, and each success or failure callback hides it and shows a toast,
 * changing the adapter only on success.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.chat.AuthInfoListAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.AuthInfoBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.chat.AuthInfoListPresenter;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.chat.AuthInfoListView;

import java.util.List;

public class AuthInfoListActivity extends BaseActivity<AuthInfoListPresenter> implements AuthInfoListView, OnRefreshListener, AuthInfoListAdapter.OnClickOperateListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.img_back)
    ImageView imageBack;

    @BindView(R.id.tv_clear_msg)
    TextView tvClearMsg;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Set once in initData; every callback checks it for null before changing rows.
     */
    private AuthInfoListAdapter adapter;


    /**
     * Starts the screen with an explicit intent and no extras, so each visit begins with the
     * automatic load from initData.
     */
    public static void startAuthInfoListActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AuthInfoListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {

        imageBack.setOnClickListener(v -> {
            finish();
        });

        // Only pull-down refresh is used; loadAuthData takes no page argument, so load-more is
        // turned off.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(AuthInfoListActivity.this));
        mRecyclerView.setAdapter(adapter = new AuthInfoListAdapter(AuthInfoListActivity.this, this));

        // Fires onRefresh once, so the list loads on entry without a separate call to the
        // presenter.
        mSmartRefreshLayout.autoRefresh();

        tvClearMsg.setOnClickListener(v -> {
            // The confirmation only appears when there is at least one row; tapping with an empty
            // list does nothing.
            if(adapter != null && adapter.getItemCount() > 0) {
                new CommonMessageDialog(this)
                        .setMessage("确认清空认证列表吗？")
                        .setCancelText("取消")
                        .setDetermineText("确定")
                        .setOnDialogItemClickListener((which, title) -> {
                            // Only choice 1 from the dialog starts the clear; any other value
                            // leaves the list untouched and no loading indicator is shown.
                            if(which == 1) {
                                showLoading();
                                getPresenter().clearAllMsg();
                            }
                        }).show();
            }
        });

    }

    @Override
    public AuthInfoListPresenter onCreatePresenter() {
        return new AuthInfoListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_info_list;
    }

    @Override
    public void onLoadAuthDataSuccess(List<AuthInfoBean> list) {
        // The refresh header is closed before the adapter is touched, so it stops even when the
        // result is empty.
        mSmartRefreshLayout.finishRefresh(true);

        // A null or empty result clears the rows already shown.
        if(list != null && list.size() > 0 && adapter != null) {
            adapter.setListData(list);
        } else if(adapter != null) {
            adapter.clearAllData();
        }
    }

    @Override
    public void onLoadAuthDataFail(ApiException e) {
        // Failure also ends the refresh, and rows from the last successful load stay on screen.
        mSmartRefreshLayout.finishRefresh(true);
        ToastUtils.showShortToast(AuthInfoListActivity.this, e.getMessage());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().loadAuthData();
    }


    @Override
    public void onDealAuthInfoSuccess(int position, String flag) {
        hideLoading();
        ToastUtils.showShortToast(AuthInfoListActivity.this, "操作成功");
        if(adapter != null) {
            // Only the row at position gets the new flag instead of reloading the list; position
            // is the one onClickOperate passed to dealAuthInfo.
            adapter.notifySingleData(position, flag);
        }
    }

    @Override
    public void onDealAuthInfoFail(String msg) {
        hideLoading();
        // The text in msg is not shown; the user sees a fixed failure toast.
        ToastUtils.showShortToast(AuthInfoListActivity.this, "操作失败");
    }


    @Override
    public void onClearSuccess() {
        hideLoading();
        // A successful clear empties the adapter locally rather than loading again from the
        // presenter.
        if(adapter!= null) {
            adapter.clearAllData();
        }
        ToastUtils.showShortToast(AuthInfoListActivity.this, "操作成功");
    }

    @Override
    public void onClearFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(AuthInfoListActivity.this, e.getMessage());
    }


    @Override
    public void onClickOperate(int position, String yxId, String flag) {
        // The row position travels with the request so onDealAuthInfoSuccess can update that same
        // row.
        getPresenter().dealAuthInfo(yxId, flag, position);
        showLoading();
    }
}
