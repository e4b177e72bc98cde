/*
 * Drives the chat window menu, which clears the local history of a one-to-one conversation or
 * toggles message notifications for that contact. setContactId must be called before any tap,
 * because both actions use the id it stores. The mute toggle also reads the notification flag that
 * setContactId caches, and the mute icon shows that flag.
 */
package com.tech.supercontacts.ui.widget.popupwindows;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;

/**
 * @description : 消息聊天窗口 点击菜单,设置聊天消息免打扰,清除聊天信息
 */

public class MessageWindowMenuPopupWindow extends AddFriendPopupWindow {
    private String mContactId;
    private ImageView imgMuteStatus;
    /**
     * Whether notifications are on for mContactId, read once in setContactId. The toggle does not
     * update it, so another setContactId call is needed to reflect the new state.
     */
    private boolean mNotice;

    public MessageWindowMenuPopupWindow setContactId(String contactId) {
        mContactId = contactId;
        // Reads the notify flag from the NIM friend service; true shows the mute icon and false
        // shows the already-muted icon.
        mNotice = NIMClient.getService(FriendService.class).isNeedMessageNotify(mContactId);
        if (imgMuteStatus != null) {
            if (mNotice) {
                imgMuteStatus.setImageResource(R.drawable.icon_chat_room_mute);
            } else {
                imgMuteStatus.setImageResource(R.drawable.icon_chat_room_has_mute);
            }
        }
        return this;
    }

    public MessageWindowMenuPopupWindow(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_message_window_menu_view;
    }

    @Override
    protected void initView(View view) {
        LinearLayout layoutClearMsg = view.findViewById(R.id.layout_clear_msg);
        layoutClearMsg.setOnClickListener(v -> {
            dismiss();
            CommonMessageDialog dialog = new CommonMessageDialog(mContext);
            dialog.setMessage("是否清除本地聊天记录").setOnDialogItemClickListener((which, text) -> {
                // Only choice 1 clears. After the P2P history is wiped locally, other open message
                // lists for this contact are told to drop the messages they display.
                if (which == 1) {
                    NIMClient.getService(MsgService.class).clearChattingHistory(mContactId, SessionTypeEnum.P2P);
                    //通知到其他窗口
                    MessageListPanelHelper.getInstance().notifyClearMessages(mContactId);
                }
            }).show();
        });
        LinearLayout layoutMuteStatus = view.findViewById(R.id.layout_setting_mute);
        imgMuteStatus = view.findViewById(R.id.img_mute_status);
        layoutMuteStatus.setOnClickListener(v -> {
            // Writes the opposite of the cached flag, so the tap mutes when mNotice is true and
            // unmutes when it is false.
            if (mNotice) {
                NIMClient.getService(FriendService.class).setMessageNotify(mContactId, false);
            } else {
                NIMClient.getService(FriendService.class).setMessageNotify(mContactId, true);
            }
            dismiss();
        });

        setOnDismissListener(this);
    }
}
