/*
 * Lists a group's members so the user can either pick a new group owner or select several members
 * to remove; the key_operate_type extra fixes which. initData reads the team ID and mode, sets the
 * title and the right-hand action, builds two adapters (full list and search results) and asks the
 * presenter for the members. The presenter answers through the SelectTeamMemberView callbacks.
 * Typing waits 400 ms before searching, and replies for an outdated query are dropped by comparing
 * them with mSearchKey. In owner mode a tap transfers ownership at once; in removal mode it
 * toggles the member in mSelectedTeamMembers, and the title-bar action removes them all in one
 * call.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.netease.nimlib.sdk.team.model.TeamMember;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.chat.SelectTeamMemberAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.presenter.chat.SelectTeamMemberPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.chat.SelectTeamMemberView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectTeamMemberActivity extends BaseActivity<SelectTeamMemberPresenter>
        implements SelectTeamMemberView, SelectTeamMemberAdapter.OnSelectTeamMemberListener {

    /**
     * 转让群成员
     */
    public static final int TYPE_SELECT_TEAM_LEADER = 0x01;

    /**
     * 移除群成员
     */
    public static final int TYPE_DELETE_TEAM_MEMBER = 0x02;

    @BindView(R.id.content_recycler_view)
    RecyclerView mContentRecyclerView;

    @BindView(R.id.search_recycler_view)
    RecyclerView mSearchRecyclerView;

    @BindView(R.id.layout_search)
    RelativeLayout mLayoutSearch;

    @BindView(R.id.txt_search_not_data)
    TextView mTxtSearchNotData;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * One adapter drives the full member list and the other drives the search results; both share
     * this activity as listener.
     */
    private SelectTeamMemberAdapter mContentSelectTeamMemberAdapter;
    private SelectTeamMemberAdapter mSearchSelectTeamMemberAdapter;

    /**
     * 群ID
     */
    private String mTeamId;

    /**
     * 操作类型，1.转让群成员，2.移除群成员
     */
    private int mOperateType = TYPE_SELECT_TEAM_LEADER;

    /**
     * 需要移除的群成员
     */
    private List<TeamMember> mSelectedTeamMembers = new ArrayList<>();

    /**
     * 待执行的搜索及当前搜索关键字
     */
    private Disposable mSearchDisposable;
    /**
     * Latest non-empty query, or null once the box is emptied; onSearchTeamMember drops results
     * that don't match it.
     */
    private String mSearchKey;

    /**
     * Started without a result code; the outcome is shown by toast, and the screen finishes after
     * a successful transfer or removal.
     */
    public static void intentSelectTeamMember(Context context,
                                              int type,
                                              String teamId) {
        Intent intent = new Intent(context, SelectTeamMemberActivity.class);
        intent.putExtra("key_team_id", teamId);
        intent.putExtra("key_operate_type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_team_member;
    }

    @Override
    public SelectTeamMemberPresenter onCreatePresenter() {
        return new SelectTeamMemberPresenter(this);
    }

    @Override
    protected void initData() {

        if (null != getIntent()) {
            mTeamId = getIntent().getStringExtra("key_team_id");
            // Missing extras fall back to owner mode.
            mOperateType = getIntent().getIntExtra("key_operate_type", TYPE_SELECT_TEAM_LEADER);
        }

        // The right-hand action is only for removal mode; owner mode acts on a single tap.
        if (mOperateType == TYPE_DELETE_TEAM_MEMBER) {
            mTitleBar.setRightTextVisible(View.VISIBLE);
        } else {
            mTitleBar.setRightTextVisible(View.GONE);
        }

        mTitleBar.setTitle(mOperateType == TYPE_SELECT_TEAM_LEADER ? "选择新群主" : "选择要移除的群成员");
        mTitleBar.setOnRightClickListener(view -> {
            // An empty selection only shows a toast asking the user to pick someone.
            if (null != mSelectedTeamMembers && mSelectedTeamMembers.size() > 0) {
                new CommonMessageDialog(this)
                        .setMessage("确定要将选择的人移除群吗？")
                        .setOnDialogItemClickListener((position, text) -> {
                            // Only dialog item position 1 starts the removal; any other position
                            // leaves the selection untouched.
                            if (position == 1) {
                                showLoading();
                                List<String> yxIds = new ArrayList<>();
                                for (int i = 0; i < mSelectedTeamMembers.size(); i++) {
                                    TeamMember teamMember = mSelectedTeamMembers.get(i);
                                    // Null members and empty accounts are skipped, so yxIds can be
                                    // shorter than the selection.
                                    if (!(null == teamMember || TextUtils.isEmpty(teamMember.getAccount())))
                                        yxIds.add(teamMember.getAccount());
                                }
                                // The loading indicator shown above is hidden by
                                // onRemoveMembersSuccess or onRemoveMembersFailure.
                                getPresenter().removeMembers(mTeamId, yxIds);
                            }
                        })
                        .show();
            } else {
                ToastUtils.showShortToast(this, "请选择要移除的人");
            }
        });

        mContentSelectTeamMemberAdapter = new SelectTeamMemberAdapter(this, mOperateType, false);
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mContentRecyclerView.setAdapter(mContentSelectTeamMemberAdapter);

        mSearchSelectTeamMemberAdapter = new SelectTeamMemberAdapter(this, mOperateType, true);
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecyclerView.setAdapter(mSearchSelectTeamMemberAdapter);

        // Initial load; the members arrive in onSelectTeamMember(List).
        getPresenter().getGroupChatMember(mTeamId);
    }

    @SuppressLint("CheckResult")
    @OnTextChanged(value = R.id.edt_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s) {
        // Clearing the box hides the search panel, cancels any pending search and nulls
        // mSearchKey, so a late reply is discarded.
        if (TextUtils.isEmpty(s)) {
            mLayoutSearch.setVisibility(View.GONE);
            if (null != mSearchDisposable) mSearchDisposable.dispose();
            mSearchKey = null;
            mSearchSelectTeamMemberAdapter.clearRecyclerView();
        } else {
            mLayoutSearch.setVisibility(View.VISIBLE);
            String filterStr = s.toString();
            mSearchKey = filterStr;
            // Each keystroke cancels the previous pending search, so typing "abc" quickly sends
            // one search for "abc", 400 ms after the last key.
            if (null != mSearchDisposable) mSearchDisposable.dispose();
            // The delay runs on the main-thread scheduler, so the presenter is called on the main
            // thread.
            mSearchDisposable = Flowable.just(filterStr)
                    .delay(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(s1 -> getPresenter().searchTeamMember(filterStr, mTeamId));
        }
    }

    @Override
    public void onRemoveMembersSuccess() {
        hideLoading();
        ToastUtils.showShortToast(this, "移除成功");
        finish();
    }

    @Override
    public void onRemoveMembersFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "移除失败");
    }

    @Override
    public void onTransferTeamSuccess() {
        hideLoading();
        ToastUtils.showShortToast(this, "转让成功");
        finish();
    }

    @Override
    public void onTransferTeamFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "转让失败");
    }

    /**
     * Fills the full member list with the presenter's initial load.
     */
    @Override
    public void onSelectTeamMember(List<TeamMember> members) {
        if (null != mContentSelectTeamMemberAdapter) {
            mContentSelectTeamMemberAdapter.showRefreshData(members);
        }
    }

    @Override
    public void onSearchTeamMember(List<TeamMember> members, String filterStr) {
        // Replies for a query that is no longer the current one are ignored.
        if (!TextUtils.equals(filterStr, mSearchKey)) return;
        // A null or empty result shows the no-data text in place of the list.
        if (null != members && members.size() > 0) {
            mTxtSearchNotData.setVisibility(View.GONE);
            mSearchRecyclerView.setVisibility(View.VISIBLE);
            if (null != mSearchSelectTeamMemberAdapter) {
                mSearchSelectTeamMemberAdapter.setKeyWord(filterStr);
                mSearchSelectTeamMemberAdapter.showRefreshData(members);
            }
        } else {
            mSearchRecyclerView.setVisibility(View.GONE);
            mTxtSearchNotData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches by account and skips null entries. teamMember itself must be non-null; a member with
     * a null account never matches and gives -1.
     */
    public int indexOfSelectedTeamMember(TeamMember teamMember) {
        if (null != mSelectedTeamMembers) {
            int size = mSelectedTeamMembers.size();
            for (int i = 0; i < size; i++) {
                TeamMember obj = mSelectedTeamMembers.get(i);
                if (null == obj) continue;
                if (null != teamMember.getAccount() && teamMember.getAccount().equals(obj.getAccount()))
                    return i;
            }
        }
        return -1;
    }

    @Override
    public void onSelectTeamMember(TeamMember teamMember, boolean isSelected) {
        if (mOperateType == TYPE_SELECT_TEAM_LEADER) {
            // Owner mode transfers on the first tap; onTransferTeamSuccess or
            // onTransferTeamFailure hides the loading indicator.
            showLoading();
            if (null != teamMember) getPresenter().transferTeam(mTeamId, teamMember.getAccount());
        } else {
            if (null != teamMember) {
                if (isSelected) {
                    mSelectedTeamMembers.add(teamMember);
                } else {
                    int index = indexOfSelectedTeamMember(teamMember);
                    if (index >= 0) {
                        mSelectedTeamMembers.remove(index);
                    }
                }
                // Both lists are redrawn because the same member can appear in each.
                mSearchSelectTeamMemberAdapter.notifyDataSetChanged();
                mContentSelectTeamMemberAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending delayed search so the presenter isn't called after the screen is gone.
        if (null != mSearchDisposable) mSearchDisposable.dispose();
    }
}
