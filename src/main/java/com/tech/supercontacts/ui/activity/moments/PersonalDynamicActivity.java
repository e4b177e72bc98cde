/*
 * Shows a paged list of one user's dynamics in a RecyclerView with pull-to-refresh and load-more,
 * in card or moment mode taken from the intent extras in initData. A refresh first gets a
 * location: a live fix, or else the last stored point, or else it fails with a toast. It then asks
 * the presenter for page 1, while load-more asks for the next page with the same location. The
 * presenter answers through onLoadPersonalDynamicSuccess or onLoadPersonalDynamicFailure, and the
 * isLoadMore flag set before each request decides how the answer is applied. EventBus comment and
 * praise events keep the adapter's counts current while the activity lives.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.FriendsCircleAdapter;
import com.tech.supercontacts.adapters.PersonalDynamicAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.NotifyCommentOrPraiseEvent;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.presenter.moments.PersonalDynamicPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.ui.widget.dialogs.SaveImageDialog;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.utils.MultiStatusPageHelper;
import com.tech.supercontacts.utils.PreviewImageLoader;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.moments.PersonalDynamicView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据名片跳转过来的个人动态
 * 和从首页动态也会跳到这个界面，但是根据 type 判断
 */
public class PersonalDynamicActivity extends BaseActivity<PersonalDynamicPresenter> implements
        PersonalDynamicView, FriendsCircleAdapter.OnDynamicViewClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PersonalDynamicAdapter mPersonalDynamicAdapter;
    /**
     * 用于查看大图显示
     */
    private ImageWatcherHelper mImageWatcherHelper;

    /**
     * 多种状态显示处理类
     */
    private MultiStatusPageHelper mMultiStatusPageHelper;

    /**
     * Set by onLoadMore and refreshData before each request and read by both result callbacks to
     * tell which kind of request answered.
     */
    private boolean isLoadMore;
    /**
     * The last page requested; it starts at 1, grows on load-more, drops back on a failed
     * load-more, and returns to 1 on any successful refresh.
     */
    private int mCurrentPageNum = 1;

    /**
     * Cached after the first successful lookup, so later refreshes skip locating and reuse it.
     */
    private LatLonPoint mLatLonPoint;

    /**
     * ENTER_TYPE_CARD or ENTER_TYPE_MOMENT, read from the intent and passed to the adapter and to
     * every presenter request.
     */
    private int mEnterType = 1;

    private String mSearchUserId;

    public static final int ENTER_TYPE_CARD = 1;
    public static final int ENTER_TYPE_MOMENT = 2;

    /**
     * Starts the screen with its mode and the user id to search; initData reads both extras back
     * under the same keys.
     */
    public static void intentPersonalDynamic(Context context, int enterType, String
            searchUserId) {
        Intent intent = new Intent(context, PersonalDynamicActivity.class);
        intent.putExtra("key_enter_type", enterType);
        intent.putExtra("key_search_user_id", searchUserId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNotifyCommentOrPraiseEvent(NotifyCommentOrPraiseEvent event) {
        // EVENT_TYPE_COMMENT changes a comment count and EVENT_TYPE_PRAISE a praise count; any
        // other type is ignored. The null check covers events that arrive before the adapter exists.
        if (event != null && mPersonalDynamicAdapter != null) {
            int eventType = event.getEventType();
            if (eventType == NotifyCommentOrPraiseEvent.EVENT_TYPE_COMMENT) {
                mPersonalDynamicAdapter.updateCommentNumber(event.isAdd(), event
                        .getTargetPosition(), mRecyclerView);
            } else if (eventType == NotifyCommentOrPraiseEvent.EVENT_TYPE_PRAISE) {
                mPersonalDynamicAdapter.updatePraiseNumber(event.isAdd(), event
                        .getTargetPosition(), mRecyclerView);
            }
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Missing extras leave card mode and a null user id, and both are passed on unchanged.
            mEnterType = getIntent().getIntExtra("key_enter_type", ENTER_TYPE_CARD);
            mSearchUserId = getIntent().getStringExtra("key_search_user_id");
        }

        mMultiStatusPageHelper = new MultiStatusPageHelper.Builder(this)
                .setTargetView(mRecyclerView)
                .build();

        mImageWatcherHelper = ImageWatcherHelper.with(this, new PreviewImageLoader());
        // Long-pressing a previewed picture opens a dialog that saves that image.
        mImageWatcherHelper.setOnPictureLongPressListener((iv, uri, position) -> new
                SaveImageDialog(PersonalDynamicActivity.this)
                .saveImage(SaveImageDialog.SaveType.Image, uri).show());

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPersonalDynamicAdapter = new PersonalDynamicAdapter(this, mImageWatcherHelper, this, mEnterType);
        mRecyclerView.setAdapter(mPersonalDynamicAdapter);
        // Glide loads are paused while the list moves and resumed once it settles; these calls are
        // skipped once the activity is finishing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isFinishing()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(PersonalDynamicActivity.this).resumeRequests();
                    } else {
                        Glide.with(PersonalDynamicActivity.this).pauseRequests();
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Starts the first load through the same onRefresh path as a pull, so the location and
        // page 1 are fetched without user action.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onBackPressed() {
        // An open image preview takes Back first; the screen closes only when no preview handled
        // it.
        if (!mImageWatcherHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public PersonalDynamicPresenter onCreatePresenter() {
        return new PersonalDynamicPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_dynamic;
    }

    @Override
    public void onClickDelete(String dynamicId, int position) {

    }

    @Override
    public void onClickPraise(String dynamicId, String userId, boolean isPraise) {
        getPresenter().praiseDynamic(dynamicId, userId, isPraise);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page goes up before the request, e.g. from 2 to 3, and onLoadPersonalDynamicFailure
        // lowers it back to 2 if that page fails.
        mCurrentPageNum += 1;
        isLoadMore = true;
        getPresenter().loadPersonalDynamicData(mEnterType, mSearchUserId, mCurrentPageNum, mLatLonPoint);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mLatLonPoint == null) {
            // The fallback order is live fix, then the point stored in the local database, then
            // giving up. Giving up ends the refresh as failed so the spinner stops.
            LocationHelper.startLocation((location) -> {
                if (location != null) {
                    mLatLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    refreshData();

                } else {
                    //定位失败， 尝试获取本地最后存储的位置信息
                    LocationPoint locationPoint = DbLocationPointOperate.getLocationPoint();
                    if (locationPoint != null) {
                        mLatLonPoint = new LatLonPoint(locationPoint.latitude, locationPoint.longitude);
                        refreshData();


                    } else {
                        ToastUtils.showShortToast(PersonalDynamicActivity.this, "定位失败，打开定位开关");
                        mSmartRefreshLayout.finishRefresh(false);
                    }

                }

            });

        } else {
            refreshData();
        }
    }

    /**
     * Always asks for page 1 and clears isLoadMore, but leaves mCurrentPageNum for the success
     * callback to reset.
     */
    private void refreshData() {
        isLoadMore = false;
        getPresenter().loadPersonalDynamicData(mEnterType, mSearchUserId, 1, mLatLonPoint);
    }

    @Override
    public void onLoadPersonalDynamicSuccess(BaseResArrayBean<DynamicBean> response) {
        // On load-more, a missing or empty list means there are no further pages, so the footer
        // stops offering more; a page with items finishes normally.
        if (isLoadMore) {
            if (response.getData() == null || response.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        } else {
            mSmartRefreshLayout.finishRefresh(true);
            // Resetting here means the next load-more after a refresh asks for page 2.
            mCurrentPageNum = 1;
        }

        if (response != null) {
            if (response.getCount() > 0) {
                // The title shows the total count from the response, e.g. 12 gives 个人动态(12); a
                // count of zero or less shows the bare title.
                mTitleBar.setTitle(String.format(Locale.CHINA, "个人动态(%d)", response.getCount()));
            } else {
                mTitleBar.setTitle("个人动态");
            }
        }

        // Because && binds tighter than ||, an empty list shows the empty-state view only on a
        // refresh, and an empty load-more page goes to the adapter with isLoadMore true. A null
        // response or null list shows the empty state in either mode.
        if (response == null || response.getData() == null || response.getData().size() == 0 && !isLoadMore) {
            mMultiStatusPageHelper.showNotDateView();
        } else {
            mMultiStatusPageHelper.removeStatusView();
            if (mPersonalDynamicAdapter != null) {
                mPersonalDynamicAdapter.setDynamicBeans(response.getData(), isLoadMore);
            }
        }
    }

    @Override
    public void onLoadPersonalDynamicFailure() {
        if (isLoadMore) {
            mSmartRefreshLayout.finishLoadMore(false);
            // This undoes the increment from onLoadMore. A failed refresh leaves the page as it was.
            mCurrentPageNum -= 1;
        } else {
            mSmartRefreshLayout.finishRefresh(false);
        }
    }
}
