/*
 * Shows a list of recent contacts loaded by the presenter and opens a one-to-one chat for the
 * tapped entry. The adapter is built over the activity's own list, so each reload refills that
 * same list in place and then notifies the adapter. Loading runs on every resume, so returning
 * from a chat reloads the list.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.chat.RecentContactsAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.presenter.chat.StrangersContactsPresenter;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.chat.StrangersContactsView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat tab's stranger entry: recent one-to-one chats with people who are not my friends. A tap
 * opens the chat; the list reloads on resume.
 */
public class StrangersContactsActivity extends BaseActivity<StrangersContactsPresenter> implements StrangersContactsView {
    /**
     * Final and shared with the adapter: replacing this list object would leave the adapter
     * drawing the old one, so it is only cleared and refilled.
     */
    private final List<RecentContact> mRecentContacts = new ArrayList<>();
    private RecentContactsAdapter mRecentContactsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_strangers_contacts;
    }

    @Override
    protected void initData() {
        ListView listView = findViewById(R.id.list_view);
        mRecentContactsAdapter = new RecentContactsAdapter(this, mRecentContacts);
        mRecentContactsAdapter.setOnItemClickListener((recentContact, position) ->
                NimUIKit.startP2PSession(this, recentContact.getContactId()));
        listView.setAdapter(mRecentContactsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().loadRecentData();
    }

    @Override
    public void onLoadRecentDataSuccess(List<RecentContact> items) {
        // The list is cleared before refilling, so entries that vanished from the new load are
        // dropped rather than duplicated.
        mRecentContacts.clear();
        mRecentContacts.addAll(items);
        mRecentContactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadRecentDataFail(String s) {
        ToastUtils.showShortToast(this, "加载失败");
    }

    @Override
    public StrangersContactsPresenter onCreatePresenter() {
        return new StrangersContactsPresenter(this);
    }
}
