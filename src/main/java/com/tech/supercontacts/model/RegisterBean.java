/*
 * Adds twenty-three private String fields, each with a paired getter and setter, on top of
 * BaseResObjBean. No method converts or checks a value, so flags, dates and identifiers all stay
 * text and are null until set. The class declares no constructor, so creating one runs
 * BaseResObjBean's no-arg constructor.
 */
package com.tech.supercontacts.model;

/**
 * As a subclass, an instance can be passed wherever a BaseResObjBean is expected, carrying these
 * fields along with it.
 */
public class RegisterBean extends BaseResObjBean{
	private String byxxmc;
	private String cjsj;
	private String csrq;
	private String deviceid;
	private String drmm;
	private String hy_id;
	private String jxdz_id;
	private String txid;
	private String userid;
	private String xb;
	private String xm;
	private String yh_zt;
	private String yhbm;
	private String yx_accid;
	private String yx_token;
	private String zcsj;
	private String zcsjhm;
	private String zy_mc;
	private String zzgsmc;
	/**
	 * Both flags are Strings, so a caller testing them must compare contents with equals rather
	 * than ==, and must allow for null when the value was never set.
	 */
	private String isshowmobile;//是否在好友界面显示手机号
	private String ishiding;//是否开启隐身（好友在线列表不显示我）
	/**
	 * Two more String fields with no default; null means no caller has set them, and nothing here
	 * maps them to booleans or checks their values.
	 */
	private String workDisturbed;
	private String strangersDisturbed;
	
	public String getStrangersDisturbed() {
		return strangersDisturbed;
	}
	public void setStrangersDisturbed(String strangersDisturbed) {
		this.strangersDisturbed = strangersDisturbed;
	}
	public String getWorkDisturbed() {
		return workDisturbed;
	}
	public void setWorkDisturbed(String workDisturbed) {
		this.workDisturbed = workDisturbed;
	}
	/**
	 * Returns the stored string unchanged, so null comes back if setIsshowmobile was never called.
	 */
	public String getIsshowmobile() {
		return isshowmobile;
	}
	public void setIsshowmobile(String isshowmobile) {
		this.isshowmobile = isshowmobile;
	}
	public String getIshiding() {
		return ishiding;
	}
	public void setIshiding(String ishiding) {
		this.ishiding = ishiding;
	}
	public String getByxxmc() {
		return byxxmc;
	}
	public void setByxxmc(String byxxmc) {
		this.byxxmc = byxxmc;
	}
	public String getCjsj() {
		return cjsj;
	}
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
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
	public String getDrmm() {
		return drmm;
	}
	public void setDrmm(String drmm) {
		this.drmm = drmm;
	}
	public String getHy_id() {
		return hy_id;
	}
	public void setHy_id(String hy_id) {
		this.hy_id = hy_id;
	}
	public String getJxdz_id() {
		return jxdz_id;
	}
	public void setJxdz_id(String jxdz_id) {
		this.jxdz_id = jxdz_id;
	}
	public String getTxid() {
		return txid;
	}
	public void setTxid(String txid) {
		this.txid = txid;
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
	public String getYh_zt() {
		return yh_zt;
	}
	public void setYh_zt(String yh_zt) {
		this.yh_zt = yh_zt;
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
	public String getZcsj() {
		return zcsj;
	}
	public void setZcsj(String zcsj) {
		this.zcsj = zcsj;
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
	public String getZzgsmc() {
		return zzgsmc;
	}
	public void setZzgsmc(String zzgsmc) {
		this.zzgsmc = zzgsmc;
	}

	
}
