/*
 * Carries a comment or praise change at a list position. The constructor sets all three fields,
 * and after that only getters follow, so the values never change.
 */
package com.tech.supercontacts.events;

public class NotifyCommentOrPraiseEvent {
    public static final int EVENT_TYPE_COMMENT = 1;
    public static final int EVENT_TYPE_PRAISE = 2;
    private int mEventType;
    private int mTargetPosition;
    private boolean isAdd;

    public int getTargetPosition() {
        return mTargetPosition;
    }

    /**
     * eventType is stored without a check, so values other than 1 or 2 pass through unchanged.
     */
    public NotifyCommentOrPraiseEvent(int eventType, int targetPosition, boolean isAdd) {
        mEventType = eventType;
        mTargetPosition = targetPosition;
        this.isAdd = isAdd;
    }

    public int getEventType() {
        return mEventType;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
