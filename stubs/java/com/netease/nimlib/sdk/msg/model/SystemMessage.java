// Stand-in for the NetEase IM SDK's SystemMessage (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

public class SystemMessage implements java.io.Serializable {
    private final long messageId;
    private final SystemMessageType type;
    private final String fromAccount;
    private final Object attachObject;
    private SystemMessageStatus status = SystemMessageStatus.init;
    private boolean unread = true;

    public SystemMessage(long messageId, SystemMessageType type, String fromAccount, Object attachObject) {
        this.messageId = messageId;
        this.type = type;
        this.fromAccount = fromAccount;
        this.attachObject = attachObject;
    }

    public long getMessageId() { return messageId; }

    public SystemMessageType getType() { return type; }

    public String getFromAccount() { return fromAccount; }

    public Object getAttachObject() { return attachObject; }

    public SystemMessageStatus getStatus() { return status; }

    public void setStatus(SystemMessageStatus status) { this.status = status; }

    /**
     * Always true in this stub, which has no setUnread, unlike the SDK's SystemMessage, which has
     * one.
     */
    public boolean isUnread() { return unread; }
}
