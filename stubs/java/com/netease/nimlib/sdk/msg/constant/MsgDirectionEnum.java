// Stand-in for the NetEase IM SDK's MsgDirectionEnum (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
