package com.tech.supercontacts.events;

/**
 * A custom notification from the server: type "2" new fans, "3" new posts of followed users,
 * "5" new comments; msgCount is the number that came with it.
 */
public class CustomNotifyEvent {
    private String type;
    private String msgCount;

    public CustomNotifyEvent(String type, String msgCount) {
        this.type = type;
        this.msgCount = msgCount;
    }

    public String getType() {
        return type;
    }

    public String getMsgCount() {
        return msgCount;
    }
}
