/*
 * People search by keyword: typing sets the keyword and starts a first-page search through the
 * presenter, the industry picker narrows it, and pull-to-refresh or load-more page through the
 * results. Each request passes the keyword, the latest known coordinates and the industry id. The
 * presenter answers in onSearchPeopleByKeyWord, which ignores replies for any keyword other than
 * the current one. isLoadMore and mCurrentPage are set before every request and read when its
 * reply arrives, to decide whether to append, replace or roll back.
 */
package com.tech.supercontacts.ui.activity.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.services.core.LatLonPoint;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SearchPeopleItemAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.SearchResultBean;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.presenter.search.SearchPeopleByKeyWordPresenter;
import com.tech.supercontacts.ui.activity.user.TradesSelectActivity;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.views.search.SearchPeopleByKeyWordView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SearchPeopleByKeyWordActivity extends BaseActivity<SearchPeopleByKeyWordPresenter> implements
    SearchPeopleByKeyWordView, OnRefreshListener, OnLoadMoreListener {

  @BindView(R.id.titleBar)
  TitleBar mTitleBar;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.txt_select_industry)
  TextView mTxtSelectIndustry;
  @BindView(R.id.txt_search_not_data)
  TextView mTxtSearchNoData;
  private SearchPeopleItemAdapter mSearchPeopleItemAdapter;


  /**
   * An empty string means no industry filter; the field stays null until a picker result arrives.
   */
  private String mIndustryId;
  private String mKeyWord;
  /**
   * Null until a location fix or a stored point is found, and passed to the presenter as it is.
   */
  private LatLonPoint mLatLonPoint;
  /**
   * Page numbers start at 1; onRefresh and a new industry reset it, and onLoadMore advances it.
   */
  private int mCurrentPage = 1;
  /**
   * Label handed to the picker as the current choice; picking the same label as this default
   * clears mIndustryId.
   */
  private String mCurrentIndustry = "全部";
  private boolean isLoadMore;

  @Override
  protected void initData() {
    mTitleBar.setOnRightClickListener(view -> startActivity(new Intent(this, LeaderBoardActivity.class)));
    mSmartRefreshLayout.setOnRefreshListener(this);
    mSmartRefreshLayout.setOnLoadMoreListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(mSearchPeopleItemAdapter = new SearchPeopleItemAdapter(this, false));

    //获取坐标
    LocationHelper.startLocation(aMapLocation -> {
      if (aMapLocation != null) {
        mLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
      } else {
        // Without a fresh fix, the last point saved in the database is used; if none exists,
        // mLatLonPoint keeps its previous value.
        LocationPoint locationPoint = DbLocationPointOperate.getLocationPoint();
        if (locationPoint != null) {
          mLatLonPoint = new LatLonPoint(locationPoint.latitude, locationPoint.longitude);
        }
      }
    });
  }

  @OnClick({R.id.txt_select_industry})
  void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.txt_select_industry:
        TradesSelectActivity.intentTradesSelect(this, mCurrentIndustry, true);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    //行业
    if (requestCode == 6 && resultCode == Activity.RESULT_OK && data != null) {
      TradesBean tradesBean = (TradesBean) data.getSerializableExtra("tradesSelect");
      if (tradesBean != null) {
        // Choosing the default label removes the filter by sending an empty id instead of that
        // entry's id.
        mIndustryId = "全部".equals(tradesBean.getValue()) ? "" : tradesBean.getId();
        mCurrentIndustry = tradesBean.getValue();
        // Reruns the search with the current keyword from the first page, replacing the list.
        isLoadMore = false;
        mCurrentPage = 1;
        getPresenter().searchPeopleByKeyWord(mKeyWord, mLatLonPoint, mIndustryId, mCurrentPage);
      }
    }
  }

  @SuppressLint("CheckResult")
  @OnTextChanged(value = R.id.edt_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
  void onTextChanged(CharSequence s) {
    if (TextUtils.isEmpty(s)) {
      // Clearing mKeyWord also makes any reply still in flight fail the keyword check in
      // onSearchPeopleByKeyWord, so the cleared list stays empty.
      mKeyWord = null;
      mTxtSearchNoData.setVisibility(View.GONE);
      mSearchPeopleItemAdapter.clearRecyclerView();
    } else {
      mKeyWord = s.toString();
      // Each non-empty change delivers the keyword on the main thread and calls onRefresh,
      // restarting from page one with the new text.
      Flowable.just(mKeyWord)
          .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
          .subscribe(text -> onRefresh(mSmartRefreshLayout));
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_search_people_by_key_word;
  }

  @Override
  public SearchPeopleByKeyWordPresenter onCreatePresenter() {
    return new SearchPeopleByKeyWordPresenter(this);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    isLoadMore = true;
    // The page is advanced before the request so the reply handler can roll it back if the request
    // fails.
    mCurrentPage++;
    getPresenter().searchPeopleByKeyWord(mKeyWord, mLatLonPoint, mIndustryId, mCurrentPage);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    isLoadMore = false;
    mCurrentPage = 1;
    getPresenter().searchPeopleByKeyWord(mKeyWord, mLatLonPoint, mIndustryId, mCurrentPage);
  }

  @Override
  public void onSearchPeopleByKeyWord(String keyWord, BaseResArrayBean<SearchResultBean> result) {
    // Replies are matched to the keyword they were made for; a late reply for older text, or any
    // reply after the input was cleared, is dropped.
    if (!TextUtils.isEmpty(keyWord) && keyWord.equals(mKeyWord)) {
      if (result == null) {
        if (isLoadMore) {
          // A failed load-more undoes the increment: if page 3 fails, mCurrentPage returns to 2
          // and the next load-more asks for page 3 again.
          mCurrentPage--;
          mSmartRefreshLayout.finishLoadMore(false);
        } else {
          mSmartRefreshLayout.finishRefresh(false);
        }
      } else {
        if (result.getData() != null && result.getData().size() > 0) {
          mTxtSearchNoData.setVisibility(View.GONE);
          // isLoadMore is passed with the rows, telling the adapter whether the reply came from
          // load-more or from a first-page search.
          mSearchPeopleItemAdapter.setSearchResultBeans(result.getData(), isLoadMore);
          if (isLoadMore) {
            mSmartRefreshLayout.finishLoadMore(true);
          } else {
            mSmartRefreshLayout.finishRefresh(true);
          }
        } else {
          if (isLoadMore) {
            // An empty later page ends paging without showing the no-data text, and the earlier
            // rows stay in place.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            mTxtSearchNoData.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.finishRefresh(true);
            mSearchPeopleItemAdapter.clearRecyclerView();
          }
        }
      }
    }
  }
}
