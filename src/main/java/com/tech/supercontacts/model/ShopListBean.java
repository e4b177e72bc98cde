/*
 * Serializable record of six String fields for one list item, layered on BaseResArrayBean;
 * accessors pass values through with no checks, and every field is null until set.
 */
package com.tech.supercontacts.model;

import java.io.Serializable;

public class ShopListBean extends BaseResArrayBean implements Serializable{

	private String shopid;
	private String spbt;
	/**
	 * Held as text rather than a number, so any arithmetic needs the caller to parse it first.
	 */
	private String spjg_zd;
	private String spms;
	private String sptpzid;
	private String tpurl;
	
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public String getSpbt() {
		return spbt;
	}
	public void setSpbt(String spbt) {
		this.spbt = spbt;
	}
	public String getSpjg_zd() {
		return spjg_zd;
	}
	public void setSpjg_zd(String spjg_zd) {
		this.spjg_zd = spjg_zd;
	}
	public String getSpms() {
		return spms;
	}
	public void setSpms(String spms) {
		this.spms = spms;
	}
	public String getSptpzid() {
		return sptpzid;
	}
	public void setSptpzid(String sptpzid) {
		this.sptpzid = sptpzid;
	}
	public String getTpurl() {
		return tpurl;
	}
	public void setTpurl(String tpurl) {
		this.tpurl = tpurl;
	}
	
	
}
