// Stand-in for the NetEase IM SDK's SessionTypeEnum (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
