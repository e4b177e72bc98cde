// Stand-in for the NetEase IM SDK's MsgTypeEnum (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, audio, video, location, custom, tip
}
