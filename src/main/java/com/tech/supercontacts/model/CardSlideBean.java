/*
 * Mutable holder of twenty-six String fields, mixing fields such as userid, xm and txurl with
 * commercial_ and advertising fields. Each field has a plain getter and setter. Nothing in the
 * class links content_type to which group of fields is filled, and no value is ever checked.
 */
package com.tech.supercontacts.model;

public class CardSlideBean {
    /**
     * Every field starts null and stays so until its setter runs; the getters never substitute
     * defaults.
     */
    private String csrq;

    private String dtzt;

    private String jl;

    private String jxdz_id;

    private String jxdz_mc;

    private String txurl;

    private String userid;

    private String xb;

    private String xm;

    private String yxl;

    private String zpsl;

    private String zy_mc;

    private String zyrz_zt;

    private String zzgsmc;

    /**
     * Stored as a String; converting it with Integer.parseInt throws NumberFormatException when it
     * is null or not numeric, so callers must guard the parse.
     */
    private String shop_count;

    /**
     * Also text; compare it with equals, and sort it numerically only after parsing, since string
     * order puts "10" before "9".
     */
    private String serial_number;

    /**
     * Stored verbatim alongside yx_accid; the bean does not pair or validate the two, so one can
     * be set without the other.
     */
    private String yx_token;

    private String yx_accid;

    /**
     * content_type is only stored; no method here branches on it, so choosing between the user and
     * advertising fields is left to callers.
     */
    private String content_type;

    private String commercial_logourl;

    private String commercial_name;

    private String advertising_title;

    private String advertising_type;

    /**
     * The three advertising URL fields are independent; any of them may be null while the others
     * are set, and no format check is made.
     */
    private String advertisingimg_url;

    private String advertisingvideo_url;

    private String advertisingskip_url;

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }


    public String getSerial_number() {
        return serial_number;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getCommercial_logourl() {
        return commercial_logourl;
    }

    public void setCommercial_logourl(String commercial_logourl) {
        this.commercial_logourl = commercial_logourl;
    }

    public String getCommercial_name() {
        return commercial_name;
    }

    public void setCommercial_name(String commercial_name) {
        this.commercial_name = commercial_name;
    }

    public String getAdvertising_title() {
        return advertising_title;
    }

    public void setAdvertising_title(String advertising_title) {
        this.advertising_title = advertising_title;
    }

    public String getAdvertising_type() {
        return advertising_type;
    }

    public void setAdvertising_type(String advertising_type) {
        this.advertising_type = advertising_type;
    }

    public String getAdvertisingimg_url() {
        return advertisingimg_url;
    }

    public void setAdvertisingimg_url(String advertisingimg_url) {
        this.advertisingimg_url = advertisingimg_url;
    }

    public String getAdvertisingvideo_url() {
        return advertisingvideo_url;
    }

    public void setAdvertisingvideo_url(String advertisingvideo_url) {
        this.advertisingvideo_url = advertisingvideo_url;
    }

    public String getAdvertisingskip_url() {
        return advertisingskip_url;
    }

    public void setAdvertisingskip_url(String advertisingskip_url) {
        this.advertisingskip_url = advertisingskip_url;
    }

    public void setShop_count(String shop_count) {
        this.shop_count = shop_count;
    }

    public String getShop_count() {
        return shop_count;
    }


    public void setYx_token(String yx_token) {
        this.yx_token = yx_token;
    }

    public String getYx_token() {
        return yx_token;
    }

    public void setYx_accid(String yx_accid) {
        this.yx_accid = yx_accid;
    }

    public String getYx_accid() {
        return yx_accid;
    }

    public String getDtzt() {
        return dtzt;
    }

    public void setDtzt(String dtzt) {
        this.dtzt = dtzt;
    }

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

    public String getJxdz_id() {
        return jxdz_id;
    }

    public void setJxdz_id(String jxdz_id) {
        this.jxdz_id = jxdz_id;
    }

    public String getJxdz_mc() {
        return jxdz_mc;
    }

    public void setJxdz_mc(String jxdz_mc) {
        this.jxdz_mc = jxdz_mc;
    }

    /**
     * Returns the stored reference without copying or trimming; Strings are immutable, so callers
     * cannot alter the bean through the returned value.
     */
    public String getTxurl() {
        return txurl;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getYxl() {
        return yxl;
    }

    public void setYxl(String yxl) {
        this.yxl = yxl;
    }

    public String getZpsl() {
        return zpsl;
    }

    public void setZpsl(String zpsl) {
        this.zpsl = zpsl;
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

    public String getZzgsmc() {
        return zzgsmc;
    }

    public void setZzgsmc(String zzgsmc) {
        this.zzgsmc = zzgsmc;
    }

    /**
     * Like every setter here, it accepts null and simply overwrites any earlier value.
     */
    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getCsrq() {
        return csrq;
    }
}
