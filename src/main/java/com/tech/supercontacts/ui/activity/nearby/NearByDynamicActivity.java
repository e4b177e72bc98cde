/*
 * Shows a paged feed of posts near the location last stored in the local database, with a
 * new-message banner and tab badges around it. Pull-to-refresh and load-more both go through
 * queryPage, which reads the stored point and asks the presenter for page mCurrentPageNum. The
 * presenter answers through onNearByDynamicSuccess or onNearByDynamicFailure, and isLoadMore, set
 * just before each request, tells those callbacks which gesture to finish and whether to append or
 * replace. Badges and banner take counts from the IM SDK, stored preference strings and presenter
 * callbacks, and are redrawn on resume, on IM recent-contact changes and on comment events.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.amap.api.services.core.LatLonPoint;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.FriendsCircleAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.FriendCircleCommentEvent;
import com.tech.supercontacts.events.PublishDynamicResultEvent;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.presenter.nearby.NearByDynamicPresenter;
import com.tech.supercontacts.ui.activity.DynamicNewsListActivity;
import com.tech.supercontacts.ui.activity.MainActivity;
import com.tech.supercontacts.ui.activity.moments.PublishDynamicActivity;
import com.tech.supercontacts.ui.widget.BadgeView;
import com.tech.supercontacts.ui.widget.dialogs.PublishDynamicDialog;
import com.tech.supercontacts.ui.widget.dialogs.SaveImageDialog;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.PreviewImageLoader;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.nearby.NearByDynamicView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nearby-broadcast feed around the last reported location, paged by pull-to-refresh and
 * load-more. The tab buttons open the main screen on the tapped tab.
 */
public class NearByDynamicActivity extends BaseActivity<NearByDynamicPresenter> implements NearByDynamicView,
        OnRefreshListener, OnLoadMoreListener, FriendsCircleAdapter.OnDynamicViewClickListener {
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLayoutNews;
    TextView mTxtNewsNumber;
    BadgeView badgeChat;
    BadgeView badgeContacts;
    BadgeView badgeMoments;
    private FriendsCircleAdapter mFriendsCircleAdapter;
    private ImageWatcherHelper mImageWatcherHelper;
    /**
     * Page being or last requested. It starts at 1, is reset to 1 on refresh and raised before
     * each load-more. A failed load-more lowers it again, so that page is asked for once more next
     * time.
     */
    private int mCurrentPageNum = 1;
    /**
     * Set by onRefresh or onLoadMore before the request. The result callbacks read it to choose
     * finishRefresh or finishLoadMore, and to append rather than replace.
     */
    private boolean isLoadMore;
    /**
     * Count last shown in the banner, passed to the news list when the banner is tapped.
     */
    private int mNewsCount;
    /**
     * Held in a field so onDestroy can pass this same instance with false to stop observing. The
     * recents list itself is ignored; only the unread total is reread.
     */
    private final Observer<List<RecentContact>> mRecentContactObserver = recents -> showTabBadges();

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_dynamic;
    }

    @Override
    protected void initData() {
        mImageWatcherHelper = ImageWatcherHelper.with(this, new PreviewImageLoader());
        // Long-pressing a picture in the viewer offers to save it.
        mImageWatcherHelper.setOnPictureLongPressListener((imageView, uri, pos) -> new SaveImageDialog(this).saveImage(SaveImageDialog.SaveType.Image, uri).show());
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFriendsCircleAdapter = new FriendsCircleAdapter(this, mImageWatcherHelper, this, 1);
        mRecyclerView.setAdapter(mFriendsCircleAdapter);
        // Triggers onRefresh, which loads page 1, so the first fetch needs no separate call.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // true starts observing; onDestroy passes false with the same observer to stop.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentContactObserver, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentContactObserver, false);
    }

    /**
     * A broadcast (PUBLISH_DYNAMIC_TYPE_NEAR_BY) just published reloads this feed; the moments tab
     * takes PUBLISH_DYNAMIC_TYPE_FRIEND_CIRCLE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishResultEvent(PublishDynamicResultEvent event) {
        if (event != null && event.isPublishSuccess() && event.getDynamicType() == PublishDynamicActivity.PUBLISH_DYNAMIC_TYPE_NEAR_BY) {
            // Scrolls to the top before autoRefresh, since the refreshed list starts again from
            // page 1.
            mRecyclerView.scrollToPosition(0);
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored count is shown at once. When logged in, onDynamicNewsNumber later overwrites
        // it with the count the presenter reports.
        showNewsBanner(storedCount("key_near_comment_message_count"));
        if (UserHelper.isLogin()) {
            // Both replies arrive later through onNewFriendMessageCount and onDynamicNewsNumber. A
            // logged-out user keeps the stored banner count and gets no contacts badge update.
            getPresenter().getNewFriendMessageCount();
            getPresenter().getDynamicNewsNumber();
        }
        showTabBadges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendCircleComment(FriendCircleCommentEvent event) {
        showTabBadges();
    }

    /** The IM's unread messages on the chat tab, the friend-circle notices NIMInitManager keeps on the moments tab. */
    private void showTabBadges() {
        badgeChat.setNumber(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        badgeMoments.setNumber(storedCount("key_friend_comment_message_count"));
    }

    /** A count kept as text in the preferences, 0 when it is not a number. */
    private static int storedCount(String key) {
        try {
            // String.valueOf turns the stored value into text before parsing, so a missing key
            // gives "0". Any non-numeric value falls back to 0 through the catch, e.g. "5" gives 5
            // and "abc" gives 0.
            return Integer.parseInt(String.valueOf(PreferenceUtils.INSTANCE.getSharedPreferenceData(key, "0")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        // An open picture viewer takes Back first.
        if (!mImageWatcherHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_news:
                // The banner is hidden and the stored count cleared before the list opens, so
                // onResume on return shows no banner until a new count arrives. mNewsCount still
                // carries the count that was just shown.
                mLayoutNews.setVisibility(View.GONE);
                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_near_comment_message_count", "0");
                DynamicNewsListActivity.intentDynamicNewsList(this, 1, mNewsCount);
                break;
            case R.id.img_publish:
                if (UserHelper.isLogin()) {
                    new PublishDynamicDialog(this).setDynamicType(1).setShowType(1).show();
                } else {
                    UserHelper.turnLogin(this);
                }
                break;
            case R.id.img_dynamic:
                // Back to the nearby cards.
                finish();
                break;
            case R.id.tab_chat:
                openMain(MainActivity.TAB_CHAT);
                break;
            case R.id.tab_contacts:
                openMain(MainActivity.TAB_CONTACTS);
                break;
            case R.id.tab_moments:
                openMain(MainActivity.TAB_MOMENTS);
                break;
            case R.id.tab_me:
                openMain(MainActivity.TAB_ME);
                break;
            default:
                break;
        }
    }

    /**
     * Every tab of the main screen needs a login; without one, the login flow opens instead.
     */
    private void openMain(int tab) {
        if (UserHelper.isLogin()) {
            MainActivity.intentMainActivity(this, tab);
        } else {
            UserHelper.turnLogin(this);
        }
    }

    private void queryPage() {
        // With no stored location the presenter still gets a request, with null coordinates.
        LocationPoint locationPoint = DbLocationPointOperate.getLocationPoint();
        LatLonPoint latLonPoint = locationPoint == null ? null : new LatLonPoint(locationPoint.latitude, locationPoint.longitude);
        getPresenter().queryNearByDynamic(latLonPoint, mCurrentPageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        mCurrentPageNum = 1;
        queryPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Incremented before the request and taken back in onNearByDynamicFailure, so if page 2
        // fails, the next load-more asks for 2 again.
        ++mCurrentPageNum;
        queryPage();
    }

    @Override
    public void onNearByDynamicSuccess(BaseResArrayBean<DynamicBean> result) {
        // The running gesture is finished first, whatever data came back, so its spinner never
        // stays up.
        if (isLoadMore) {
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
        }
        // On missing or empty data, a refresh clears the list and a load-more keeps what is shown.
        // Both cases mark the layout as having no more data.
        if (result == null || result.getData() == null || result.getData().size() == 0) {
            if (!isLoadMore) {
                mFriendsCircleAdapter.setDynamicBeans(null, false);
            }
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // isLoadMore true appends the page; false replaces the whole list.
            mFriendsCircleAdapter.setDynamicBeans(result.getData(), isLoadMore);
        }
    }

    @Override
    public void onNearByDynamicFailure() {
        // false marks the gesture as failed. On a failed refresh the page stays 1 and the current
        // list is kept.
        if (isLoadMore) {
            mSmartRefreshLayout.finishLoadMore(false);
            mCurrentPageNum--;
        } else {
            mSmartRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onNewFriendMessageCount(int count) {
        badgeContacts.setNumber(count);
    }

    @Override
    public void onDynamicNewsNumber(int count) {
        // Stored as text so storedCount can restore it on the next onResume.
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_near_comment_message_count", String.valueOf(count));
        showNewsBanner(count);
    }

    /** The "n条新消息" banner over the feed, hidden when there are none. */
    private void showNewsBanner(int count) {
        mNewsCount = count;
        // e.g. a count of 3 shows "3条新消息". Locale.CHINA fixes the number format regardless of the
        // device locale.
        mTxtNewsNumber.setText(String.format(Locale.CHINA, "%d条新消息", count));
        mLayoutNews.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteDynamicSuccess(int pos) {
        // Closes the loading indicator opened in onClickDelete.
        hideLoading();
        mFriendsCircleAdapter.deleteDataChanged(pos);
    }

    @Override
    public void onDeleteDynamicFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "删除失败");
    }

    @Override
    public void onClickPraise(String dynamicId, String encodeUserId, boolean like) {
        getPresenter().praiseDynamic(dynamicId, encodeUserId, like);
    }

    @Override
    public void onClickDelete(String dynamicId, int position) {
        showLoading();
        getPresenter().deleteDynamic(dynamicId, position);
    }

    @Override
    public NearByDynamicPresenter onCreatePresenter() {
        return new NearByDynamicPresenter(this);
    }
}
