package com.tech.supercontacts.events;

/**
 * Number of friend requests not yet seen, for the contacts badge.
 */
public class NewFriendAddMsgEvent {
    private int count;

    public NewFriendAddMsgEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
