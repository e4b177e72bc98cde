package com.tech.supercontacts.ui.activity.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.chat.NewFriendsRecordAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.NewFriendsRecordBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.chat.NewFriendsRecordPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.chat.NewFriendsRecordView;

/**
 * 新的朋友: the friend requests received, to agree (as a life or work friend) or ignore; the title
 * bar's right text clears the list.
 */
public class NewFriendsRecordActivity extends BaseActivity<NewFriendsRecordPresenter> implements NewFriendsRecordView,
        OnRefreshListener, NewFriendsRecordAdapter.OnClickOperateListener {
    private SmartRefreshLayout mSmartRefreshLayout;
    private NewFriendsRecordAdapter mNewFriendsRecordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friends_record;
    }

    @Override
    protected void initData() {
        ((TitleBar) findViewById(R.id.titleBar)).setOnRightClickListener(v -> getPresenter().clearRecordList());
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // There is no paging here: each refresh replaces the whole list through showRefreshData,
        // so load-more is off.
        mSmartRefreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNewFriendsRecordAdapter = new NewFriendsRecordAdapter(this, this);
        recyclerView.setAdapter(mNewFriendsRecordAdapter);
        // autoRefresh shows the header and calls onRefresh. The first load and later pulls
        // therefore take the same path, and their spinners are stopped by the same callbacks.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().newFriendsRecord();
    }

    @Override
    public void onClickOperate(int updatePosition, String applicationid, String status, String desc) {
        // Nothing changes locally here; the row is updated only when the presenter reports success
        // through onNewFriendsOperateSuccess.
        getPresenter().newFriendsOperate(updatePosition, applicationid, status, desc);
    }

    @Override
    public void onNewFriendsRecordSuccess(BaseResArrayBean<NewFriendsRecordBean> response) {
        // The header must be finished on both outcomes or it keeps spinning; the failure path
        // below passes false so it ends as failed.
        mSmartRefreshLayout.finishRefresh();
        mNewFriendsRecordAdapter.showRefreshData(response.getData());
        // The presenter has deleted the received requests' system messages, so the contacts tab's
        // new-friend badge, which reads this count, goes back to zero.
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_new_friend_add", "0");
    }

    @Override
    public void onNewFriendsRecordFailure() {
        mSmartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onNewFriendsOperateSuccess(int aid, String state) {
        // Only the row identified by aid is redrawn with the new state, not the whole list.
        mNewFriendsRecordAdapter.notifySingleData(aid, state);
    }

    @Override
    public void onNewFriendsOperateFailure() {
        ToastUtils.showShortToast(this, "操作失败，请重试");
    }

    @Override
    public void onClearListSuccess() {
        // The adapter is emptied only in this success callback. On failure the rows stay and the
        // server's message is shown instead.
        mNewFriendsRecordAdapter.clearAdapterData();
    }

    @Override
    public void onClearListFail(ApiException e) {
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public NewFriendsRecordPresenter onCreatePresenter() {
        return new NewFriendsRecordPresenter(this);
    }
}
