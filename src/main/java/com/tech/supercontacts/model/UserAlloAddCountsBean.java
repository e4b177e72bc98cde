package com.tech.supercontacts.model;

/**
 * Data of the daily add-friend allowance.
 */
public class UserAlloAddCountsBean {
    /** Friend requests still allowed today. */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
