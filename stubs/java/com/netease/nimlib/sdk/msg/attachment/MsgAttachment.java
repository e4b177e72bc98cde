// Stand-in for the NetEase IM SDK's MsgAttachment (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment extends java.io.Serializable {
    /** The attachment as the text the IM stores and sends. */
    String toJson(boolean send);
}
