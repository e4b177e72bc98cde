/*
 * Shows a paged list of dynamic entries for one publish type, near (1) or friend (2), chosen by
 * the argument given to newInstance. onRefresh asks HistoryDynamicPresenter for page 1 and
 * onLoadMore for the next page. The success and failure callbacks close the SmartRefreshLayout
 * state, keep mCurrentPageNum in step and pass the rows to HistoryDynamicAdapter. Each successful
 * load also posts a RefreshPublishNavigatorTabEvent on EventBus with the response's publish type.
 */
package com.tech.supercontacts.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.HistoryDynamicAdapter;
import com.tech.supercontacts.base.BaseLazyFragment;
import com.tech.supercontacts.events.RefreshPublishNavigatorTabEvent;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.HistoryDynamicBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.me.HistoryDynamicPresenter;
import com.tech.supercontacts.views.me.HistoryDynamicView;

import org.greenrobot.eventbus.EventBus;

/**
 * a formal dynamic page that include close region and friends region
 */
public class HistoryDynamicFragment extends BaseLazyFragment<HistoryDynamicPresenter> implements HistoryDynamicView,
        OnRefreshListener, OnLoadMoreListener, ImageWatcher.OnPictureLongPressListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    //动态类型  附近：1  好友：2
    private int mDynamicType;
    public static final int DYNAMIC_PUBLISH_TYPE_NEAR = 1;
    public static final int DYNAMIC_PUBLISH_TYPE_FRIEND = 2;

    private HistoryDynamicAdapter adapter;
    /**
     * Pages start at 1. A successful refresh resets the page to 1, and load-more advances it
     * before sending the request.
     */
    private int mCurrentPageNum = 1;
    //是否加载更多
    private boolean isLoadMore;

    /**
     *
     * @param dynamicType  决定tab类别
     * @return
     */
    public static HistoryDynamicFragment newInstance(int dynamicType) {
        Bundle args = new Bundle();
        // The key "data" must match the one read in onCreate.
        args.putInt("data", dynamicType);
        final HistoryDynamicFragment fragment = new HistoryDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key defaults to the friend type. With no arguments bundle at all,
            // mDynamicType stays 0, and the success callback then takes its else branch and names
            // NEAR as the other tab.
            mDynamicType = getArguments().getInt("data",DYNAMIC_PUBLISH_TYPE_FRIEND);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_dynamic;
    }

    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        // Always page 1 for the stored type; the page counter is reset only after success.
        getPresenter().loadDynamicData(mDynamicType, 1);
    }

    /**
     * 上拉加载更多
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Advanced before the request and stepped back in onLoadDynamicFailure if the request
        // fails.
        mCurrentPageNum ++;
        getPresenter().loadDynamicData(mDynamicType, mCurrentPageNum);
    }

    @Override
    public void onLazyData() {
        // autoRefresh runs onRefresh through the listener set in initData, so the first load is
        // page 1.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        adapter = new HistoryDynamicAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public HistoryDynamicPresenter onCreatePresenter() {
        return new HistoryDynamicPresenter(this);
    }


    /**
     * 加载动态成功
     * @param baseResArrayBean
     * @param publishType
     */
    @Override
    public void onLoadDynamicSuccess(BaseResArrayBean<HistoryDynamicBean> baseResArrayBean ,
                                     int publishType) {
        // the event carries the other tab's type
        if(mDynamicType == DYNAMIC_PUBLISH_TYPE_NEAR){
            // For example, the near tab (1) posts (publishType, 2). The event is sent on every
            // success, including empty load-more pages, and before the list state is closed.
            EventBus.getDefault().post(new RefreshPublishNavigatorTabEvent(publishType,DYNAMIC_PUBLISH_TYPE_FRIEND));
        }else{
            EventBus.getDefault().post(new RefreshPublishNavigatorTabEvent(publishType,DYNAMIC_PUBLISH_TYPE_NEAR));
        }
        if(isLoadMore){
            // A null or empty load-more page marks the footer as having no more data, which stops
            // further load-more requests.
            if(baseResArrayBean.getData() != null && baseResArrayBean.getData().size() != 0){
                mSmartRefreshLayout.finishLoadMore(true);
            }else{
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else{
            mSmartRefreshLayout.finishRefresh(true);
            // Resets paging so the next load-more asks for page 2.
            mCurrentPageNum = 1;
        }
        if(adapter != null){
            // The rows are passed even when null or empty, together with the flag of the request
            // that produced them.
            adapter.setDynamicBeans(baseResArrayBean.getData(),isLoadMore);
        }
    }

    /**
     * 获取动态数据失败
     */
    @Override
    public void onLoadDynamicFailure(ApiException e) {
        if(isLoadMore){
            mSmartRefreshLayout.finishLoadMore(false);
            // Undoes the increment from onLoadMore, for example 3 back to 2, so the next load-more
            // retries page 3.
            mCurrentPageNum -- ;
        }else{
            mSmartRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos) {

    }

}
