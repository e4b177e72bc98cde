package com.tech.supercontacts.yx.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A custom message attachment, stored by the IM as {"type": type, "data": {...}};
 * CustomAttachParser reads it back.
 */
public abstract class CustomAttachment implements MsgAttachment {

    private final int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    protected abstract JSONObject packData();

    protected abstract void parseData(JSONObject data);

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("data", packData());
        return json.toJSONString();
    }
}
