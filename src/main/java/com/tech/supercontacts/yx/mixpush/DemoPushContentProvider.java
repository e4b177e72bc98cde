package com.tech.supercontacts.yx.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tech.supercontacts.utils.customMessage.CardMessageAttachment;
import com.tech.supercontacts.utils.customMessage.DynamicMessageAttachment;

import java.util.Map;

/**
 * Push texts for the app's custom messages, the same labels the chat list shows; other messages
 * keep the IM's own push text.
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof CardMessageAttachment) {
            return "[名片]";
        } else if (attachment instanceof DynamicMessageAttachment) {
            return "[动态]";
        }
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        return null;
    }
}
