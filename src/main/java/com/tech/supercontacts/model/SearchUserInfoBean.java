/*
 * Mutable record of nineteen String fields about one user, each exposed through a getter and
 * setter that pass the value through untouched. It overlaps SearchResultBean on twelve fields,
 * such as userid, isfriend and zyrz_zt, and adds byxxmc, deviceid, hy_mc, yhbm, yx_accid, yx_token
 * and zcsjhm, but has no txid or jxdz_id. No constructor, equals or hashCode is declared, so a new
 * instance has every field null and equality is by identity.
 */
package com.tech.supercontacts.model;

public class SearchUserInfoBean {
	private String byxxmc;
	private String csrq;
	private String deviceid;
	private String hy_mc;
	/**
	 * Same String form of isfriend as in SearchResultBean, so the value copies across between the
	 * two without conversion.
	 */
	private String isfriend;
	private String jxdz_mc;
	private String txurl;
	private String userid;
	private String xb;
	private String xm;
	private String yhbm;
	/**
	 * yx_accid and yx_token are set and read independently; nothing here keeps them in step, so
	 * updating one leaves the other as it was.
	 */
	private String yx_accid;
	private String yx_token;
	private String yxl;
	private String zcsjhm;
	private String zy_mc;
	private String zyrz_zt;
	private String zzgsmc;
	private String jl;
	public String getByxxmc() {
		return byxxmc;
	}
	public void setByxxmc(String byxxmc) {
		this.byxxmc = byxxmc;
	}
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public String getHy_mc() {
		return hy_mc;
	}
	public void setHy_mc(String hy_mc) {
		this.hy_mc = hy_mc;
	}
	public String getIsfriend() {
		return isfriend;
	}
	public void setIsfriend(String isfriend) {
		this.isfriend = isfriend;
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
	public String getYx_accid() {
		return yx_accid;
	}
	public void setYx_accid(String yx_accid) {
		this.yx_accid = yx_accid;
	}
	public String getYx_token() {
		return yx_token;
	}
	public void setYx_token(String yx_token) {
		this.yx_token = yx_token;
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
	public String getJl() {
		return jl;
	}
	public void setJl(String jl) {
		this.jl = jl;
	}
	
	
}
