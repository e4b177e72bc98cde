// Stand-in for the NetEase IM SDK's VerifyType (in-memory IM in the process)
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
