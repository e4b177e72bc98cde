/*
 * Serializable record of one past dynamic in which every field, the count and the timestamp
 * included, is a String. Nothing here parses, validates or converts a value, so callers must read
 * numbers or times out of the text themselves. Each setter replaces its field as given, and every
 * field is null until set.
 */
package com.tech.supercontacts.model;

import java.io.Serializable;

public class HistoryDynamicBean implements Serializable{
	
	//这条微动态的点赞数目
	private String yhzp_count;
	
	/**
	 * Returns the count as raw text, so the caller must handle null or a non-numeric string before
	 * doing arithmetic.
	 */
	public String getYhzp_count() {
		return yhzp_count;
	}
	public void setYhzp_count(String yhzp_count) {
		this.yhzp_count = yhzp_count;
	}

	private String cjsj;

	private String fblx;

	private String fbwznr;

	private String lll;

	private String postmsgid;

	private String tpurl;

	private String type;

	private String userid;
	
	/**
	 * Kept apart from cjsj with no link between them; setting one never updates the other.
	 */
	private String cjsj_timestamp;

	public String getCjsj() {
		return cjsj;
	}

	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}

	public String getFblx() {
		return fblx;
	}

	public void setFblx(String fblx) {
		this.fblx = fblx;
	}

	public String getFbwznr() {
		return fbwznr;
	}

	public void setFbwznr(String fbwznr) {
		this.fbwznr = fbwznr;
	}

	public String getLll() {
		return lll;
	}

	public void setLll(String lll) {
		this.lll = lll;
	}

	public String getPostmsgid() {
		return postmsgid;
	}

	public void setPostmsgid(String postmsgid) {
		this.postmsgid = postmsgid;
	}

	public String getTpurl() {
		return tpurl;
	}

	public void setTpurl(String tpurl) {
		this.tpurl = tpurl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getCjsj_timestamp() {
		return cjsj_timestamp;
	}
	public void setCjsj_timestamp(String cjsj_timestamp) {
		this.cjsj_timestamp = cjsj_timestamp;
	}

	
}
