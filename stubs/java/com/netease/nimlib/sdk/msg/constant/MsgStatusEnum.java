// Stand-in for the NetEase IM SDK's MsgStatusEnum (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail
}
