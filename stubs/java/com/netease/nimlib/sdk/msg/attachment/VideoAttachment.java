// Stand-in for the NetEase IM SDK's VideoAttachment (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment implements MsgAttachment {
    private String thumbUrl;

    public String getThumbUrl() { return thumbUrl; }

    @Override
    public String toJson(boolean send) { return com.alibaba.fastjson.JSON.toJSONString(java.util.Collections.singletonMap("thumbUrl", thumbUrl)); }
}
