/*
 * Shows a team chat's settings screen with a member grid, the team name and a mute switch, plus
 * actions to clear history, report, show a QR code, rename, transfer ownership, add members, and
 * quit or dismiss the team. initData reads the team id from the launching intent, builds the
 * member grid and asks the presenter for the team details and for the current user's own
 * membership. That membership result then requests the member list, so owner state reaches the
 * adapter before members are shown. Presenter results return through the GroupChatDetailView
 * callbacks, which hide the loading indicator that the click handlers started. A NIM team-update
 * observer, added in initData and removed in onDestroy, keeps the cached Team and the shown name
 * current.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.chat.GroupChatMemberAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.SelectedContactsBean;
import com.tech.supercontacts.presenter.chat.GroupChatDetailPresenter;
import com.tech.supercontacts.ui.activity.ReportOptionsActivity;
import com.tech.supercontacts.ui.activity.me.UserOrTeamQRCodeActivity;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.ui.widget.dialogs.ClearTeamMessageRecordDialog;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.chat.GroupChatDetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 群聊管理
 */
public class GroupChatDetailActivity extends BaseActivity<GroupChatDetailPresenter> implements GroupChatDetailView {

    /**
     * These view fields are filled by GroupChatDetailActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.txt_team_name)
    TextView mTxtTeamName;

    /**
     * Checked means the team's notifications are muted, matching how onGroupChatDetail maps
     * TeamMessageNotifyTypeEnum.Mute.
     */
    @BindView(R.id.switch_compat_message)
    SwitchCompat mSwitchCompat;
    /**
     * Shown only when the self-member result reports the owner type, and set to GONE when it
     * reports any other type.
     */
    @BindView(R.id.layout_team_manager)
    RelativeLayout mLayoutTeamManager;

    private GroupChatMemberAdapter mGroupChatMemberAdapter;
    private String mTeamId;
    /**
     * Stays false until onGroupChatTeamMemberOfMySelf reports the Owner type, so an exit click
     * before that result takes the plain quit path.
     */
    private boolean isOwner;
    /**
     * Holds the latest Team from onGroupChatDetail or the update observer. It is null until one of
     * them arrives, which the QR-code action checks.
     */
    private Team mTeam;

    /**
     * The team id goes under the same extra key that initData reads back, so both places must keep
     * that key string identical.
     */
    public static void intentGroupChatDetail(Context context, String teamId) {
        Intent intent = new Intent(context, GroupChatDetailActivity.class);
        intent.putExtra("key_team_id", teamId);
        context.startActivity(intent);
    }

    /**
     * Every id listed here must also be wired in the binding class, which forwards each click to
     * this method.
     */
    @OnClick({R.id.txt_exist_team, R.id.layout_report, R.id.layout_clear_message_record, R.id.layout_team_manager, R.id.switch_compat_message, R.id.layout_team_name, R.id.layout_team_qr_code})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_clear_message_record:
                // The callback clears the stored chat history for this team session and notifies
                // the message list panel for the same id, so lists showing this team can drop
                // their messages.
                new ClearTeamMessageRecordDialog(this)
                        .setOnDialogItemClickListener((position, tag) -> {
                            NIMClient.getService(MsgService.class).clearChattingHistory(mTeamId, SessionTypeEnum.Team);
                            MessageListPanelHelper.getInstance().notifyClearMessages(mTeamId);
                            ToastUtils.showShortToast(this, "已清空聊天记录");
                        })
                        .show();
                break;
            case R.id.layout_report:
                ReportOptionsActivity.intentReportOptions(this, String.valueOf(3), null, null, mTeamId, true);
                break;
            case R.id.txt_exist_team:
                // An owner cannot quit directly, as the dialog text states, and is offered a
                // transfer or dismissal instead. Other members quit at once.
                if (isOwner) {
                    new CommonMessageDialog(this)
                            .setMessage("您是群主，无法直接退群，可先将群转让给其他成员或直接解散该群。")
                            .setCancelText("转让该群")
                            .setDetermineText("直接解散")
                            .setOnDialogItemClickListener((position, tag) -> {
                                // Position 0 opens member selection in leader-choosing mode for a
                                // transfer. Any other position dismisses the team, with loading
                                // shown until onDismissSuccess or onDismissFailure.
                                if (position == 0) {
                                    SelectTeamMemberActivity.intentSelectTeamMember(this, SelectTeamMemberActivity.TYPE_SELECT_TEAM_LEADER, mTeamId);
                                } else {
                                    showLoading();
                                    getPresenter().dismissTeam(mTeamId);
                                }
                            })
                            .show();
                } else {
                    showLoading();
                    getPresenter().quitTeam(mTeamId);
                }
                break;
            case R.id.layout_team_manager:
                // This is the same selection screen as the owner transfer path, and this row is
                // visible only to owners.
                SelectTeamMemberActivity.intentSelectTeamMember(this, SelectTeamMemberActivity.TYPE_SELECT_TEAM_LEADER, mTeamId);
                break;
            case R.id.switch_compat_message:
                // SwitchCompat has already toggled when the click arrives, so isChecked is the
                // newly requested mute state. onSettingMuteFail flips it back.
                showLoading();
                getPresenter().setGroupChatMessageNotify(mTeamId, mSwitchCompat.isChecked());
                break;
            case R.id.layout_team_name:
                // Passes the currently shown name as the starting value, or null if the TextView
                // returns no text.
                ModifyTeamNameActivity.intentModifyTeamName(this, mTeamId, mTxtTeamName.getText() != null ? mTxtTeamName.getText().toString() : null);
                break;
            case R.id.layout_team_qr_code:
                // mTeam supplies the name for the QR screen, so this action needs a team detail or
                // an update to have arrived first.
                if (mTeam != null && mTeamId != null) {
                    UserOrTeamQRCodeActivity.startUserQRCodeActivity(this, String.valueOf(2), mTeamId, mTeam.getName(), null);
                } else {
                    ToastUtils.showShortToast(this, "获取群信息出错，请重试");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_chat_detail;
    }

    @Override
    protected void initData() {
        // Without an intent, mTeamId stays null and every later presenter call receives null.
        if (getIntent() != null) {
            mTeamId = getIntent().getStringExtra("key_team_id");
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter is built after mTeamId is read because it takes the id at construction.
        mGroupChatMemberAdapter = new GroupChatMemberAdapter(this, mTeamId);
        // The same observer instance is passed with false in onDestroy, which removes this
        // registration.
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(teamUpdateObserver, true);
        mRecyclerView.setAdapter(mGroupChatMemberAdapter);

        // These are two independent requests. Team details fill the name and switch, while the
        // self-member result drives the owner UI and then the member list.
        getPresenter().getGroupChatTeamDetail(mTeamId);
        getPresenter().getTeamMemberOfMySelf(mTeamId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later team updates from calling into this finished activity.
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(teamUpdateObserver, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 9 carry a contact selection, which
        // SelectContactsActivity.obtainResult reads out.
        if (requestCode == 9) {
            if (data != null) {
                showLoading();
                List<SelectedContactsBean> selectedContactsBeans = SelectContactsActivity.obtainResult(data);
                List<String> accountList = new ArrayList<>();
                // Null beans and blank accounts are skipped. For example, with three picks where
                // one is null and one has an empty account, only one account is sent.
                for (int i = 0; i < selectedContactsBeans.size(); i++) {
                    SelectedContactsBean selectedContactsBean = selectedContactsBeans.get(i);
                    if (selectedContactsBean != null) {
                        if (!TextUtils.isEmpty(selectedContactsBean.getYxAccount())) {
                            accountList.add(selectedContactsBean.getYxAccount());
                        }
                    }
                }

                // Loading stays up until onAddMembersSuccess or onAddMembersFailure, and the list
                // may be empty if every pick was skipped.
                getPresenter().addMembers(mTeamId, accountList);
            }
        }
    }

    /**
     * Every update batch re-requests the self membership, which in turn reloads the member list,
     * even when the batch holds only other teams.
     */
    private Observer<List<Team>> teamUpdateObserver = new Observer<List<Team>>() {
        @Override
        public void onEvent(List<Team> teams) {
            getPresenter().getTeamMemberOfMySelf(mTeamId);

            // Only the team of this screen is read from the batch.
            if (teams != null) {
                for (Team team : teams) {
                    if (team != null && TextUtils.equals(team.getId(), mTeamId)) {
                        GroupChatDetailActivity.this.mTeam = team;
                        mTxtTeamName.setText(team.getName());
                    }
                }
            }
        }
    };

    @Override
    public GroupChatDetailPresenter onCreatePresenter() {
        return new GroupChatDetailPresenter(this);
    }

    @Override
    public void onGroupChatMember(List<TeamMember> teamMembers) {
        // For example, 12 members gives 群聊(12), and a null or empty list gives the bare title.
        // Locale.CHINA fixes the digit format.
        mTitleBar.setTitle(teamMembers != null && teamMembers.size() > 0 ? String.format(Locale.CHINA, "群聊(%d)", teamMembers.size()) : "群聊");
        if (mGroupChatMemberAdapter != null)
            mGroupChatMemberAdapter.showRefreshData(teamMembers);
    }

    @Override
    public void onGroupChatDetail(Team team) {
        if (team != null) {
            this.mTeam = team;
            mTxtTeamName.setText(team.getName());
            // Only the Mute type checks the switch; every other notify type leaves it unchecked.
            mSwitchCompat.setChecked(team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute);
        }
    }

    @Override
    public void onGroupChatTeamMemberOfMySelf(TeamMember teamMember) {
        // A null member leaves the owner state and manager row unchanged, yet the member list is
        // still requested below.
        if (teamMember != null) {
            isOwner = teamMember.getType() == TeamMemberType.Owner;
            mGroupChatMemberAdapter.setMySelfOwner(isOwner);
            mLayoutTeamManager.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        }
        // The call is chained here so members load only after the owner flag has reached the
        // adapter.
        getPresenter().getGroupChatMember(mTeamId);
    }

    @Override
    public void onAddMembersSuccess() {
        hideLoading();
        ToastUtils.showShortToast(this, "已邀请");
    }

    @Override
    public void onAddMembersFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "邀请失败");
    }

    @Override
    public void onQuitTeamSuccess() {
        hideLoading();
        ToastUtils.showShortToast(this, "已退出");
        // The team's recent-contact entry is deleted before the screen closes, since the user has
        // left the team.
        NIMClient.getService(MsgService.class).deleteRecentContact2(mTeamId, SessionTypeEnum.Team);
        finish();
    }

    @Override
    public void onQuitTeamFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "退群失败，请稍后重试");
    }

    @Override
    public void onDismissSuccess() {
        hideLoading();
        ToastUtils.showShortToast(this, "已解散");
        // This is the same cleanup as quitting: the dismissed team's session is removed from
        // recent contacts, then the screen closes.
        NIMClient.getService(MsgService.class).deleteRecentContact2(mTeamId, SessionTypeEnum.Team);
        finish();
    }

    @Override
    public void onDismissFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "解散失败，请稍后重试");
    }

    @Override
    public void onSettingMuteSuccess(boolean mute) {
        // The switch already shows the new state from the click, so only loading and the toast are
        // handled here.
        hideLoading();
        ToastUtils.showShortToast(this, "设置成功");
    }

    @Override
    public void onSettingMuteFail(boolean mute) {
        // Reverts the switch, so a failed mute leaves it unchecked and a failed unmute leaves it
        // checked.
        mSwitchCompat.setChecked(!mute);
        hideLoading();
        ToastUtils.showShortToast(this, "设置失败");
    }
}
