/*
 * Holds one user's profile as plain String fields plus three lists of nested entries, with no
 * logic beyond getters and setters. Every getter returns the stored object itself, so a caller
 * that edits a returned list edits this bean. Serializable lets a profile be put in an Intent or
 * Bundle. Java serialization walks each list, so its entries must be serializable too, which
 * GzjlBean and JyjlBean are.
 */
package com.tech.supercontacts.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user's full profile: card fields, work (gzjl) and education (jyjl) entries, photos (yhzp).
 */
public class UserInfoDetailBean implements Serializable {
    /**
     * userid and yx_accid are independent fields; setting one never updates the other.
     */
    private String userid;
    private String xm;
    private String xb;
    /**
     * Held as raw text; nothing here parses it or checks its format.
     */
    private String csrq;
    private String txurl;
    private String yxl;
    private String zzgsmc;
    /**
     * zy_mc and zzgsmc are separate fields; neither is derived from the gzjl list.
     */
    private String zy_mc;
    /**
     * hy_id and hy_mc are stored separately, so changing one leaves the other as it was; to keep
     * them paired, a caller sets both.
     */
    private String hy_id;
    private String hy_mc;
    /**
     * jxdz_id and jxdz_mc follow the same pattern as the hy pair above.
     */
    private String jxdz_id;
    private String jxdz_mc;
    /**
     * byxxmc is its own field and is not derived from the jyjl entries.
     */
    private String byxxmc;
    /**
     * mobile and zcsjhm are two separate fields; nothing here copies one into the other.
     */
    private String mobile;
    private String zcsjhm;
    private String qmnr;
    private String yhbm;
    private String yx_accid;
    /**
     * Kept as text, not as a boolean, so a reader compares strings; an absent value reads as null,
     * not false.
     */
    private String isshowmobile;
    /**
     * A count held as a String, so it has to be parsed before any arithmetic, and it is null when
     * never set.
     */
    private String shop_count;
    private String gzgx;
    private String zyrz_zt;
    /**
     * Unset lists stay null rather than empty, so a reader checks for null before iterating.
     */
    private List<GzjlBean> gzjl;
    private List<JyjlBean> jyjl;
    /**
     * The entries use the nested YhzpBean type of DynamicBean.
     */
    private List<DynamicBean.YhzpBean> yhzp;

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

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getTxurl() {
        return txurl;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }

    public String getYxl() {
        return yxl;
    }

    public void setYxl(String yxl) {
        this.yxl = yxl;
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

    public String getByxxmc() {
        return byxxmc;
    }

    public void setByxxmc(String byxxmc) {
        this.byxxmc = byxxmc;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZcsjhm() {
        return zcsjhm;
    }

    public void setZcsjhm(String zcsjhm) {
        this.zcsjhm = zcsjhm;
    }

    public String getQmnr() {
        return qmnr;
    }

    public void setQmnr(String qmnr) {
        this.qmnr = qmnr;
    }

    public String getYhbm() {
        return yhbm;
    }

    public void setYhbm(String yhbm) {
        this.yhbm = yhbm;
    }

    public String getYx_accid() {
        return yx_accid;
    }

    public void setYx_accid(String yx_accid) {
        this.yx_accid = yx_accid;
    }

    public String getIsshowmobile() {
        return isshowmobile;
    }

    public void setIsshowmobile(String isshowmobile) {
        this.isshowmobile = isshowmobile;
    }

    public String getShop_count() {
        return shop_count;
    }

    public void setShop_count(String shop_count) {
        this.shop_count = shop_count;
    }

    public String getGzgx() {
        return gzgx;
    }

    public void setGzgx(String gzgx) {
        this.gzgx = gzgx;
    }

    public String getZyrz_zt() {
        return zyrz_zt;
    }

    public void setZyrz_zt(String zyrz_zt) {
        this.zyrz_zt = zyrz_zt;
    }

    public List<GzjlBean> getGzjl() {
        return gzjl;
    }

    public void setGzjl(List<GzjlBean> gzjl) {
        this.gzjl = gzjl;
    }

    public List<JyjlBean> getJyjl() {
        return jyjl;
    }

    public void setJyjl(List<JyjlBean> jyjl) {
        this.jyjl = jyjl;
    }

    public List<DynamicBean.YhzpBean> getYhzp() {
        return yhzp;
    }

    public void setYhzp(List<DynamicBean.YhzpBean> yhzp) {
        this.yhzp = yhzp;
    }

    /**
     * One entry of gzjl. Its six fields are Strings that stay null until set.
     */
    public static class GzjlBean implements Serializable {
        private String workid;
        private String gsmx;
        private String zw;
        /**
         * kssj and jssj are independent strings; nothing here checks that they parse or come in
         * order.
         */
        private String kssj;
        private String jssj;
        private String jlms;

        public String getWorkid() {
            return workid;
        }

        public void setWorkid(String workid) {
            this.workid = workid;
        }

        public String getGsmx() {
            return gsmx;
        }

        public void setGsmx(String gsmx) {
            this.gsmx = gsmx;
        }

        public String getZw() {
            return zw;
        }

        public void setZw(String zw) {
            this.zw = zw;
        }

        public String getKssj() {
            return kssj;
        }

        public void setKssj(String kssj) {
            this.kssj = kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public String getJlms() {
            return jlms;
        }

        public void setJlms(String jlms) {
            this.jlms = jlms;
        }
    }

    /**
     * One entry of jyjl, shaped like GzjlBean but with its own id and three text fields before the
     * same kssj, jssj and jlms trio.
     */
    public static class JyjlBean implements Serializable {
        private String educationid;
        private String xxmc;
        private String zymc;
        private String xlmc;
        /**
         * As in GzjlBean, these two are unchecked text.
         */
        private String kssj;
        private String jssj;
        private String jlms;

        public String getEducationid() {
            return educationid;
        }

        public void setEducationid(String educationid) {
            this.educationid = educationid;
        }

        public String getXxmc() {
            return xxmc;
        }

        public void setXxmc(String xxmc) {
            this.xxmc = xxmc;
        }

        public String getZymc() {
            return zymc;
        }

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }

        public String getXlmc() {
            return xlmc;
        }

        public void setXlmc(String xlmc) {
            this.xlmc = xlmc;
        }

        public String getKssj() {
            return kssj;
        }

        public void setKssj(String kssj) {
            this.kssj = kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public String getJlms() {
            return jlms;
        }

        public void setJlms(String jlms) {
            this.jlms = jlms;
        }
    }
}
