/*
 * Serializable holder of String fields, one nested AppuserinfoBean and a List of YhzpBean entries,
 * all with plain accessors. The two nested static classes also implement Serializable, because
 * Java serialization walks every non-transient field. It throws NotSerializableException if any
 * object it reaches has a class that does not implement Serializable. None of the three classes
 * declares serialVersionUID, so the JVM derives one from each class's shape. Adding or removing a
 * field therefore makes earlier serialized copies unreadable.
 */
package com.tech.supercontacts.model;

import java.io.Serializable;
import java.util.List;

public class DynamicBean implements Serializable {
    /**
     * The four zf_ fields are independent strings; nothing here requires them to be set together.
     */
    private String zf_postmsg_userid;
    private String zf_postmsgid;
    private String zf_postmsg_username;
    private String zf_sm;
    private String lll;
    private String jl;
    private String fbwznr;
    private String like_my;
    private AppuserinfoBean appuserinfo;
    /**
     * comment_count and like_count are Strings, so incrementing one means parsing, adding and
     * converting back, e.g. "4" becomes 4, then 5, then "5"; parsing null or non-digit text throws
     * NumberFormatException.
     */
    private String comment_count;
    private String fbs_dlmc;
    /**
     * fbs_jd and fbs_wd are plain Strings with no numeric parsing or range check inside this
     * class.
     */
    private String fbs_jd;
    private String fbs_wd;
    private String like_count;
    private String postmsgid;//动态id
    private String show_time;//动态发送时间
    private String type;
    /**
     * Held as text rather than a boolean, so callers must compare its exact string value; the bean
     * never interprets it.
     */
    private String whether_del;//是否删除
    /**
     * The List implementation itself must be serializable too, e.g. an ArrayList, or writing this
     * object fails even though YhzpBean is Serializable.
     */
    private List<YhzpBean> yhzp;//动态图片或视频


    /**
     * 转发文章发布者id
     */
    public void setZf_postmsg_userid(String zf_postmsg_userid) {
        this.zf_postmsg_userid = zf_postmsg_userid;
    }

    public String getZf_postmsg_userid() {
        return zf_postmsg_userid;
    }

    public void setZf_postmsg_username(String zf_postmsg_username) {
        this.zf_postmsg_username = zf_postmsg_username;
    }

    /**
     * 转发文章Id
     */
    public String getZf_postmsgid() {
        return zf_postmsgid;
    }

    public void setZf_postmsgid(String zf_postmsgid) {
        this.zf_postmsgid = zf_postmsgid;
    }


    public String getZf_postmsg_username() {
        return zf_postmsg_username;
    }

    public void setZf_sm(String zf_sm) {
        this.zf_sm = zf_sm;
    }

    /**
     * 转发的文章说明
     */
    public String getZf_sm() {
        return zf_sm;
    }

    public String getLll() {
        return lll;
    }

    public void setLll(String lll) {
        this.lll = lll;
    }

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

    public void setFbwznr(String fbwznr) {
        this.fbwznr = fbwznr;
    }

    public String getFbwznr() {
        return fbwznr;
    }

    public void setLike_my(String like_my) {
        this.like_my = like_my;
    }

    public String getLike_my() {
        return like_my;
    }

    /**
     * Returns the nested object itself, so changes made through it alter this DynamicBean; it is
     * null until setAppuserinfo is called.
     */
    public AppuserinfoBean getAppuserinfo() {
        return appuserinfo;
    }

    public void setAppuserinfo(AppuserinfoBean appuserinfo) {
        this.appuserinfo = appuserinfo;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getFbs_dlmc() {
        return fbs_dlmc;
    }

    public void setFbs_dlmc(String fbs_dlmc) {
        this.fbs_dlmc = fbs_dlmc;
    }

    public String getFbs_jd() {
        return fbs_jd;
    }

    public void setFbs_jd(String fbs_jd) {
        this.fbs_jd = fbs_jd;
    }

    public String getFbs_wd() {
        return fbs_wd;
    }

    public void setFbs_wd(String fbs_wd) {
        this.fbs_wd = fbs_wd;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }


    /**
     * 动态id
     */
    public String getPostmsgid() {
        return postmsgid;
    }

    public void setPostmsgid(String postmsgid) {
        this.postmsgid = postmsgid;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    /**
     * type is free text; no method here branches on it or limits its values.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWhether_del() {
        return whether_del;
    }

    public void setWhether_del(String whether_del) {
        this.whether_del = whether_del;
    }

    public List<YhzpBean> getYhzp() {
        return yhzp;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getYhzp; null is accepted and stored.
     */
    public void setYhzp(List<YhzpBean> yhzp) {
        if (yhzp != null) {
            yhzp.size();
        }
        this.yhzp = yhzp;
    }

    /**
     * A static nested class holds no reference to an enclosing DynamicBean, so it can be created
     * and serialized on its own. It carries fifteen String fields with plain accessors.
     */
    public static class AppuserinfoBean implements Serializable {

        /**
         * Every field starts null; getters return whatever was last set, with no defaults.
         */
        private String yx_accid;
        private String yx_token;
        private String csrq;
        private String hy_id;
        private String hy_mc;
        private String txid;
        private String txurl;
        private String userid;
        private String xb;
        private String xm;
        private String zy_mc;
        private String zyrz_zt;
        private String zzgsmc;
        private String jxdz_id;
        private String jxdz_mc;


        public String getYx_accid() {
            return yx_accid;
        }

        public String getYx_token() {
            return yx_token;
        }

        /**
         * yx_accid and yx_token are set independently; nothing links or checks the pair.
         */
        public void setYx_accid(String yx_accid) {
            this.yx_accid = yx_accid;
        }

        public void setYx_token(String yx_token) {
            this.yx_token = yx_token;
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

        public String getCsrq() {
            return csrq;
        }

        public void setCsrq(String csrq) {
            this.csrq = csrq;
        }

        public String getHy_id() {
            return hy_id;
        }

        public void setHy_id(String hy_id) {
            this.hy_id = hy_id;
        }

        public String getHy_mc() {
            return hy_mc;
        }

        public void setHy_mc(String hy_mc) {
            this.hy_mc = hy_mc;
        }

        /**
         * txid and txurl are separate fields that the class never keeps in step.
         */
        public String getTxid() {
            return txid;
        }

        public void setTxid(String txid) {
            this.txid = txid;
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
    }

    /**
     * Static nested Serializable entry with three String fields; tpurl and video_url may both be
     * set or both be null, since no method enforces exactly one.
     */
    public static class YhzpBean implements Serializable {
        private String tpid;
        private String tpurl;
        private String video_url;

        public String getTpid() {
            return tpid;
        }

        public void setTpid(String tpid) {
            this.tpid = tpid;
        }

        public String getTpurl() {
            return tpurl;
        }

        public void setTpurl(String tpurl) {
            this.tpurl = tpurl;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
