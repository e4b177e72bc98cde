// Stand-in for the NetEase IM SDK's MsgAttachmentParser (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser extends java.io.Serializable {
    /** Turns stored attachment text back into an attachment. */
    MsgAttachment parse(String attach);
}
