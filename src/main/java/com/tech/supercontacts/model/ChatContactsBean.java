/*
 * Mutable holder of a boolean select flag plus eight String fields, each with a plain getter and
 * setter and no validation.
 */
package com.tech.supercontacts.model;

public class ChatContactsBean {

    /**
     * The only non-String field; a new instance starts with false, while every String field starts
     * null.
     */
    private boolean select;
    private String friendid;
    private String hyid;
    private String tpurl;
    private String userid;
    private String xm;
    private String zy_mc;
    private String zyrz_zt;
    private String zzgsmc;

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes the flag on this same object, so any list holding the instance sees the new value
     * without being rebuilt.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZzgsmc() {
        return zzgsmc;
    }

    public void setZzgsmc(String zzgsmc) {
        this.zzgsmc = zzgsmc;
    }

    public String getZy_mc() {
        return zy_mc;
    }

    public void setZy_mc(String zy_mc) {
        this.zy_mc = zy_mc;
    }

    public String getZyrz_zt() {
        return zyrz_zt;
    }

    public void setZyrz_zt(String zyrz_zt) {
        this.zyrz_zt = zyrz_zt;
    }

    public String getTpurl() {
        return tpurl;
    }

    public void setTpurl(String tpurl) {
        this.tpurl = tpurl;
    }

    /**
     * friendid and userid are separate fields; nothing here keeps them consistent, so each must be
     * set on its own.
     */
    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }
}
