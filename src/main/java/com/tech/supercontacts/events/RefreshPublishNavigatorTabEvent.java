package com.tech.supercontacts.events;

/**
 * Total of one kind of the user's posts, for its tab title; type is that tab's kind.
 */
public class RefreshPublishNavigatorTabEvent {
    private int count;
    private int type;

    public RefreshPublishNavigatorTabEvent(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
