/*
 * Lets the user pick a place to attach to a moment being published. When a location fix arrives, a
 * placeholder first entry for the current city is shown, and nearby POI results fetched by the
 * presenter are then added page by page. mPoiItems is the single list shared by the location
 * callback and the search callback; each successful search appends to it and hands the whole list
 * to the adapter. mPoiCurrentPage and isLoadMore record which request is pending, so onPoiSearched
 * knows whether to close the load-more footer or roll the page back. Tapping an item returns it
 * with RESULT_OK and closes the screen.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SelectPublishDynamicLocationAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.interfaces.OnSelectedPoiListener;
import com.tech.supercontacts.presenter.moments.SelectPublishDynamicLocationPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.moments.SelectPublishDynamicLocationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发布动态所在位置
 */
public class SelectPublishDynamicLocationActivity extends BaseActivity<SelectPublishDynamicLocationPresenter> implements SelectPublishDynamicLocationView, OnLoadMoreListener, OnSelectedPoiListener {
    private SelectPublishDynamicLocationAdapter mSelectPublishDynamicLocationAdapter;
    /**
     * Zero-based page index of the most recent nearby search; reset to 0 on a location fix and
     * advanced by load-more.
     */
    private int mPoiCurrentPage;
    /**
     * True when the pending search came from load-more, which decides whether onPoiSearched must
     * finish the footer; false for the first search after locating.
     */
    private boolean isLoadMore;

    private List<PoiItem> mPoiItems = new ArrayList<>();
    private LatLonPoint mCurrentLatLng;

    /**
     * Defaults to true and is only passed on to the adapter here.
     */
    private boolean isFromNearBy = true;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_publish_dynamic_location;
    }

    @Override
    public SelectPublishDynamicLocationPresenter onCreatePresenter() {
        return new SelectPublishDynamicLocationPresenter(this);
    }


    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing extra keeps the default of true.
            isFromNearBy = getIntent().getBooleanExtra("key_from_near_by", true);
        }
        mTitleBar.setOnBackClickListener(view -> finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSelectPublishDynamicLocationAdapter = new SelectPublishDynamicLocationAdapter(this, this,isFromNearBy);
        mRecyclerView.setAdapter(mSelectPublishDynamicLocationAdapter);

        mSmartRefreshLayout.setOnLoadMoreListener(this);

        // The search needs coordinates, so the first query starts inside the location callback. On
        // a null location only a toast is shown and no search runs.
        LocationHelper.startLocation(bdLocation -> {
            if (bdLocation != null) {
                mCurrentLatLng = new LatLonPoint(bdLocation.getLatitude(), bdLocation.getLongitude());
                // Placeholder entry named "FirstPoi" carrying the current coordinates and city,
                // added before any search results so it heads the list.
                PoiItem first = new PoiItem("FirstPoi", mCurrentLatLng, bdLocation.getCity(), "");

                mPoiItems.add(first);

                mSelectPublishDynamicLocationAdapter.setPoiItems(mPoiItems);

                isLoadMore = false;
                mPoiCurrentPage = 0;

                // The first query asks for page 0 around mCurrentLatLng; later load-more calls ask
                // for pages 1, 2 and so on around the same point.
                getPresenter().queryPIOSearchData(SelectPublishDynamicLocationActivity.this, mPoiCurrentPage, mCurrentLatLng);
            } else {
                ToastUtils.showShortToast(SelectPublishDynamicLocationActivity.this, "定位失败");
            }
        });


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The page advances before the query and is rolled back on failure, so the next
        // load-more asks for the failed page again.
        mPoiCurrentPage = mPoiCurrentPage + 1;
        getPresenter().queryPIOSearchData(SelectPublishDynamicLocationActivity.this, mPoiCurrentPage, mCurrentLatLng);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode) {

        // Only a result with code 1000, a non-null query and a non-null POI list counts as
        // success; anything else takes the else branch.
        if (errorCode == 1000 && poiResult != null && poiResult.getQuery() != null && poiResult.getPois() != null) {
            if (mSelectPublishDynamicLocationAdapter != null) {
                if (isLoadMore) {
                    // An empty page during load-more marks the end so the footer stops offering
                    // more; a first search never touches the footer.
                    if (poiResult.getPois().size() == 0) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                }
                // Results are appended, never replaced, so the list grows page by page after the
                // FirstPoi entry.
                mPoiItems.addAll(poiResult.getPois());
                mSelectPublishDynamicLocationAdapter.setPoiItems(mPoiItems);
            }
        } else {
            // A failed first search leaves the list and page as they are; only a load-more failure
            // is undone here and closes the footer as failed.
            if (isLoadMore) {
                mPoiCurrentPage = mPoiCurrentPage - 1;
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onSelectedPoi(PoiItem poiItem) {
        // The caller reads the chosen item from the "PoiItem" extra.
        setResult(RESULT_OK, new Intent().putExtra("PoiItem", poiItem));
        finish();
    }
}
