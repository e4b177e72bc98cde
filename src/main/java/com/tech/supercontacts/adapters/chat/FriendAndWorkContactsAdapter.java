/*
 * Binds NIM user records into contact rows for a SimpleListAdapter, reading company, position and
 * userid from each record's extension map. The adapter works in one of two modes, fixed at
 * construction. In select mode a tap toggles the row's check image and posts a
 * SelectedContactsEvent on the default EventBus. The toggle is limited by the hosting
 * SelectContactsActivity's maximum, and contacts already in its team are locked. Outside select
 * mode a tap opens the contact's card detail, and a long press opens a three-item menu whose
 * chosen index is passed to the OnMenuItemClickListener.
 */
package com.tech.supercontacts.adapters.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseListViewHolder;
import com.tech.supercontacts.base.SimpleListAdapter;
import com.tech.supercontacts.events.SelectedContactsEvent;
import com.tech.supercontacts.model.SelectedContactsBean;
import com.tech.supercontacts.ui.activity.chat.SelectContactsActivity;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.ui.widget.dialogs.CommonMenuDialog;
import com.tech.supercontacts.utils.ToastUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class FriendAndWorkContactsAdapter extends SimpleListAdapter<NimUserInfo> {

    private OnMenuItemClickListener mOnMenuItemClickListener;
    private boolean mSelectMode;
    /**
     * A value of 1 picks the first set of menu labels; any other value picks the second.
     */
    private int mFriendType;

    public FriendAndWorkContactsAdapter(Context context, OnMenuItemClickListener listener, boolean selectMode, int friendType) {
        super(context, R.layout.item_list_friend_and_work_contacts_view);
        mSelectMode = selectMode;
        mFriendType = friendType;
        mOnMenuItemClickListener = listener;
    }

    @Override
    protected void bindData(BaseListViewHolder holder, NimUserInfo data, int position) {

        String account = data.getAccount();

        holder.setText(R.id.txt_user_name, data.getName());
        // Extension values are stored as Objects and cast to String here; a missing key gives null
        // text.
        holder.setText(R.id.txt_company, (String) data.getExtensionMap().get("company"));
        holder.showCircleImage(mContext, R.id.img_avatar, data.getAvatar());
        holder.setText(R.id.txt_position, (String) data.getExtensionMap().get("position"));
        ImageView selectImage = (ImageView) holder.findViewById(R.id.img_select);
        selectImage.setVisibility(mSelectMode ? View.VISIBLE : View.GONE);
        // Selection state is read back from the activity on every bind, so recycled rows show the
        // current choice instead of a stale one.
        if (mContext instanceof SelectContactsActivity) {
            SelectContactsActivity selectContactsActivity = (SelectContactsActivity) mContext;
            // A row shows as selected if it is already in the activity's selected list or is
            // already a member of the team being edited.
            selectImage.setSelected(selectContactsActivity.indexOfSelectedContacts(data.getAccount()) >= 0 || (selectContactsActivity.getTeamMembers() != null && selectContactsActivity.getTeamMembers().contains(account)));
        }
        holder.itemView.setOnLongClickListener(view -> {
            if (!mSelectMode) {
                // The listener gets the menu index, 0 to 2, along with a fresh
                // SelectedContactsBean and the row position.
                new CommonMenuDialog(mContext).addMenuData(mFriendType == 1 ? Arrays.asList("转移至工作", "发送该名片", "删除好友") : Arrays.asList("转移至生活", "发送该名片", "删除好友")).setOnDialogItemClickListener((index, items) -> {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onMenuItemClick(index, makeSelectedContactsBean(data), position);
                    }
                }).show();
            }
            // In select mode the long press stays unconsumed, so the click listener can still
            // run when the finger is released.
            return !mSelectMode;
        });
        holder.itemView.setOnClickListener(view -> {
            if (mSelectMode) {
                if (mContext instanceof SelectContactsActivity) {
                    SelectContactsActivity selectContactsActivity = ((SelectContactsActivity) mContext);
                    // Existing team members cannot be toggled; the tap is ignored.
                    if (selectContactsActivity.getTeamMembers() != null && selectContactsActivity.getTeamMembers().contains(account)) {
                        return;
                    }
                    if (selectImage.isSelected()) {
                        selectImage.setSelected(false);
                        EventBus.getDefault().post(new SelectedContactsEvent(makeSelectedContactsBean(data), false));
                    } else {
                        // New selections stop at the activity's limit. For example, with a maximum
                        // of 9 and 9 already chosen, the check image stays off and a toast shows
                        // the limit instead.
                        if (selectContactsActivity.getSelectedContactsSize() < selectContactsActivity.getMaxSelectedCount()) {
                            selectImage.setSelected(true);
                            EventBus.getDefault().post(new SelectedContactsEvent(makeSelectedContactsBean(data), true));
                        } else {
                            ToastUtils.showShortToast(mContext, "最多只能选择" + selectContactsActivity.getMaxSelectedCount() + "个联系人");
                        }
                    }
                }
            } else {
                CardDetailActivity.intentCardDetail(mContext, (String) data.getExtensionMap().get("userid"));
            }
        });
    }

    /**
     * Converts a NIM user into a one-to-one (P2P) selection entry, copying the account, avatar,
     * name and the three extension fields.
     */
    private SelectedContactsBean makeSelectedContactsBean(NimUserInfo nimUserInfo) {
        SelectedContactsBean selectedContactsBean = new SelectedContactsBean();
        selectedContactsBean.setYxAccount(nimUserInfo.getAccount());
        selectedContactsBean.setHeadImage(nimUserInfo.getAvatar());
        selectedContactsBean.setUserName(nimUserInfo.getName());
        selectedContactsBean.setSessionType(SessionTypeEnum.P2P);
        selectedContactsBean.setPosition((String) nimUserInfo.getExtensionMap().get("position"));
        selectedContactsBean.setUserId((String) nimUserInfo.getExtensionMap().get("userid"));
        selectedContactsBean.setCompany((String) nimUserInfo.getExtensionMap().get("company"));
        return selectedContactsBean;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int menuIndex, SelectedContactsBean contactData, int position);
    }
}
