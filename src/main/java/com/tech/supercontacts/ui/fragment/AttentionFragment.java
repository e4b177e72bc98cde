/*
 * Shows the attention list in a paged RecyclerView inside a SmartRefreshLayout and lets the user
 * cancel single entries. Refresh and load-more ask AttentionPresenter for a page. The presenter
 * answers through the AttentionView callbacks, which close the refresh or load-more state, keep
 * mCurrentPageNum in step and hand the rows to AttentionAdapter. A cancel request from the adapter
 * first passes through a confirm dialog. After a successful cancel, and on any
 * AttentionChangeEvent from EventBus, the list reloads from page 1. The EventBus registration made
 * in initData is released in onDestroy.
 */
package com.tech.supercontacts.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.AttentionAdapter;
import com.tech.supercontacts.base.BaseLazyFragment;
import com.tech.supercontacts.events.AttentionChangeEvent;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.UserAttentionBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.me.AttentionPresenter;
import com.tech.supercontacts.ui.widget.dialogs.CancelAttentionDialog;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.me.AttentionView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  关注页面
 */
public class AttentionFragment extends BaseLazyFragment<AttentionPresenter> implements AttentionView,
        OnRefreshListener,OnLoadMoreListener, ImageWatcher.OnPictureLongPressListener,
        AttentionAdapter.OnCancelAttentionListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private AttentionAdapter adapter;
    /**
     * Pages start at 1. A successful refresh resets to 1 and load-more increments before it sends the
     * request.
     */
    private int mCurrentPageNum = 1;
    //是否加载更多
    private boolean isLoadMore;

    public static AttentionFragment newInstance() {
        Bundle args = new Bundle();
        final AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_fans;
    }

    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Always asks for page 1. mCurrentPageNum is reset only when the response succeeds, so a
        // failed refresh while on page 3 leaves the next load-more asking for page 4.
        isLoadMore = false;
        getPresenter().loadAttentionData(1);
    }
    /**
     * 上拉加载更多
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The success and failure callbacks read this flag to decide which footer or header state
        // to close and what to pass to the adapter.
        isLoadMore = true;
        // The page is advanced before the request. The failure callback steps it back, so 2
        // becomes 3, the request fails, the page returns to 2, and the next load-more asks for 3
        // again.
        mCurrentPageNum ++;
        getPresenter().loadAttentionData(mCurrentPageNum);
    }

    @Override
    public void onLazyData() {
        // autoRefresh shows the header and calls onRefresh through the listener set in initData,
        // so the first load is page 1.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        adapter = new AttentionAdapter(getContext());
        adapter.setOnCancleAttentionListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public AttentionPresenter onCreatePresenter() {
        return new AttentionPresenter(this);
    }

    @Override
    public void onLoadAttentionSuccess(BaseResArrayBean<UserAttentionBean> baseRes) {
        // During load-more, a null or empty page ends with no-more-data and stops further
        // load-more requests; a non-empty page ends normally.
        if(isLoadMore){
            if(baseRes.getData() != null && baseRes.getData().size() != 0){
                mSmartRefreshLayout.finishLoadMore(true);
            }else{
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else{
            mSmartRefreshLayout.finishRefresh(true);
            // A successful refresh resets paging so the next load-more asks for page 2.
            mCurrentPageNum = 1;
        }
        if(adapter != null){
            // The rows go to the adapter even when they are null or empty, together with the
            // isLoadMore flag of the request that produced them.
            adapter.setUserAttenBeans(baseRes.getData(),isLoadMore);
        }
    }

    @Override
    public void onLoadAttentionFailure(ApiException e) {
        if(isLoadMore){
            mSmartRefreshLayout.finishLoadMore(false);
            // Rolls back the increment made in onLoadMore, so the same page is requested on the
            // next load-more.
            mCurrentPageNum -- ;
        }else{
            mSmartRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * 取消关注成功
     */
    @Override
    public void onCancelAttentionSuccess() {
        // Closes the loading shown when the cancel was confirmed, then reloads from page 1 so the
        // list reflects the cancelled entry.
        hideLoading();
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 取消关注失败
     * @param e 错误异常
     */
    @Override
    public void onCancelAttentionFail(ApiException e) {
        hideLoading();
        // The server's error message is shown as is; the list is left unchanged.
        ToastUtils.showShortToast(getActivity(),e.getMessage());
    }

    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos) {

    }

    @Override
    public void onCancelAttention(final String userId, final String targetId) {
        // If either id is empty, no dialog is shown and nothing is sent.
        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(targetId)){
            new CancelAttentionDialog(getActivity()).setOnDialogItemClickListener((which, item) -> {
                switch (which) {
                    // Only the first dialog item sends the cancel request; any other choice does
                    // nothing.
                    case 0:
                        getPresenter().cancelAttention(userId, targetId);
                        showLoading();
                        break;
                    default:
                }
            }).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionChange(AttentionChangeEvent event){
        // Any non-null event triggers a full reload from page 1.
        if(event != null){
            mSmartRefreshLayout.autoRefresh();
        }
    }

}
