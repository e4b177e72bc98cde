/*
 * Shows a team's members as avatar-and-name tiles, followed by an add-member tile and, only when
 * the current user owns the team, a delete-member tile. getItemCount and bindData share one
 * position layout: member rows first, then add, then delete. Member names and avatars are looked
 * up from the SDK's UserService by account each time a row is bound. Changing the owner flag
 * changes the item count, so the list has to be refreshed afterwards for the delete tile to appear
 * or vanish.
 */
package com.tech.supercontacts.adapters.chat;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseRecyclerViewHolder;
import com.tech.supercontacts.base.SimpleRecyclerAdapter;
import com.tech.supercontacts.ui.activity.chat.SelectContactsActivity;
import com.tech.supercontacts.ui.activity.chat.SelectTeamMemberActivity;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupChatMemberAdapter extends SimpleRecyclerAdapter<TeamMember> {

    /**
     * Owner flag; only when true is the trailing delete tile counted and bound.
     */
    private boolean isMySelfOwner;
    /**
     * Team id handed to the delete-member screen.
     */
    private String mTeamId;

    public GroupChatMemberAdapter(Context context, String teamId) {
        super(context, R.layout.item_recycler_group_chat_member_view);
        mTeamId = teamId;
    }

    public void setMySelfOwner(boolean mySelfOwner) {
        isMySelfOwner = mySelfOwner;
    }

    @Override
    public int getItemCount() {
        // Member rows, plus one add tile, plus a delete tile for the owner. Example: 5 members and
        // owner gives 7 items, with positions 0–4 as members, 5 as add and 6 as delete; a
        // non-owner gets 6 items.
        return super.getItemCount() + 1 + (isMySelfOwner ? 1 : 0);
    }

    /**
     * Collects current member accounts in list order for the contact picker, returning an empty
     * list when there is no data.
     */
    private List<String> createTeamMembers() {
        List<String> accounts = new ArrayList<>();
        if (mArrayData != null && mArrayData.size() > 0) {
            for (int i = 0; i < mArrayData.size(); i++) {
                accounts.add(mArrayData.get(i).getAccount());
            }
        }
        return accounts;
    }

    @Override
    public void bindData(@NonNull BaseRecyclerViewHolder itemHolder, TeamMember teamMember, int position) {
        if (mArrayData != null) {
            TextView txt_team_name = itemHolder.findViewById(R.id.txt_team_name);
            // Positions below the member count are real members; the next one or two positions are
            // the action tiles that getItemCount adds.
            if (position < mArrayData.size()) {
                // Made visible again because a recycled holder may last have shown an action tile
                // with a hidden label.
                txt_team_name.setVisibility(View.VISIBLE);
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(teamMember.getAccount());
                // When no user info is returned, the avatar and name are cleared.
                if (userInfo != null) {
                    itemHolder.showCircleImage(mContext, R.id.img_avatar, userInfo.getAvatar());
                    itemHolder.setText(R.id.txt_team_name, userInfo.getName());
                } else {
                    itemHolder.showCircleImage(mContext, R.id.img_avatar, null);
                    itemHolder.setText(R.id.txt_team_name, "");
                }
                // The listener is replaced on every bind so a recycled holder never keeps an old
                // target; the click does nothing without user info or an extension map.
                itemHolder.itemView.setOnClickListener(v -> {
                    if (userInfo != null && userInfo.getExtensionMap() != null) {
                        CardDetailActivity.intentCardDetail(mContext, (String) userInfo.getExtensionMap().get("userid"));
                    }
                });
            } else if (position == mArrayData.size()) { //添加成员
                txt_team_name.setVisibility(View.INVISIBLE);
                ((ImageView) itemHolder.findViewById(R.id.img_avatar)).setImageResource(R.drawable.icon_add_member);
                itemHolder.itemView.setOnClickListener(v -> {
                    // mContext must be an Activity for this cast; the picker gets the current
                    // accounts and is started for a result with request code 9.
                    SelectContactsActivity.startSelectContactsForResult((Activity) mContext, createTeamMembers(), 9);
                });
            } else if (position == mArrayData.size() + 1) { //删除成员
                txt_team_name.setVisibility(View.INVISIBLE);
                ((ImageView) itemHolder.findViewById(R.id.img_avatar)).setImageResource(R.drawable.icon_delete_member);
                itemHolder.itemView.setOnClickListener(v -> {
                    // Opens member selection in delete mode for this team.
                    SelectTeamMemberActivity.intentSelectTeamMember(mContext, SelectTeamMemberActivity.TYPE_DELETE_TEAM_MEMBER, mTeamId);
                });
            }


        }
    }
}
