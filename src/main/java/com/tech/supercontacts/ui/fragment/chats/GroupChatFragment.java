/*
 * Lists the teams the user belongs to in a RecyclerView, with an optional selection mode read from
 * the arguments bundle and passed to the adapter. Loading starts in onLazyData through the
 * presenter, and both result callbacks post their work to the UI thread before touching the
 * adapter or showing a toast.
 */
package com.tech.supercontacts.ui.fragment.chats;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.netease.nimlib.sdk.team.model.Team;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.chat.GroupChatAdapter;
import com.tech.supercontacts.base.BaseLazyFragment;
import com.tech.supercontacts.presenter.chat.GroupChatPresenter;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.chat.GroupChatView;

import java.util.List;

/**
 * <p>
 * Description 群聊通讯录
 */

public class GroupChatFragment extends BaseLazyFragment<GroupChatPresenter> implements GroupChatView {

    private static final String TAG = "GroupChatFragment";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private GroupChatAdapter adapter;

    /**
     * Read in initData rather than onCreate; it stays false when no arguments were set.
     */
    private boolean mSelectedMode;

    @Override
    public void onLazyData() {
        getPresenter().loadGropData();
    }

    /**
     * 刷新适配器
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mSelectedMode = getArguments().getBoolean("key_select_mode", false);
        }
        adapter = new GroupChatAdapter(getActivity(), mSelectedMode);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_chat_contacts;
    }

    /**
     * Only the select-mode flag is stored in the arguments.
     */
    public static GroupChatFragment instance(boolean mode) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_select_mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: " + isVisibleToUser);
    }

    @Override
    public GroupChatPresenter onCreatePresenter() {
        return new GroupChatPresenter(this);
    }

    @Override
    public void onLoadGroupSuccess(List<Team> list) {
        // The callback's thread is not assumed, so the update runs on the UI thread; a null or
        // empty list leaves the adapter as it was and only shows a toast, so earlier rows stay
        // visible.
        getActivity().runOnUiThread(() -> {
            if (list != null && list.size() > 0) {
                if (adapter != null) {
                    adapter.setLisetData(list);
                }
            } else {
                ToastUtils.showShortToast(getActivity(), "您还未加入任何群组哦");
            }
        });
    }

    @Override
    public void onLoadGroupFail(int code) {
        getActivity().runOnUiThread(() -> {
            // The failure toast ends with the numeric code the presenter passed in.
            ToastUtils.showShortToast(getActivity(), "获取群组失败云信" + code);
        });
    }
}
