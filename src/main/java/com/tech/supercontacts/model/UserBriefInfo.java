/*
 * Mutable record of sixteen String fields about one user, each with a getter and setter that store
 * and return the value unchanged. It repeats many field names from SearchUserInfoBean, and qmnr
 * from WgzrInfoBean, but is a separate type with no shared base, so moving data between them means
 * copying each field by hand.
 */
package com.tech.supercontacts.model;

/**
 * Not Serializable and no equals override, so two instances with identical fields are still
 * unequal.
 */
public class UserBriefInfo {
	private String byxxmc;
	/**
	 * bz appears in no other class shown; like the rest it is free text with no length or format
	 * check.
	 */
	private String bz;
	private String csrq;
	private String hy_mc;
	private String jxdz_mc;
	private String txurl;
	private String userid;
	private String xb;
	private String xm;
	private String yhbm;
	private String yxl;
	private String zcsjhm;
	private String zy_mc;
	private String zyrz_zt;
	private String zzgsmc;
	private String qmnr;
	/**
	 * Returns the stored reference as is, null when setQmnr was never called.
	 */
	public String getQmnr() {
		return qmnr;
	}
	public void setQmnr(String qmnr) {
		this.qmnr = qmnr;
	}
	public String getByxxmc() {
		return byxxmc;
	}
	public void setByxxmc(String byxxmc) {
		this.byxxmc = byxxmc;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	public String getHy_mc() {
		return hy_mc;
	}
	public void setHy_mc(String hy_mc) {
		this.hy_mc = hy_mc;
	}
	public String getJxdz_mc() {
		return jxdz_mc;
	}
	public void setJxdz_mc(String jxdz_mc) {
		this.jxdz_mc = jxdz_mc;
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
	public String getYhbm() {
		return yhbm;
	}
	public void setYhbm(String yhbm) {
		this.yhbm = yhbm;
	}
	public String getYxl() {
		return yxl;
	}
	public void setYxl(String yxl) {
		this.yxl = yxl;
	}
	public String getZcsjhm() {
		return zcsjhm;
	}
	public void setZcsjhm(String zcsjhm) {
		this.zcsjhm = zcsjhm;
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
