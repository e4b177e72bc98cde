/*
 * Holds one picked target. MainActivity.createTeam reads a list of these back from
 * SelectContactsActivity's result and turns it into a new team's members and name. SessionTypeEnum
 * is a Java enum and enums serialize, so the whole bean can go through an Intent as Serializable.
 */
package com.tech.supercontacts.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * A contact or team picked as a target (select, forward, send card): IM account, name, avatar,
 * session type, and for users their id, position and company.
 */
public class SelectedContactsBean implements Serializable {
    /**
     * createTeam sends every yxAccount as a member account, so this is the field a new team needs
     * from each pick.
     */
    private String yxAccount;
    /**
     * createTeam skips an empty userName when it builds the group name.
     */
    private String userName;
    private String headImage;
    private SessionTypeEnum sessionType;
    private String userId;
    private String position;
    private String company;

    public String getYxAccount() {
        return yxAccount;
    }

    public void setYxAccount(String yxAccount) {
        this.yxAccount = yxAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
