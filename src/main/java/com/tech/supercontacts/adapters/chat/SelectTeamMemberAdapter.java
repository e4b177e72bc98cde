/*
 * Lists team members for selection. Either several members are picked, or, when the operate type
 * is TYPE_SELECT_TEAM_LEADER, a single new owner is picked after a confirmation. bindData reads
 * each member's cached profile from the NIM UserService, highlights the keyword in name, company
 * and position when the adapter shows search results, and restores the selection mark from the
 * hosting SelectTeamMemberActivity. Choices are reported through OnSelectTeamMemberListener, which
 * is set only when the constructor's context implements it.
 */
package com.tech.supercontacts.adapters.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.tech.supercontacts.ui.activity.chat.SelectTeamMemberActivity;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;

public class SelectTeamMemberAdapter extends SimpleRecyclerAdapter<TeamMember> {

    /**
     * Called with selected true for a confirmed owner choice, and with the new state of the mark
     * after a toggle.
     */
    public interface OnSelectTeamMemberListener {
        void onSelectTeamMember(TeamMember teamMember, boolean selected);
    }

    /**
     * Only when true is mKeyWord passed on for highlighting; otherwise the text is shown plain.
     */
    private boolean isSearchResult;
    private String mKeyWord;
    private OnSelectTeamMemberListener mOnSelectTeamMemberListener;
    /**
     * Compared with SelectTeamMemberActivity.TYPE_SELECT_TEAM_LEADER, both when a row is bound and
     * when it is clicked.
     */
    private int mOperateType;

    public SelectTeamMemberAdapter(Context context, int operateType, boolean isSearchResult) {
        super(context, R.layout.item_recycler_select_team_member_view);
        this.mOperateType = operateType;
        this.isSearchResult = isSearchResult;
        // If the context does not implement the listener, taps still toggle the mark but no choice
        // is reported.
        if (context instanceof OnSelectTeamMemberListener) {
            this.mOnSelectTeamMemberListener = (OnSelectTeamMemberListener) mContext;
        }
    }

    /**
     * Does not call notify, so a new keyword shows only on rows bound after this call.
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    /**
     * Returns null for an empty src, which clears the TextView. Matching is case-sensitive, and
     * only the first match is coloured with main_color: src "Acme Tech" with highlight "Tech"
     * gives start 5 and end 9.
     */
    private SpannableStringBuilder createSpannableStringBuilder(String src, String highlight) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        if (TextUtils.isEmpty(highlight)) {
            return new SpannableStringBuilder(src);
        }

        if (src.contains(highlight)) {
            SpannableStringBuilder style = new SpannableStringBuilder(src);
            int start = src.indexOf(highlight);
            int end = start + highlight.length();
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return style;
        } else {
            return new SpannableStringBuilder(src);
        }
    }

    @Override
    public void bindData(@NonNull BaseRecyclerViewHolder holder, TeamMember itemData, int position) {
        final UserService userService = NIMClient.getService(UserService.class);
        // Uses the user info already held by the messaging client. When none is held, the name,
        // company, position and avatar are cleared.
        final NimUserInfo userInfo = userService.getUserInfo(itemData.getAccount());
        if (userInfo != null) {
            TextView txtUserName = holder.findViewById(R.id.txt_user_name);
            TextView txtCompany = holder.findViewById(R.id.txt_company);
            TextView txtPosition = holder.findViewById(R.id.txt_position);
            txtUserName.setText(createSpannableStringBuilder(userInfo.getName(), isSearchResult ? mKeyWord : null));
            // Company and position come from the extension map; a missing key gives null, and null
            // text clears the field.
            txtCompany.setText(createSpannableStringBuilder((String) userInfo.getExtensionMap().get("company"), isSearchResult ? mKeyWord : null));
            txtPosition.setText(createSpannableStringBuilder((String) userInfo.getExtensionMap().get("position"), isSearchResult ? mKeyWord : null));
            // 头像
            holder.showCircleImage(mContext, R.id.img_avatar, userInfo.getAvatar());
        } else {
            ((TextView) holder.findViewById(R.id.txt_user_name)).setText(null);
            ((TextView) holder.findViewById(R.id.txt_company)).setText(null);
            ((TextView) holder.findViewById(R.id.txt_position)).setText(null);
            holder.showCircleImage(mContext, R.id.img_avatar, null);
        }
        final ImageView imgSelect = holder.findViewById(R.id.img_select);
        // TYPE_SELECT_TEAM_LEADER: transfer team ownership to the chosen member
        if (mOperateType == SelectTeamMemberActivity.TYPE_SELECT_TEAM_LEADER) {
            imgSelect.setVisibility(View.GONE);
        } else {
            imgSelect.setVisibility(View.VISIBLE);
            if (mContext instanceof SelectTeamMemberActivity) {
                // Restored from the activity's selection list on each bind, because a recycled row
                // would otherwise show the previous member's mark. Outside
                // SelectTeamMemberActivity the mark keeps the state the view already had.
                imgSelect.setSelected(((SelectTeamMemberActivity) mContext).indexOfSelectedTeamMember(itemData) >= 0);
            }
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOperateType == SelectTeamMemberActivity.TYPE_SELECT_TEAM_LEADER) {
                // userInfo is captured when the row is bound; if it was null, the confirmation
                // message has an empty name.
                final String nickName = userInfo != null ? userInfo.getName() : "";
                new CommonMessageDialog(mContext)
                        .setOnDialogItemClickListener((which, tag) -> {
                            // Only which == 1 forwards the member, and always with selected true;
                            // any other value does nothing.
                            if (which == 1 && mOnSelectTeamMemberListener != null) {
                                mOnSelectTeamMemberListener.onSelectTeamMember(itemData, true);
                            }
                        })
                        .setMessage("确定选择" + nickName + "为新群主，您将主动放弃群主身份？")
                        .show();
            } else {
                // Flips the mark, then reports the new state, so the listener sees true when a
                // member was added and false when removed.
                if (imgSelect.isSelected()) {
                    imgSelect.setSelected(false);
                } else {
                    imgSelect.setSelected(true);
                }
                if (mOnSelectTeamMemberListener != null) {
                    mOnSelectTeamMemberListener.onSelectTeamMember(itemData, imgSelect.isSelected());
                }
            }
        });
    }

}
