// Stand-in for the NetEase IM SDK's TeamMessageNotifyTypeEnum (in-memory IM in the process)
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Mute
}
