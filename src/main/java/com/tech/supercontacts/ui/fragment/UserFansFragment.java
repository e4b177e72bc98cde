/*
 * Shows a paged list of the user's fans in a RecyclerView inside a SmartRefreshLayout, and lets
 * each row follow or unfollow that user. Pull-to-refresh and load-more set isLoadMore and call the
 * presenter with a page number. The presenter answers through onLoadFansSuccess or
 * onLoadFansFailure, which read isLoadMore to decide whether to close the header or the footer and
 * how to adjust mCurrentPageNum. Follow and unfollow requests show a loading state. Their success
 * callbacks post an AttentionChangeEvent and call autoRefresh, so the list reloads from page 1.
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
import com.tech.supercontacts.adapters.UserFansAdapter;
import com.tech.supercontacts.base.BaseLazyFragment;
import com.tech.supercontacts.events.AttentionChangeEvent;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.UserAttentionBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.me.UserFansPresenter;
import com.tech.supercontacts.ui.widget.dialogs.CancelAttentionDialog;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.me.UserFansView;

import org.greenrobot.eventbus.EventBus;

public class UserFansFragment extends BaseLazyFragment<UserFansPresenter> implements UserFansView, OnRefreshListener, OnLoadMoreListener, ImageWatcher.OnPictureLongPressListener, UserFansAdapter.OnAttentionStatusListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private UserFansAdapter adapter;

    /**
     * Pages start at 1. A successful refresh resets the page to 1 and a load-more moves it forward by one.
     */
    private int mCurrentPageNum = 1;

    /**
     * Set by onRefresh and onLoadMore before each request and read by the success and failure
     * callbacks to tell which kind of load they answer; there is one flag, so a response is read
     * as belonging to the most recently started kind of load.
     */
    private boolean isLoadMore;

    /**
     * Creates the fragment with an empty arguments bundle, since it takes no parameters.
     */
    public static UserFansFragment newInstance() {
        Bundle args = new Bundle();
        UserFansFragment fragment = new UserFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        getPresenter().loadFansData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        ++mCurrentPageNum;
        getPresenter().loadFansData(mCurrentPageNum);
    }

    @Override
    public void onLazyData() {
        // The first visible load goes through autoRefresh so the header animates and onRefresh
        // requests page 1.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        adapter = new UserFansAdapter(getContext());
        adapter.setOnAttentionStatusListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_fans;
    }

    @Override
    public UserFansPresenter onCreatePresenter() {
        return new UserFansPresenter(this);
    }

    @Override
    public void onLoadFansSuccess(BaseResArrayBean<UserAttentionBean> userAttentionBeans) {
        // On load-more, a null or empty page marks the footer as having no more data; a refresh
        // always finishes as a success, however many rows came back.
        if (isLoadMore) {
            if (userAttentionBeans.getData() == null || userAttentionBeans.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        } else {
            mSmartRefreshLayout.finishRefresh(true);
            mCurrentPageNum = 1;
        }
        // Passes isLoadMore along with the rows, so the adapter can tell a load-more page from a
        // refresh.
        if (adapter != null) {
            adapter.setUserAttenBeans(userAttentionBeans.getData(), isLoadMore);
        }
    }

    @Override
    public void onLoadFansFailure(ApiException e) {
        // A failed load-more steps the page back, e.g. from 3 to 2, so the next load-more requests
        // page 3 again; a failed refresh changes no page state.
        if (isLoadMore) {
            mSmartRefreshLayout.finishLoadMore(false);
            --mCurrentPageNum;
        } else {
            mSmartRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onPictureLongPress(ImageView v, Uri pictureUri, int pos) {

    }

    @Override
    public void onCancelAttention(String userId, String followId) {
        // Both ids must be non-empty before the confirmation dialog opens; the unfollow request is
        // sent only when the dialog reports item 0.
        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(followId)) return;
        new CancelAttentionDialog(getActivity()).setOnDialogItemClickListener((pos, label) -> {
            if (pos == 0) {
                getPresenter().cancelAttention(userId, followId);
                showLoading();
            }
        }).show();
    }

    @Override
    public void onAttentionUser(String userId) {
        // Follow has no confirmation: with a non-empty id the loading indicator is shown and the
        // request sent at once, and onAttentionSuccess or onAttentionFailure hides it again.
        if (!TextUtils.isEmpty(userId)) {
            showLoading();
            getPresenter().attentionUser(userId);
        }
    }

    @Override
    public void onAttentionSuccess() {
        // Other subscribers to AttentionChangeEvent are told about the change. autoRefresh then
        // reloads through onRefresh, which requests page 1.
        EventBus.getDefault().post(new AttentionChangeEvent());
        hideLoading();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onAttentionFailure(ApiException e) {
        // A failed follow does not reload the list; it only clears the loading indicator and shows
        // the error message.
        hideLoading();
        ToastUtils.showShortToast(getActivity(),e.getMessage());
    }

    @Override
    public void onCancelAttentionSuccess() {
        // Same steps as onAttentionSuccess: notify subscribers, clear loading, then reload from
        // page 1 through onRefresh.
        EventBus.getDefault().post(new AttentionChangeEvent());
        hideLoading();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onCancelAttentionFailure(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(getActivity(),e.getMessage());
    }
}
