// Stand-in for the NetEase IM SDK's SystemMessageStatus (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init, passed, declined
}
