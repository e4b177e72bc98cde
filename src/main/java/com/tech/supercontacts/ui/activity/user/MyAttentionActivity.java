/*
 * Shows a paged feed of dynamics from the presenter in a RecyclerView inside a pull-to-refresh
 * layout. Tapped images open a previewer, and long-pressing one offers to save it. Pull-down and
 * load-more both call loadMyAttentionData. The isLoadMore flag, set before that call, tells the
 * success or failure callback which finish method to run and how the adapter receives the page.
 * Comment and praise count changes arrive over EventBus and are patched into the list. The first
 * page comes from the autoRefresh at the end of initData.
 */
package com.tech.supercontacts.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.FriendsCircleAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.NotifyCommentOrPraiseEvent;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.presenter.user.MyAttentionPresenter;
import com.tech.supercontacts.ui.widget.dialogs.SaveImageDialog;
import com.tech.supercontacts.utils.PreviewImageLoader;
import com.tech.supercontacts.views.user.MyAttentionView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 我的关注 */
public class MyAttentionActivity extends BaseActivity<MyAttentionPresenter>
    implements MyAttentionView, FriendsCircleAdapter.OnDynamicViewClickListener, OnRefreshListener, OnLoadMoreListener {

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  private FriendsCircleAdapter mFriendsCircleAdapter;
  private ImageWatcherHelper mImageWatcherHelper;

  /**
   * Page numbers start at 1. A successful refresh resets to 1, load-more advances by one, and a failed
   * load-more steps back.
   */
  private int mCurrentPageNum = 1;
  /**
   * Marks which request is in flight and is read by the result callbacks, so it must be set before
   * the presenter is called. Being a single flag, it only reflects the most recently started
   * request.
   */
  private boolean isLoadMore;

  @Override
  protected void initData() {
    mImageWatcherHelper = ImageWatcherHelper.with(this, new PreviewImageLoader());
    // Long-pressing a previewed picture opens a dialog that offers to save that image by its uri.
    mImageWatcherHelper.setOnPictureLongPressListener((v, uri, pos) -> {
      new SaveImageDialog(MyAttentionActivity.this)
          .saveImage(SaveImageDialog.SaveType.Image, uri)
          .show();
    });

    mSmartRefreshLayout.setOnRefreshListener(this);
    mSmartRefreshLayout.setOnLoadMoreListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    mFriendsCircleAdapter = new FriendsCircleAdapter(this, mImageWatcherHelper, this, 2);

    mRecyclerView.setAdapter(mFriendsCircleAdapter);

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Glide loading pauses while the list is dragged or flung and resumes once it settles. The
        // isFinishing check keeps Glide.with from being called on an activity that is closing.
        if (!isFinishing()) {
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(MyAttentionActivity.this).resumeRequests();
          } else {
            Glide.with(MyAttentionActivity.this).pauseRequests();
          }
        }
      }
    });

    // Fires onRefresh, so the first page loads through the same path as a manual pull-down.
    mSmartRefreshLayout.autoRefresh();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so the subscriber below stops receiving
    // events once the activity is gone.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void OnNotifyCommentOrPraiseEvent(NotifyCommentOrPraiseEvent eventType) {
    // A null event, or an event that arrives before the adapter exists, is dropped.
    if (eventType != null && mFriendsCircleAdapter != null) {
      int type = eventType.getEventType();
      // EVENT_TYPE_COMMENT updates the comment count and EVENT_TYPE_PRAISE the praise count; any
      // other type is ignored.
      if (type == NotifyCommentOrPraiseEvent.EVENT_TYPE_COMMENT) {
        mFriendsCircleAdapter.updateCommentNumber(eventType.isAdd(),
            eventType.getTargetPosition(), mRecyclerView);
      } else if (type == NotifyCommentOrPraiseEvent.EVENT_TYPE_PRAISE) {
        mFriendsCircleAdapter.updatePraiseNumber(eventType.isAdd(),
            eventType.getTargetPosition(), mRecyclerView);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // While the image previewer is open it consumes the back press; the activity closes only when
    // the previewer declines it.
    if (!mImageWatcherHelper.handleBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  public MyAttentionPresenter onCreatePresenter() {
    return new MyAttentionPresenter(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_attention;
  }

  @Override
  public void onClickPraise(String dynamicId, String account, boolean isLike) {
    getPresenter().praiseDynamic(dynamicId, account, isLike);
  }

  @Override
  public void onClickDelete(String dynamicId, int position) {

  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // The page number advances before the request. Example: after page 1, load-more requests page
    // 2; if that fails, onMyAttentionFailure returns the counter to 1.
    mCurrentPageNum++;
    isLoadMore = true;
    getPresenter().loadMyAttentionData(mCurrentPageNum);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    isLoadMore = false;
    // Refresh always requests page 1 but leaves mCurrentPageNum unchanged until the success
    // callback.
    getPresenter().loadMyAttentionData(1);
  }

  @Override
  public void onMyAttentionSuccess(BaseResArrayBean<DynamicBean> dynamics) {
    if (isLoadMore) {
      // A null or empty page on load-more marks the end of the list, so the footer stops offering
      // more. A non-empty page just ends the loading animation.
      if (dynamics.getData() == null || dynamics.getData().size() == 0) {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        mSmartRefreshLayout.finishLoadMore(true);
      }
    } else {
      mSmartRefreshLayout.finishRefresh(true);
      mCurrentPageNum = 1;
    }

    if (mFriendsCircleAdapter != null) {
      // isLoadMore is passed along so the adapter can tell a next page from a fresh first page.
      mFriendsCircleAdapter.setDynamicBeans(dynamics.getData(), isLoadMore);
    }
  }

  @Override
  public void onMyAttentionFailure() {
    if (isLoadMore) {
      // Only the indicator is ended as failed; the items already in the adapter stay in place.
      mSmartRefreshLayout.finishLoadMore(false);
      mCurrentPageNum--;
    } else {
      mSmartRefreshLayout.finishRefresh(false);
    }
  }
}
