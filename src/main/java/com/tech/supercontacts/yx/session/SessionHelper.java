package com.tech.supercontacts.yx.session;

import com.netease.nim.uikit.api.NimUIKit;
import com.tech.supercontacts.utils.customMessage.CardMessageAttachment;
import com.tech.supercontacts.utils.customMessage.DynamicMessageAttachment;
import com.tech.supercontacts.utils.customMessage.MsgViewHolderCardInformation;
import com.tech.supercontacts.utils.customMessage.MsgViewHolderDynamic;

/**
 * Session window set-up: the card and post messages are shown by the app's own view holders.
 */
public class SessionHelper {

    public static void init() {
        NimUIKit.registerMsgItemViewHolder(CardMessageAttachment.class, MsgViewHolderCardInformation.class);
        NimUIKit.registerMsgItemViewHolder(DynamicMessageAttachment.class, MsgViewHolderDynamic.class);
    }
}
