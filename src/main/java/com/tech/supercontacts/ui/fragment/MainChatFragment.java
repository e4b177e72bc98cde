/*
 * Builds the chat tab. It has a search link, three fixed entries (certification messages, the
 * assistant session and strangers), and a ListView of recent sessions filled by a
 * RecentContactsPresenter. initData creates that presenter, the adapter and all listeners from
 * getView(), so it must run after the layout is inflated and before onResume, which uses the
 * presenter. Every reload goes through loadRecentData, and the result arrives in
 * onLoadRecentDataSuccess or onLoadRecentDataFail. Success replaces the shared list in place and
 * notifies the adapter. Each entry's hidden state lives in shared preferences under its key and is
 * reapplied on every resume.
 */
package com.tech.supercontacts.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.tech.supercontacts.presenter.chat.StrangersContactsPresenter;
import com.tech.supercontacts.presenter.main.MainChatPresenter;
import com.tech.supercontacts.ui.activity.chat.AuthInfoListActivity;
import com.tech.supercontacts.ui.activity.chat.LocalChatSearchActivity;
import com.tech.supercontacts.ui.activity.chat.StrangersContactsActivity;
import com.tech.supercontacts.ui.widget.CommonMsgDialog;
import com.tech.supercontacts.ui.widget.dialogs.RecentContactsLongClickDialog;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.views.chat.RecentContactsView;
import com.tech.supercontacts.views.main.MainChatView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat tab of the main screen: a search entry, the certification, assistant and stranger entries
 * (a long press deletes one until logout), then the recent sessions with friends and teams. A tap
 * opens the session, a long press offers mark-read and delete; the list reloads after that, on
 * resume and on pull-to-refresh.
 */
public class MainChatFragment extends BaseFragment<MainChatPresenter> implements MainChatView, RecentContactsView,
        OnRefreshListener {
    /**
     * The adapter is given this same list object, so it is cleared and refilled, never replaced.
     */
    private final List<RecentContact> mRecentContacts = new ArrayList<>();
    private RecentContactsAdapter mRecentContactsAdapter;
    /**
     * A second presenter beside the one from onCreatePresenter. It is created in initData and
     * detached from this view in onDestroyView.
     */
    private RecentContactsPresenter mRecentContactsPresenter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /** The fixed entries, each with the pref key that hides it once deleted. */
    private final Map<View, String> mEntries = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_chat;
    }

    @Override
    public void initData() {
        mRecentContactsPresenter = new RecentContactsPresenter(this);
        mSmartRefreshLayout = getView().findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; the full recent list comes in one load.
        mSmartRefreshLayout.setEnableLoadMore(false);
        ListView listView = getView().findViewById(R.id.list_view);
        mRecentContactsAdapter = new RecentContactsAdapter(getActivity(), mRecentContacts);
        // Team sessions open as team chats. Every other session type opens as a one-to-one chat.
        mRecentContactsAdapter.setOnItemClickListener((recentContact, position) -> {
            if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(getActivity(), recentContact.getContactId());
            } else {
                NimUIKit.startP2PSession(getActivity(), recentContact.getContactId());
            }
        });
        mRecentContactsAdapter.setOnItemLongClickListener((recentContact, position) -> {
            RecentContactsLongClickDialog dialog = new RecentContactsLongClickDialog(getActivity()).setRecentContact(recentContact);
            // The list reloads whenever the long-press dialog closes, whether or not mark-read or
            // delete was chosen.
            dialog.setOnDismissListener(d -> mRecentContactsPresenter.loadRecentData());
            dialog.show();
        });
        listView.setAdapter(mRecentContactsAdapter);
        getView().findViewById(R.id.txt_search).setOnClickListener(v -> LocalChatSearchActivity.intentLocalChatSearch(getActivity()));
        // Each entry gets a method type for the delete dialog and the preference key that marks it
        // deleted.
        addEntry(R.id.txt_auth_msg, "delAuthMsg", "key_user_del_auth_msg",
                v -> AuthInfoListActivity.startAuthInfoListActivity(getActivity()));
        addEntry(R.id.txt_assistant_msg, "delAssistantMsg", "key_user_del_assistant_msg",
                v -> NimUIKit.startP2PSession(getActivity(), StrangersContactsPresenter.ASSISTANT_YX_ID));
        addEntry(R.id.txt_stranger_msg, "delStrangerMsg", "key_user_del_stranger_msg",
                v -> startActivity(new Intent(getActivity(), StrangersContactsActivity.class)));
    }

    /** A tap opens the entry; a long press asks to delete it and, on 确认, hides it until logout. */
    private void addEntry(int id, String methodType, String delKey, View.OnClickListener onClick) {
        View entry = getView().findViewById(id);
        // The LinkedHashMap keeps insertion order and maps each entry view to its key for
        // onResume.
        mEntries.put(entry, delKey);
        entry.setOnClickListener(onClick);
        entry.setOnLongClickListener(v -> {
            mRecentContactsPresenter.showDelDefaultMsgDialog(getActivity(), methodType, new CommonMsgDialog.IDialogListener() {
                @Override
                public void onNegative(String methodType, Object data) {
                }

                @Override
                public void onPositive(String methodType, Object data) {
                    // Stores true under the entry's key, so the next onResume also keeps the entry
                    // hidden.
                    PreferenceUtils.INSTANCE.setSharedPreferenceData(delKey, true);
                    entry.setVisibility(View.GONE);
                }

                @Override
                public void onConfirm(String methodType, Object data) {
                }
            });
            // Returning true consumes the long press, so no click opens the entry afterwards.
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Map.Entry<View, String> entry : mEntries.entrySet()) {
            // Boolean.TRUE.equals treats a null or non-Boolean stored value as not deleted.
            boolean deleted = Boolean.TRUE.equals(PreferenceUtils.INSTANCE.getSharedPreferenceData(entry.getValue(), false));
            entry.getKey().setVisibility(deleted ? View.GONE : View.VISIBLE);
        }
        // Reloads on every resume, so sessions changed in the chat screens show up on return.
        mRecentContactsPresenter.loadRecentData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRecentContactsPresenter.loadRecentData();
    }

    @Override
    public void onLoadRecentDataSuccess(List<RecentContact> items) {
        // finishRefresh is also called when the load did not come from a pull.
        mSmartRefreshLayout.finishRefresh();
        mRecentContacts.clear();
        if (items != null) {
            for (RecentContact item : items) {
                // The stranger and assistant entries hold these sessions.
                boolean assistant = item.getSessionType() == SessionTypeEnum.P2P
                        && StrangersContactsPresenter.ASSISTANT_YX_ID.equals(item.getContactId());
                // Sessions with the assistant ID, or judged strangers by
                // StrangersContactsPresenter, are left out of the list. Everything else keeps the
                // order the presenter gave.
                if (!assistant && !StrangersContactsPresenter.isStranger(item)) {
                    mRecentContacts.add(item);
                }
            }
        }
        mRecentContactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadRecentDataFail(String s) {
        // Marks the refresh as failed. The list keeps its previous contents.
        mSmartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the second presenter so a late load result does not reach
        // the destroyed views.
        mRecentContactsPresenter.clearBaseView();
    }

    @Override
    public MainChatPresenter onCreatePresenter() {
        return new MainChatPresenter(this);
    }
}
