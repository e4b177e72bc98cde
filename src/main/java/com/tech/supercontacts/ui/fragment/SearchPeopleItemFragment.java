/*
 * Shows one tab of people search results in a paged RecyclerView with pull-to-refresh; the search
 * type for the tab comes from the fragment arguments. onLazyData, called by the base class, gets a
 * location from a live fix or else from the last stored point, then starts a refresh. onRefresh
 * and onLoadMore ask the presenter for a page using that point, the current industry id and the
 * search type. The presenter answers through onSearchResultSuccess or onSearchResultFailure, which
 * close the indicator, keep the page number and show either the results or an empty-state view.
 */
package com.tech.supercontacts.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SearchPeopleItemAdapter;
import com.tech.supercontacts.base.BaseLazyFragment;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.SearchResultBean;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.presenter.search.SearchPeopleItemPresenter;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.utils.MultiStatusPageHelper;
import com.tech.supercontacts.views.search.SearchPeopleItemView;

public class SearchPeopleItemFragment extends BaseLazyFragment<SearchPeopleItemPresenter> implements SearchPeopleItemView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Values stored under key_search_type by instance, read back in onCreate and sent to the
     * presenter with every search.
     */
    public static final int SEARCH_TYPE_NEAR_BY = 1;
    public static final int SEARCH_TYPE_HOMETOWN = 2;
    public static final int SEARCH_TYPE_ALUMNI = 3;
    public static final int SEARCH_TYPE_PEER = 4;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private boolean isLoadMore;
    private int mCurrentPage = 1;
    private int mSearchType;
    private SearchPeopleItemAdapter mSearchPeopleItemAdapter;
    private MultiStatusPageHelper mMultiStatusPageHelper;
    /**
     * Null until switchIndustry is called, and sent to the presenter as it is.
     */
    private String mIndustryId;
    /**
     * Stays null when neither a location fix nor a stored point is available; searches are still
     * sent with that null.
     */
    private LatLonPoint mLatLonPoint;

    public static SearchPeopleItemFragment instance(int searchType) {
        SearchPeopleItemFragment searchPeopleItemFragment = new SearchPeopleItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_search_type", searchType);
        searchPeopleItemFragment.setArguments(bundle);
        return searchPeopleItemFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to 1, SEARCH_TYPE_NEAR_BY. With no arguments at all, the
            // field stays 0.
            mSearchType = getArguments().getInt("key_search_type", 1);
        }
    }

    /**
     * A new industry starts a fresh search from page 1. Before the views are bound, only the id is
     * kept, and the next refresh uses it.
     */
    public void switchIndustry(String industryId) {
        mIndustryId = industryId;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void initData() {
        // The helper is attached to the list so it can show the empty-state view in place of
        // results.
        mMultiStatusPageHelper = new MultiStatusPageHelper.Builder(getContext()).setTargetView(mRecyclerView)
                .build();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchPeopleItemAdapter = new SearchPeopleItemAdapter(getContext(), false);
        mRecyclerView.setAdapter(mSearchPeopleItemAdapter);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_people_item;
    }

    @Override
    public SearchPeopleItemPresenter onCreatePresenter() {
        return new SearchPeopleItemPresenter(this);
    }

    @Override
    public void onSearchResultSuccess(BaseResArrayBean<SearchResultBean> arrayBean) {
        if (isLoadMore) {
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
            // The page resets to 1 only when a refresh succeeds.
            mCurrentPage = 1;
        }
        // No data means "no more pages" on load-more and the empty-state view on refresh. The
        // adapter is not told on refresh, so earlier items stay in it.
        if (arrayBean == null || arrayBean.getData() == null || arrayBean.getData().size() <= 0) {
            if (isLoadMore) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mMultiStatusPageHelper.showNotDateView();
            }
        } else {
            // Any status view is removed before the results are handed to the adapter.
            mMultiStatusPageHelper.removeStatusView();
            if (mSearchPeopleItemAdapter != null) {
                mSearchPeopleItemAdapter.setSearchResultBeans(arrayBean.getData(), isLoadMore);
            }
        }
    }

    @Override
    public void onSearchResultFailure() {
        // The indicator is closed and a failed page is requested again next time; the list is left as it is.
        if (isLoadMore) {
            --mCurrentPage;
            mSmartRefreshLayout.finishLoadMore(false);
        } else {
            mSmartRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onLazyData() {
        // The refresh starts inside the location callback, so the first search waits for a fix or
        // for the stored fallback.
        LocationHelper.startLocation(aMapLocation -> {
            if (aMapLocation != null) {
                mLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                LocationPoint locationPoint = DbLocationPointOperate.getLocationPoint();
                if (locationPoint != null) {
                    mLatLonPoint = new LatLonPoint(locationPoint.latitude, locationPoint.longitude);
                }
            }
            mSmartRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Increments before the request, so from page 1 this asks for page 2.
        // onSearchResultFailure steps it back.
        ++mCurrentPage;
        getPresenter().searchPeople(mLatLonPoint, mIndustryId, mSearchType, mCurrentPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        // Always asks for page 1; mCurrentPage is reset only when this request succeeds.
        getPresenter().searchPeople(mLatLonPoint, mIndustryId, mSearchType, 1);
    }
}
