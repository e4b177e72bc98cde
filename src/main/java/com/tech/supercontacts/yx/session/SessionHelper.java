/*
 * Registers the app's view holders for card and post attachments, so those messages are drawn by
 * the app's own rows. It then builds one title-bar button for one-to-one sessions and one for team
 * sessions, and hands both customizations to NimUIKit as the common ones.
 */
package com.tech.supercontacts.yx.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.chat.GroupChatDetailActivity;
import com.tech.supercontacts.ui.widget.popupwindows.MessageWindowMenuPopupWindow;
import com.tech.supercontacts.utils.customMessage.CardMessageAttachment;
import com.tech.supercontacts.utils.customMessage.DynamicMessageAttachment;
import com.tech.supercontacts.utils.customMessage.MsgViewHolderCardInformation;
import com.tech.supercontacts.utils.customMessage.MsgViewHolderDynamic;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Session window set-up: the card and post messages are shown by the app's own view holders; the
 * title bar offers the chat menu (P2P) and the group details (team).
 */
public class SessionHelper {

    public static void init() {
        NimUIKit.registerMsgItemViewHolder(CardMessageAttachment.class, MsgViewHolderCardInformation.class);
        NimUIKit.registerMsgItemViewHolder(DynamicMessageAttachment.class, MsgViewHolderDynamic.class);
        // The two customizations are separate objects, so each session kind keeps its own button
        // list and icon.
        SessionCustomization p2p = new SessionCustomization(), team = new SessionCustomization();
        // Collections.singletonList is fixed-size, so it is copied into an ArrayList to give a
        // list that can still be changed.
        p2p.buttons = new ArrayList<>(Collections.singletonList(new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                // Opens the chat menu below the tapped button, passing the session id as the
                // contact id.
                new MessageWindowMenuPopupWindow(context).setContactId(sessionId).showAsDropDown(view);
            }
        }));
        team.buttons = new ArrayList<>(Collections.singletonList(new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                // In a team session the session id is the team id, which opens the group detail
                // screen.
                GroupChatDetailActivity.intentGroupChatDetail(context, sessionId);
            }
        }));
        // The icon is set through get(0) because each list was built with exactly one button.
        p2p.buttons.get(0).iconId = R.drawable.icon_menu;
        team.buttons.get(0).iconId = R.drawable.icon_more;
        NimUIKit.setCommonP2PSessionCustomization(p2p);
        NimUIKit.setCommonTeamSessionCustomization(team);
    }
}
