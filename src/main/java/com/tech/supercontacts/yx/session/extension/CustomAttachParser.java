/*
 * Rebuilds a custom attachment from its stored JSON text. It reads "type", creates the matching
 * subclass, and lets that subclass fill itself from the "data" object.
 */
package com.tech.supercontacts.yx.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.tech.supercontacts.utils.customMessage.CardMessageAttachment;
import com.tech.supercontacts.utils.customMessage.DynamicMessageAttachment;

/**
 * Turns the stored text of a custom attachment back into the attachment of its type.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * These numbers must match the "type" values that CustomAttachment.toJson writes, or stored
     * messages would map to the wrong class.
     */
    public static final int TYPE_GUESS = 1;
    public static final int TYPE_CARD = 2;
    public static final int TYPE_DYNAMIC = 3;

    /**
     * Null for a type this app does not know.
     */
    @Override
    public MsgAttachment parse(String json) {
        JSONObject object = JSON.parseObject(json);
        CustomAttachment attachment;
        // fastjson's getIntValue gives 0 for a missing type. No case matches 0, so such text falls
        // to default and yields null.
        switch (object.getIntValue("type")) {
            case TYPE_GUESS:
                attachment = new GuessAttachment();
                break;
            case TYPE_CARD:
                attachment = new CardMessageAttachment();
                break;
            case TYPE_DYNAMIC:
                attachment = new DynamicMessageAttachment();
                break;
            default:
                return null;
        }
        // For example, {"type":3,"data":{...}} creates a DynamicMessageAttachment, which then
        // reads its own fields from "data".
        attachment.parseData(object.getJSONObject("data"));
        return attachment;
    }
}
