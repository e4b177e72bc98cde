/*
 * Mutable record of fourteen String fields for one entry, each with a getter and setter that pass
 * values through unchanged. It shares twelve field names with SearchUserInfoBean but also has txid
 * and jxdz_id, which that class lacks, so a field-by-field copy between the two leaves those two
 * behind.
 */
package com.tech.supercontacts.model;

/**
 * No equals or hashCode override, so two instances holding the same values still compare unequal
 * and count as distinct keys in hash collections.
 */
public class SearchResultBean {
	private String csrq;
	/**
	 * isfriend is a String, not a boolean, so null, empty text and any other value are all
	 * possible and the reader must handle each.
	 */
	private String isfriend;
	private String jxdz_id;
	private String jxdz_mc;
	private String txid;
	private String txurl;
	private String userid;
	private String xb;
	private String xm;
	private String yxl;
	private String zy_mc;
	private String zyrz_zt;
	private String zzgsmc;
	/**
	 * jl is raw text with no numeric parsing, so sorting or comparing by it needs the caller to
	 * convert it first.
	 */
	private String jl;
	public String getZyrz_zt() {
		return zyrz_zt;
	}
	public void setZyrz_zt(String zyrz_zt) {
		this.zyrz_zt = zyrz_zt;
	}
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	public String getIsfriend() {
		return isfriend;
	}
	public void setIsfriend(String isfriend) {
		this.isfriend = isfriend;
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
	public String getYxl() {
		return yxl;
	}
	public void setYxl(String yxl) {
		this.yxl = yxl;
	}
	public String getZy_mc() {
		return zy_mc;
	}
	public void setZy_mc(String zy_mc) {
		this.zy_mc = zy_mc;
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
