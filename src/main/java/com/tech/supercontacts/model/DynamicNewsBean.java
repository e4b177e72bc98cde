/*
 * Plain mutable holder of seven String fields, each with a getter and setter. Unlike DynamicBean
 * it does not implement Serializable, so writing it with Java serialization throws
 * NotSerializableException.
 */
package com.tech.supercontacts.model;

public class DynamicNewsBean {
    private String postmsgid;
    private String cjsj;
    private String userid;
    /**
     * userid and plrid are separate fields that the bean never compares or links.
     */
    private String plrid;
    private String xm;
    /**
     * encodeFbwznr is stored and returned exactly as given; no encoding or decoding happens in
     * this class.
     */
    private String encodeFbwznr;
    private String tpurl;

    public void setEncodeFbwznr(String encodeFbwznr) {
        this.encodeFbwznr = encodeFbwznr;
    }

    public String getEncodeFbwznr() {
        return encodeFbwznr;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPlrid() {
        return plrid;
    }

    public void setPlrid(String plrid) {
        this.plrid = plrid;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getTpurl() {
        return tpurl;
    }

    public void setTpurl(String tpurl) {
        this.tpurl = tpurl;
    }

    public String getPostmsgid() {
        return postmsgid;
    }

    public void setPostmsgid(String postmsgid) {
        this.postmsgid = postmsgid;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }
}
