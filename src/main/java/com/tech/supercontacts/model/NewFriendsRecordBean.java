/*
 * Mutable record pairing a message id and content with a set of String fields about one user. It
 * declares no constructor, so a fresh instance has messageId 0 and every String field null. It
 * does not implement Serializable, unlike some sibling model classes.
 */
package com.tech.supercontacts.model;

public class NewFriendsRecordBean {
	private long messageId; // 此条离线消息的id
	private String content; // 此条离线消息的内容
	private String applicationid;
	private String userid;
	private String hyid;
	private String xm;
	private String zzgsmc;
	private String txurl;
	/**
	 * status is free text; no allowed values are checked, so any string the caller supplies is
	 * kept.
	 */
	private String status;
	private String zy_mc;
	private String hylx;

	/**
	 * Stores the argument as is, null included; getContent then returns that same reference.
	 */
	public void setContent(String text) {
		this.content = text;
	}

	public String getContent() {
		return this.content;
	}

	public String getApplicationid() {
		return applicationid;
	}

	public void setApplicationid(String applicationid) {
		this.applicationid = applicationid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getHyid() {
		return hyid;
	}

	public void setHyid(String hyid) {
		this.hyid = hyid;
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

	public String getTxurl() {
		return txurl;
	}

	public void setTxurl(String txurl) {
		this.txurl = txurl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getZy_mc() {
		return zy_mc;
	}

	public void setZy_mc(String zy_mc) {
		this.zy_mc = zy_mc;
	}

	public String getHylx() {
		return hylx;
	}

	public void setHylx(String hylx) {
		this.hylx = hylx;
	}
}
