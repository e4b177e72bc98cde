/*
 * Carries an adapter position, an isFormLifeToWork flag and a NimUserInfo record, all set by the
 * constructor with no setters afterwards.
 */
package com.tech.supercontacts.events;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UpdateContactsType {
    private boolean isFormLifeToWork;
    private int mAdapterPosition;
    private NimUserInfo mNimUserInfo;

    /**
     * adapterPosition is not range-checked; a stale or negative index is passed on unchanged.
     */
    public UpdateContactsType(int adapterPosition, boolean isFormLifeToWork, NimUserInfo nimUserInfo) {
        mAdapterPosition = adapterPosition;
        this.isFormLifeToWork = isFormLifeToWork;
        mNimUserInfo = nimUserInfo;
    }

    public NimUserInfo getNimUserInfo() {
        return mNimUserInfo;
    }

    public boolean isFormLifeToWork() {
        return isFormLifeToWork;
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }
}
