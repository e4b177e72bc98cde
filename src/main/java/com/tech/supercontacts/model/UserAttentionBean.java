/*
 * Mutable record of three String fields plus a nested WgzrInfoBean that groups eight more String
 * fields. The parent only stores the nested reference, so the getter hands back that same object
 * and changes made through it show in the parent.
 */
package com.tech.supercontacts.model;

public class UserAttentionBean {

	private String attfansid;
	private String gzgx;
	private WgzrInfoBean wgzr_info;
	/**
	 * wgzrid is stored apart from wgzr_info, and nothing here keeps it equal to wgzr_info's
	 * userid, so the two can differ or either can be null.
	 */
	private String wgzrid;
	
	public String getAttfansid() {
		return attfansid;
	}
	public void setAttfansid(String attfansid) {
		this.attfansid = attfansid;
	}
	public String getGzgx() {
		return gzgx;
	}
	public void setGzgx(String gzgx) {
		this.gzgx = gzgx;
	}
	public WgzrInfoBean getWgzr_info() {
		return wgzr_info;
	}
	public void setWgzr_info(WgzrInfoBean wgzr_info) {
		this.wgzr_info = wgzr_info;
	}
	public String getWgzrid() {
		return wgzrid;
	}
	public void setWgzrid(String wgzrid) {
		this.wgzrid = wgzrid;
	}


	/**
	 * Static, so it can be created without a UserAttentionBean instance; it declares no
	 * constructor, leaving every field null until set.
	 */
	public static class WgzrInfoBean {

		private String qmnr;
		private String txid;
		private String xm;
		private String jl;
		private String userid;
		private String txurl;
		private String xb;
		private String zyrz_zt;

		public String getQmnr() {
			return qmnr;
		}

		public void setQmnr(String qmnr) {
			this.qmnr = qmnr;
		}

		public String getJl() {
			return jl;
		}

		public void setJl(String jl) {
			this.jl = jl;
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

		public String getZyrz_zt() {
			return zyrz_zt;
		}

		public void setZyrz_zt(String zyrz_zt) {
			this.zyrz_zt = zyrz_zt;
		}
	}
}
