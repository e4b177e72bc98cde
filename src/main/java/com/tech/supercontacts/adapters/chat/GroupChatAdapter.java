/*
 * Shows NIM teams in a RecyclerView, one row per team with a composite avatar, a name and an
 * optional check image. Each row's avatar is built asynchronously. The holder is tagged with the
 * team id, member avatars are queried, and the result is drawn only if the holder is still showing
 * that team. In select mode a tap toggles selection and posts a SelectedContactsEvent on the
 * default EventBus, limited by the hosting SelectContactsActivity's maximum. Otherwise a tap opens
 * the team's chat session through NimUIKit.
 */
package com.tech.supercontacts.adapters.chat;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.tech.supercontacts.R;
import com.tech.supercontacts.events.SelectedContactsEvent;
import com.tech.supercontacts.model.SelectedContactsBean;
import com.tech.supercontacts.ui.activity.chat.SelectContactsActivity;
import com.tech.supercontacts.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.raphets.roundimageview.RoundImageView;

public class GroupChatAdapter extends RecyclerView.Adapter {

    /**
     * Null until setLisetData first runs; readers treat null as empty.
     */
    private List<Team> listData;
    private Context mContext;
    /**
     * Fixed at construction; controls both the check image's visibility and what a tap does.
     */
    private boolean mSelectedMode;

    public GroupChatAdapter(Context context,boolean selectMode) {
        mContext = context;
        mSelectedMode  = selectMode ;
    }

    /**
     * Copies the teams into the adapter's own list and redraws everything.
     */
    public void setLisetData(List<Team> data) {
        if (listData == null) {
            listData = new ArrayList<>();
        }
        listData.clear();
        listData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHoler(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_group_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (listData == null || position >= listData.size()) {
            return;
        }
        Team team = listData.get(position);
        // A null entry leaves the holder as it was, with no views updated.
        if (team == null) {
            return;
        }
        bindData((GroupViewHoler) holder, team, position);
    }

    private void bindData(GroupViewHoler holer, Team team, int position) {

        // Starts the asynchronous avatar load first; the rest of the row is filled without waiting
        // for it.
        loadGroupAvatar(holer,team,position);

        if (!TextUtils.isEmpty(team.getName())) {
            holer.tvGroupName.setText(team.getName());
        } else {
            holer.tvGroupName.setText("");
        }

        // The divider is hidden on the last row only.
        if (position == listData.size() - 1) {
            holer.viewBottom.setVisibility(View.GONE);
        } else {
            holer.viewBottom.setVisibility(View.VISIBLE);
        }
        holer.imgSelect.setVisibility(mSelectedMode ? View.VISIBLE : View.GONE);
        if (mContext instanceof SelectContactsActivity) {
            SelectContactsActivity selectContactsActivity = (SelectContactsActivity) mContext;
            // A team counts as selected when its id is in the activity's selected list.
            holer.imgSelect.setSelected(selectContactsActivity.indexOfSelectedContacts(team.getId()) >= 0);
        }
        holer.layoutItem.setOnClickListener(view -> {
            if(mSelectedMode){
                // Deselecting needs no activity lookup. Selecting needs the activity to check the
                // limit, so outside SelectContactsActivity a tap on an unselected row does
                // nothing.
                if (holer.imgSelect.isSelected()) {
                    holer.imgSelect.setSelected(false);
                    EventBus.getDefault().post(new SelectedContactsEvent(makeSelectedContactsBean(team), false));
                } else if(mContext instanceof SelectContactsActivity) {
                    SelectContactsActivity selectContactsActivity = (SelectContactsActivity) mContext;
                    // For example, with a maximum of 9 and 9 already chosen, the row stays
                    // unselected and a toast shows the limit.
                    if (selectContactsActivity.getSelectedContactsSize() < selectContactsActivity.getMaxSelectedCount()) {
                        holer.imgSelect.setSelected(true);
                        EventBus.getDefault().post(new SelectedContactsEvent(makeSelectedContactsBean(team), true));
                    } else {
                        ToastUtils.showShortToast(mContext, "最多只能选择" + selectContactsActivity.getMaxSelectedCount() + "个联系人");
                    }
                }

            }else {
                NimUIKit.startTeamSession(mContext, team.getId());
            }
        });
    }

    private void loadGroupAvatar(GroupViewHoler viewHolder, Team team,int position){
        // The team id tag marks which team this holder is showing, so the callback can tell
        // whether the holder has since been rebound.
        viewHolder.itemView.setTag(team.getId());
        NIMClient.getService(TeamService.class).queryMemberList(team.getId()).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> teamMembers,Throwable throwable) {
                // Drops the result unless the query succeeded with code 200 and the holder still
                // shows this team. Without the tag check, a late reply could draw one group's
                // avatar over another row.
                if (code == 200 && team.getId().equals(viewHolder.itemView.getTag())) {
                    // at most four member avatars are combined into the group avatar
                    List<String> list = new ArrayList<>();
                    // Collects avatars in member order and stops once it has four. Members whose
                    // user info comes back null are skipped. For example, with six members where
                    // the second has no info, the avatars of members 1, 3, 4 and 5 are used.
                    for (int memberIndex =0; memberIndex < teamMembers.size();memberIndex++) {
                        TeamMember member = teamMembers.get(memberIndex);
                        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(member.getAccount());
                        if (userInfo != null) {
                            list.add(userInfo.getAvatar());
                        }
                        if(list.size() == 4){
                            break;
                        }
                    }
                    String[] urlArray = list.toArray(new String[list.size()]);

                    // Draws the collected URLs into the row's image as one combined bitmap, with
                    // the group placeholder shown for the image.
                    CombineBitmap.init(mContext)
                            .setLayoutManager(new WechatLayoutManager())
                            .setSize(50)
                            .setGap(1)
                            .setGapColor(Color.parseColor("#F6F6F6"))
                            .setPlaceholder(R.drawable.nim_avatar_group)
                            .setUrls(urlArray)
                            .setImageView(viewHolder.image)
                            .build();
                }
            }
        });
    }

    /**
     * Builds a team-type selection entry with only the team id and name; no avatar or company
     * details are set.
     */
    private SelectedContactsBean makeSelectedContactsBean(Team team){
        SelectedContactsBean selectedContactsBean = new SelectedContactsBean();
        selectedContactsBean.setYxAccount(team.getId());
        selectedContactsBean.setUserName(team.getName());
        selectedContactsBean.setSessionType(SessionTypeEnum.Team);
        return selectedContactsBean;
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class.
     */
    static class GroupViewHoler extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_item)
        RelativeLayout layoutItem;
        @BindView(R.id.image_group)
        RoundImageView image;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.view_bottom)
        View viewBottom;
        @BindView(R.id.img_select)
        ImageView imgSelect;

        public GroupViewHoler(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
