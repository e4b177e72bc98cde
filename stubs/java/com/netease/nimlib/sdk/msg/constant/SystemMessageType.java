// Stand-in for the NetEase IM SDK's SystemMessageType (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    AddFriend
}
