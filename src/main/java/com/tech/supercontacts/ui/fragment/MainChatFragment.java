package com.tech.supercontacts.ui.fragment;

import android.support.annotation.NonNull;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.chat.RecentContactsAdapter;
import com.tech.supercontacts.base.BaseFragment;
import com.tech.supercontacts.presenter.chat.RecentContactsPresenter;
import com.tech.supercontacts.presenter.main.MainChatPresenter;
import com.tech.supercontacts.ui.widget.dialogs.RecentContactsLongClickDialog;
import com.tech.supercontacts.views.chat.RecentContactsView;
import com.tech.supercontacts.views.main.MainChatView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat tab of the main screen: the recent sessions. A tap opens the session, a long press offers
 * mark-read and delete; the list reloads on resume and on pull-to-refresh.
 */
public class MainChatFragment extends BaseFragment<MainChatPresenter> implements MainChatView, RecentContactsView,
        OnRefreshListener {
    private final List<RecentContact> mRecentContacts = new ArrayList<>();
    private RecentContactsAdapter mRecentContactsAdapter;
    private RecentContactsPresenter mRecentContactsPresenter;
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_chat;
    }

    @Override
    public void initData() {
        mRecentContactsPresenter = new RecentContactsPresenter(this);
        mSmartRefreshLayout = getView().findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
        ListView listView = getView().findViewById(R.id.list_view);
        mRecentContactsAdapter = new RecentContactsAdapter(getActivity(), mRecentContacts);
        mRecentContactsAdapter.setOnItemClickListener((recentContact, position) -> {
            if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(getActivity(), recentContact.getContactId());
            } else {
                NimUIKit.startP2PSession(getActivity(), recentContact.getContactId());
            }
        });
        mRecentContactsAdapter.setOnItemLongClickListener((recentContact, position) ->
                new RecentContactsLongClickDialog(getActivity()).setRecentContact(recentContact).show());
        listView.setAdapter(mRecentContactsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        mRecentContactsPresenter.loadRecentData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRecentContactsPresenter.loadRecentData();
    }

    @Override
    public void onLoadRecentDataSuccess(List<RecentContact> items) {
        mSmartRefreshLayout.finishRefresh();
        mRecentContacts.clear();
        if (items != null) {
            mRecentContacts.addAll(items);
        }
        mRecentContactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadRecentDataFail(String s) {
        mSmartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecentContactsPresenter.clearBaseView();
    }

    @Override
    public MainChatPresenter onCreatePresenter() {
        return new MainChatPresenter(this);
    }
}
