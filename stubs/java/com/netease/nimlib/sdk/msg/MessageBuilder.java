// Stand-in for the NetEase IM SDK's MessageBuilder (in-memory IM in the process)
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new NimCloud.Msg(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new NimCloud.Msg(sessionId, sessionType, MsgTypeEnum.custom, null, attachment);
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude, double longitude, String address) {
        LocationAttachment location = new LocationAttachment();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAddress(address);
        return new NimCloud.Msg(sessionId, sessionType, MsgTypeEnum.location, null, location);
    }

    /** A new message with the content of another, for another session. */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        return new NimCloud.Msg(sessionId, sessionType, message.getMsgType(), message.getContent(), message.getAttachment());
    }

    /** An anchor for history queries: a message of the session at the given time (0 = now). */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        NimCloud.Msg anchor = new NimCloud.Msg(sessionId, sessionType, MsgTypeEnum.text, null, null);
        anchor.time = time == 0 ? Long.MAX_VALUE : time;
        return anchor;
    }
}
