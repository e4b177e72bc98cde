// Stand-in for the NetEase IM SDK's LocationAttachment (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.attachment;

public class LocationAttachment implements MsgAttachment {
    private String address;

    public String getAddress() { return address; }

    @Override
    public String toJson(boolean send) { return com.alibaba.fastjson.JSON.toJSONString(java.util.Collections.singletonMap("address", address)); }
}
