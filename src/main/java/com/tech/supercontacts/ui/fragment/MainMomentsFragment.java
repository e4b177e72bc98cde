/*
 * Shows a paged feed of dynamics in a RecyclerView inside a pull-to-refresh layout, and keeps a
 * new-message badge in step with a count stored in shared preferences under
 * key_friend_comment_message_count. initData wires the adapter, the image preview and the
 * listeners, then starts an automatic refresh. onRefresh and onLoadMore ask the presenter for a
 * page. The presenter answers through onFriendsCircleDynamicSuccess or
 * onFriendsCircleDynamicFailure, which close the indicator, fill the adapter and keep the page
 * counter. EventBus handlers, registered between onViewCreated and onDestroyView, update the
 * badge, the per-item comment and praise numbers, and a reload that waits for onResume after
 * publishing.
 */
package com.tech.supercontacts.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.FriendsCircleAdapter;
import com.tech.supercontacts.base.BaseFragment;
import com.tech.supercontacts.events.ClearDynamicFlagEvent;
import com.tech.supercontacts.events.CustomNotifyEvent;
import com.tech.supercontacts.events.FriendCircleCommentEvent;
import com.tech.supercontacts.events.NotifyCommentOrPraiseEvent;
import com.tech.supercontacts.events.PublishDynamicResultEvent;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.presenter.moments.FriendsCirclePresenter;
import com.tech.supercontacts.ui.activity.DynamicNewsListActivity;
import com.tech.supercontacts.ui.activity.moments.PublishDynamicActivity;
import com.tech.supercontacts.ui.widget.dialogs.PublishDynamicDialog;
import com.tech.supercontacts.ui.widget.dialogs.SaveImageDialog;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.PreviewImageLoader;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.moments.FriendsCircleView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMomentsFragment extends BaseFragment<FriendsCirclePresenter> implements FriendsCircleView,
        OnRefreshListener, OnLoadMoreListener, FriendsCircleAdapter.OnDynamicViewClickListener {
    /**
     * Pages start at 1. A successful refresh resets to 1, load-more increments before the request, and a failed
     * load-more steps back so the same page is asked for again.
     */
    private int mCurrentPageNum = 1;
    /**
     * Tells the shared success and failure callbacks which kind of request is pending. onLoadMore
     * and onRefresh set it before each request, so the latest request decides how a response is
     * handled.
     */
    private boolean isLoadMore;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_news)
    LinearLayout mLayoutNews;
    @BindView(R.id.txt_news_number)
    TextView mTxtNewsNumber;
    private FriendsCircleAdapter mFriendsCircleAdapter;
    private ImageWatcherHelper mImageWatcherHelper;
    /**
     * Set by onPublishResultEvent and consumed in onResume, so a publish finished in another
     * screen reloads the feed when this fragment comes back.
     */
    private boolean isUpdateDynamicData;
    private int mDynamicType;
    /**
     * Raw stored string. It is parsed into mNewsCount, which keeps its previous value when the
     * string is not a number.
     */
    private String mCommentCount;
    /**
     * Count shown in the badge, and passed to the news list when the badge is tapped.
     */
    private int mNewsCount;

    /**
     * Publishing needs a logged-in user and an attached activity; otherwise the login flow is
     * opened. Tapping the badge hides it and stores "0" before opening the news list with the old
     * count, so the next onResume does not bring the badge back.
     */
    @OnClick({R.id.img_publish, R.id.layout_news, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_publish:
                if (UserHelper.isLogin() && getActivity() != null) {
                    new PublishDynamicDialog(getActivity()).setDynamicType(2).setShowType(1).show();
                } else {
                    UserHelper.turnLogin(this.getActivity());
                }
                break;
            case R.id.layout_news:
                mLayoutNews.setVisibility(View.GONE);
                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_friend_comment_message_count", "0");
                DynamicNewsListActivity.intentDynamicNewsList(getActivity(), 2, mNewsCount);
                break;
            case R.id.image_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置评论角标
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentMessage(CustomNotifyEvent event) {
        if (event == null) return;
        // Only events of type "5" carry a badge count. A count that fails to parse is caught, and
        // the badge is left as it was.
        if ("5".equals(event.getType())) {
            try {
                int msgCount = Integer.parseInt(event.getMsgCount());
                // Only the field and the views change here, not the stored value, so the next
                // onResume shows the stored count again.
                updateMessageStatus(msgCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNotifyCommentOrPraiseEvent(NotifyCommentOrPraiseEvent event) {
        // Events that arrive before initData has built the adapter are dropped.
        if (event == null || mFriendsCircleAdapter == null) return;
        // EVENT_TYPE_COMMENT adjusts the comment number and EVENT_TYPE_PRAISE the praise number of
        // the item at the given position; other types are ignored.
        if (event.getEventType() == NotifyCommentOrPraiseEvent.EVENT_TYPE_COMMENT) {
            mFriendsCircleAdapter.updateCommentNumber(event.isAdd(), event.getTargetPosition(), mRecyclerView);
        } else if (event.getEventType() == NotifyCommentOrPraiseEvent.EVENT_TYPE_PRAISE) {
            mFriendsCircleAdapter.updatePraiseNumber(event.isAdd(), event.getTargetPosition(), mRecyclerView);
        }
    }

    /**
     * Keeps the count and shows the badge only when the count is positive. For example, 3 makes
     * the text from the format string with the digit 3 and shows the layout, while 0 or a negative
     * number hides it.
     */
    private void updateMessageStatus(int count) {
        mNewsCount = count;
        if (mNewsCount > 0) {
            mTxtNewsNumber.setText(String.format(Locale.CHINA, "%d条新消息", mNewsCount));
            mLayoutNews.setVisibility(View.VISIBLE);
        } else {
            mLayoutNews.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 with RESULT_OK reloads the feed. The null check covers a result that
        // arrives after the views were unbound.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a successful publish of PUBLISH_DYNAMIC_TYPE_FRIEND_CIRCLE triggers the reload. The
        // flag is cleared so the reload happens once per publish.
        if (isUpdateDynamicData && mDynamicType == PublishDynamicActivity.PUBLISH_DYNAMIC_TYPE_FRIEND_CIRCLE) {
            mRecyclerView.scrollToPosition(0);
            mSmartRefreshLayout.autoRefresh();
            isUpdateDynamicData = false;
        }
        // Rereads the stored count on every resume, with "0" as the default. This overrides any
        // value that events set while the fragment was away.
        mCommentCount = (String) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_friend_comment_message_count",
                "0");
        try {
            mNewsCount = Integer.parseInt(mCommentCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        updateMessageStatus(mNewsCount);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView ties the handlers to the view's
        // lifetime, so no handler touches views that are already released.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends_circle;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishResultEvent(PublishDynamicResultEvent event) {
        // Only PUBLISH_DYNAMIC_TYPE_FRIEND_CIRCLE results are recorded. A failed publish sets the
        // flag to false, which also drops a reload still pending from an earlier success.
        if (event != null && event.getDynamicType() == PublishDynamicActivity.PUBLISH_DYNAMIC_TYPE_FRIEND_CIRCLE) {
            isUpdateDynamicData = event.isPublishSuccess();
            mDynamicType = event.getDynamicType();
        }
    }

    /**
     * The event's content is not used. The badge is reloaded from preferences in the same way as
     * at the end of onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerCommentCount(FriendCircleCommentEvent event) {
        mCommentCount = (String) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_friend_comment_message_count",
                "0");
        try {
            mNewsCount = Integer.parseInt(mCommentCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        updateMessageStatus(mNewsCount);
    }

    /**
     * Returns the preview helper built in initData. It is null before initData runs or when no
     * activity was attached.
     */
    public ImageWatcherHelper getImageWatcherHelper() {
        return mImageWatcherHelper;
    }

    @Override
    public void initData() {
        // With no activity nothing is set up, and the adapter and helper stay null; the null
        // checks in the callbacks cover that case.
        if (getActivity() == null) return;
        mImageWatcherHelper = ImageWatcherHelper.with(getActivity(), new PreviewImageLoader());
        // A long press on a previewed picture opens a dialog to save that image.
        mImageWatcherHelper.setOnPictureLongPressListener((imageView, uri, pos) -> new SaveImageDialog(MainMomentsFragment.this.getContext()).saveImage(SaveImageDialog.SaveType.Image, uri).show());

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is passed as the click listener, so item delete and praise clicks arrive in
        // onClickDelete and onClickPraise.
        mFriendsCircleAdapter = new FriendsCircleAdapter(getActivity(), mImageWatcherHelper, this, 2);
        mRecyclerView.setAdapter(mFriendsCircleAdapter);
        // Image loading is paused while the list moves and resumed once it is idle. The finishing
        // check keeps Glide from being asked for an activity that is closing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(getActivity()).resumeRequests();
                    } else {
                        Glide.with(getActivity()).pauseRequests();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The first load goes through the refresh path, so it reaches onRefresh and asks for page
        // 1.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public FriendsCirclePresenter onCreatePresenter() {
        return new FriendsCirclePresenter(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The counter moves before the request, so from page 1 this asks for page 2. A failure
        // steps it back.
        ++mCurrentPageNum;
        getPresenter().getFriendsCircleDynamic(mCurrentPageNum);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        // Always asks for page 1. mCurrentPageNum is reset only when this request succeeds.
        getPresenter().getFriendsCircleDynamic(1);
    }

    @Override
    public void onFriendsCircleDynamicSuccess(BaseResArrayBean<DynamicBean> arrayBean) {
        // Closes the indicator that matches the request. A successful refresh also resets the
        // page, clears the stored dynamic-message flag and posts ClearDynamicFlagEvent to other
        // subscribers.
        if (isLoadMore) {
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
            mCurrentPageNum = 1;
            // 刷新时清空朋友圈动态通知标记
            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_dynamic_msg_flag", false);
            EventBus.getDefault().post(new ClearDynamicFlagEvent());
        }
        // This return comes after the indicator was closed, so a null response still ends the
        // spinner.
        if (mFriendsCircleAdapter == null || arrayBean == null) return;
        // An empty page marks "no more data" even on refresh. On refresh it also clears the
        // items already shown.
        if (arrayBean.getData() == null || arrayBean.getData().size() == 0) {
            if (!isLoadMore) {
                mFriendsCircleAdapter.setDynamicBeans(null, false);
            }
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();

        } else {
            // isLoadMore tells the adapter whether this page follows the current items or starts
            // the list.
            mFriendsCircleAdapter.setDynamicBeans(arrayBean.getData(), isLoadMore);
        }
    }

    @Override
    public void onFriendsCircleDynamicFailure() {
        // Views may already be unbound when a late failure arrives.
        if (mSmartRefreshLayout == null) return;
        if (isLoadMore) {
            mSmartRefreshLayout.finishLoadMore(false);
            mCurrentPageNum--;
        } else {
            mSmartRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onDeleteDynamicSuccess(int dataChangePosition) {
        // Closes the loading shown by onClickDelete, then removes the row at the position that was
        // sent through the presenter and back.
        hideLoading();
        if (mFriendsCircleAdapter != null) {
            mFriendsCircleAdapter.deleteDataChanged(dataChangePosition);
        }
    }

    @Override
    public void onDeleteDynamicFailure() {
        hideLoading();
        ToastUtils.showShortToast(getActivity(), "删除失败");
    }

    @Override
    public void onClickDelete(String dynamicId, int dataChangePosition) {
        // The position goes to the presenter and comes back in onDeleteDynamicSuccess, so the
        // adapter removes the row that was tapped.
        showLoading();
        getPresenter().deleteDynamic(dynamicId, dataChangePosition);
    }

    @Override
    public void onClickPraise(String dynamicId, String yZan, boolean isAdd) {
        // Forwarded unchanged, without the loading indicator that delete uses.
        getPresenter().praiseDynamic(dynamicId, yZan, isAdd);
    }
}
