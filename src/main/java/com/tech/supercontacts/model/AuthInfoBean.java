/*
 * Plain mutable holder of thirteen String fields, each with a getter and setter that store and
 * return the value unchanged. Nothing is validated or derived, so every field stays null until it
 * is set.
 */
package com.tech.supercontacts.model;

public class AuthInfoBean {

    private String anthenStatus;
    private String authenid;
    private String authenperid;
    private String byqrid;
    private String clsj;
    private String clzt;
    private String company;
    private String position;
    private String txurl;
    private String userid;
    private String username;
    private String yqnr;
    private String yqsj;

    public String getAnthenStatus() {
        return anthenStatus;
    }

    public void setAnthenStatus(String anthenstatus) {
        this.anthenStatus = anthenstatus;
    }

    public String getAuthenid() {
        return authenid;
    }

    /**
     * The parameter name's capitalisation differs from the field, but the value is assigned to
     * authenid as is.
     */
    public void setAuthenid(String AuthenID) {
        this.authenid = AuthenID;
    }

    public String getAuthenperid() {
        return authenperid;
    }

    /**
     * Same pattern: the mixed-case parameter is stored in the lowercase authenperid field.
     */
    public void setAuthenperid(String AuthenPerID) {
        this.authenperid = AuthenPerID;
    }

    public String getByqrid() {
        return byqrid;
    }

    /**
     * BYQRID is stored unchanged in byqrid; no trimming or case change happens.
     */
    public void setByqrid(String BYQRID) {
        this.byqrid = BYQRID;
    }

    /**
     * clsj and the other String fields are returned exactly as set, so callers must handle null
     * before use.
     */
    public String getClsj() {
        return clsj;
    }

    public void setClsj(String clsj) {
        this.clsj = clsj;
    }

    public String getClzt() {
        return clzt;
    }

    public void setClzt(String clzt) {
        this.clzt = clzt;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTxurl() {
        return txurl;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * userid is a String, not a number, so comparisons against other ids should use equals rather
     * than ==.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getYqnr() {
        return yqnr;
    }

    public void setYqnr(String yqnr) {
        this.yqnr = yqnr;
    }

    public String getYqsj() {
        return yqsj;
    }

    public void setYqsj(String yqsj) {
        this.yqsj = yqsj;
    }
}
