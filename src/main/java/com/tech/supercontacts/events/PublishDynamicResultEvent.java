/*
 * Pairs a publish success flag with an int type code, both fixed by the constructor and read back
 * through getters.
 */
package com.tech.supercontacts.events;

public class PublishDynamicResultEvent {

    private boolean isPublishSuccess;

    private int mDynamicType;

    public PublishDynamicResultEvent(boolean isSuccess, int type) {
        isPublishSuccess = isSuccess;
        mDynamicType=type;
    }

    public int getDynamicType() {
        return mDynamicType;
    }

    public boolean isPublishSuccess() {
        return isPublishSuccess;
    }
}
