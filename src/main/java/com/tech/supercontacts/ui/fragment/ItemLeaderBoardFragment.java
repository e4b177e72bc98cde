/*
 * Shows a paged ranking of people, either for one city or nationwide, as chosen by the search type
 * in the arguments. City mode needs a city name. onLazyData takes it from LocationHelper, and a
 * City posted on EventBus replaces it; each is followed by autoRefresh. Refresh requests page 1
 * from ItemLeaderBoardPresenter and load-more the next page. The success callback closes the
 * refresh state, shows the empty view through MultiStatusPageHelper when a refresh returns
 * nothing, and otherwise hands the rows to SearchPeopleItemAdapter. EventBus registration is made
 * in onCreate, renewed in onViewCreated if missing, and released in onDestroyView.
 */
package com.tech.supercontacts.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SearchPeopleItemAdapter;
import com.tech.supercontacts.base.BaseLazyFragment;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.SearchResultBean;
import com.tech.supercontacts.presenter.search.ItemLeaderBoardPresenter;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.utils.MultiStatusPageHelper;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.search.ItemLeaderBoardView;
import com.zaaach.citypicker.model.City;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * | ---------------------- | ---------------
 * | Description:  排行榜 items fragment
 * | ---------------
 */

public class ItemLeaderBoardFragment extends BaseLazyFragment<ItemLeaderBoardPresenter> implements ItemLeaderBoardView ,
        OnLoadMoreListener ,
        OnRefreshListener {

    /**
     * Values of mSearchType. City mode needs mCityName before any request; nation mode needs no
     * city.
     */
    public static final int SEARCH_TYPE_CITY = 1 ;
    public static final int SEARCH_TYPE_NATION = 2 ;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView ;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout ;

    /**
     * Starts at 1, is reset to 1 by a successful refresh, and is advanced before each load-more
     * request.
     */
    private int mCurrentPageNum = 1 ;
    private int mSearchType ;
    private SearchPeopleItemAdapter mSearchPeopleItemAdapter ;

    private MultiStatusPageHelper mMultiStatusPageHelper ;
    //城市名称 是否刷新List
    private String mCityName ;
    //是否加载更多
    private boolean isLoadMore ;

    /**
     * The key "key_search_type" must match the one read in onCreate.
     */
    public static ItemLeaderBoardFragment instance(int searchType){
        final  ItemLeaderBoardFragment fragment = new ItemLeaderBoardFragment() ;
        final Bundle bundle = new Bundle() ;
        bundle.putInt("key_search_type", searchType) ;
        fragment.setArguments(bundle);
        return fragment ;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists. Because onDestroyView unregisters, a view recreated
        // while the fragment lives re-registers in onViewCreated.
        EventBus.getDefault().register(this) ;
        if (getArguments() != null){
            // A missing key defaults to city mode.
            mSearchType = getArguments().getInt("key_search_type", SEARCH_TYPE_CITY);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCityEvent(City city){
       // Ignored in nation mode. In city mode the new name replaces the located one and reloads
       // from page 1.
       if (city != null && mSearchType == SEARCH_TYPE_CITY){
           mCityName = city.getName() ;
           mSmartRefreshLayout.autoRefresh();
       }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if an already registered subscriber registers again, so the check stops
        // the first onViewCreated from clashing with the registration made in onCreate.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this) ;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this) ;
    }

    @Override
    public void onLazyData() {
        if (mSearchType == SEARCH_TYPE_CITY){
            // If location fails, a toast asks for a manual choice and no refresh starts until a
            // City event arrives.
            LocationHelper.startLocation(aMapLocation -> {
                if (aMapLocation != null){
                    mCityName = aMapLocation.getCity() ;
                    mSmartRefreshLayout.autoRefresh();
                }else{
                    ToastUtils.showShortToast(getContext() , "定位失败，请手动选择城市");
                }
            });
        }else {
            // Nation mode needs no city and refreshes at once.
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_leader_board;
    }

    @Override
    public void initData() {
        // The helper is attached to the RecyclerView to swap in the empty view shown by
        // onSearchLeaderBoardSuccess.
        mMultiStatusPageHelper = new MultiStatusPageHelper.Builder(getContext())
                .setTargetView(mRecyclerView)
                .build() ;
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSearchPeopleItemAdapter = new SearchPeopleItemAdapter(getContext() , true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mSearchPeopleItemAdapter);
    }



    @Override
    public ItemLeaderBoardPresenter onCreatePresenter() {
        return new ItemLeaderBoardPresenter(this);
    }


    @Override
    public void onSearchLeaderBoardSuccess(BaseResArrayBean<SearchResultBean> baseResArrayBean) {
        // The normal finish runs first. An empty load-more then switches the footer to
        // no-more-data, keeps the existing rows, and does not roll back the advanced page number.
        if (isLoadMore){
            mSmartRefreshLayout.finishLoadMore();
        }else{
            mSmartRefreshLayout.finishRefresh();
            mCurrentPageNum = 1 ;
        }
        // A null bean, null data or an empty list all count as empty; for example, a refresh that
        // returns [] shows the empty view and leaves the adapter untouched.
        if (baseResArrayBean == null || baseResArrayBean.getData() == null || baseResArrayBean.getData().size() <= 0){
            if(isLoadMore){
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                mMultiStatusPageHelper.showNotDateView();
            }
        }else{
            // Clears any earlier empty view before new rows are shown.
            mMultiStatusPageHelper.removeStatusView() ;
            if (mSearchPeopleItemAdapter != null){
                mSearchPeopleItemAdapter.setSearchResultBeans(baseResArrayBean.getData(),isLoadMore);
            }
        }
    }

    @Override
    public void searchLeaderBoardFailure() {
        if (isLoadMore){
            mSmartRefreshLayout.finishLoadMore(false);
            // Undoes the increment from onLoadMore, so the same page is requested next time.
            mCurrentPageNum -- ;
        }else{
            mSmartRefreshLayout.finishRefresh(false);
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true ;
        mCurrentPageNum ++ ;
        // Reuses the stored city name for every later page.
        getPresenter().searchLeaderBoard(mSearchType , mCurrentPageNum , mCityName);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no city, the refresh ends without a request and leaves the
        // page number and isLoadMore unchanged.
        if (mSearchType == SEARCH_TYPE_CITY && TextUtils.isEmpty(mCityName)){
            mSmartRefreshLayout.finishRefresh();
            ToastUtils.showShortToast(getContext() , "请选择城市");
            return;
        }
        isLoadMore = false ;
        // City mode sends the current city name; nation mode sends an empty string.
        if (mSearchType == SEARCH_TYPE_CITY){
            getPresenter().searchLeaderBoard(mSearchType , 1, mCityName);
        }else{
            getPresenter().searchLeaderBoard(mSearchType , 1,"");
        }
    }

}
