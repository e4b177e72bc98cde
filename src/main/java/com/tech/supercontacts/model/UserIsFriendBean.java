package com.tech.supercontacts.model;

/**
 * Data of the friend check: isFriend is "1" when the two users are friends.
 */
public class UserIsFriendBean {
    private String isFriend;

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }
}
