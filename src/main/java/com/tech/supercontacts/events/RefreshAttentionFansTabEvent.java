package com.tech.supercontacts.events;

/**
 * Total of a follows (type 1) or fans (type 2) list, for its tab title.
 */
public class RefreshAttentionFansTabEvent {
    private int count;
    private int type;

    public RefreshAttentionFansTabEvent(int count, int type) {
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
