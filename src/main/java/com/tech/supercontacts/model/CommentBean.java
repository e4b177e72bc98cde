/*
 * Mutable holder of twelve String fields, including a parent and parentName pair, each exposed
 * through a plain getter and setter with no checks or derived values.
 */
package com.tech.supercontacts.model;

public class CommentBean {

    private String cjsj;
    private String commentid;
    private String plnr;
    private String plrid;
    private String plrq;
    private String plsj;
    private String postmsgid;
    private String txurl;
    private String xm;
    private String zyrz_zt;
    //父评论信息
    private String parent;
    /**
     * parentName is independent of parent: either can be set without the other, and both remain
     * null on a comment where they were never set.
     */
    private String parentName;

    public String getZyrz_zt() {
        return zyrz_zt;
    }

    public void setZyrz_zt(String zyrz_zt) {
        this.zyrz_zt = zyrz_zt;
    }

    /**
     * Stores parent as given; an empty string and null are kept distinct, so a check for a missing
     * parent must handle both.
     */
    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getParent() {
        return parent;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentName() {
        return parentName;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getPlnr() {
        return plnr;
    }

    public void setPlnr(String plnr) {
        this.plnr = plnr;
    }

    public String getPlrid() {
        return plrid;
    }

    public void setPlrid(String plrid) {
        this.plrid = plrid;
    }

    /**
     * plrq, plsj and cjsj are separate Strings that the bean never combines, compares or parses.
     */
    public String getPlrq() {
        return plrq;
    }

    public void setPlrq(String plrq) {
        this.plrq = plrq;
    }

    public String getPlsj() {
        return plsj;
    }

    public void setPlsj(String plsj) {
        this.plsj = plsj;
    }

    /**
     * postmsgid is stored as text, so matching a comment to its post needs equals on this String,
     * not ==.
     */
    public String getPostmsgid() {
        return postmsgid;
    }

    public void setPostmsgid(String postmsgid) {
        this.postmsgid = postmsgid;
    }

    public String getTxurl() {
        return txurl;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

}
