/*
 * Serializable value object for one forwarded item; the only logic is in the constructor, which
 * fixes the dynamic type and turns the show-type string into an int. Setters afterwards overwrite
 * any field without checks.
 */
package com.tech.supercontacts.model;

import java.io.Serializable;

/**
 * 被转发的消息
 */
public class ForwardDynamicBean implements Serializable{
	
	//转发消息ID
	private String forwardDynamicId;
	//动态类型
	private int dynamicType;
	//消息内容显示类型，解析失败时为1
	private int showType;
	//图片资源
	private String picture;
	//标题
	private String title;
	
	public ForwardDynamicBean(String forwardDynamicId, String showType, String picture, String title) {
		super();
		// Every constructed instance starts at 2, whatever the arguments; only setDynamicType
		// changes it later.
		this.dynamicType = 2;
		this.forwardDynamicId = forwardDynamicId;
		try{
			// "7" gives 7, while "abc", "" or null throw and are caught, leaving showType at 1.
			this.showType = Integer.parseInt(showType);
		} catch (Exception e){
			e.printStackTrace();
			this.showType = 1;
		}
		this.picture = picture;
		this.title = title;
	}
	public String getForwardDynamicId() {
		return forwardDynamicId;
	}
	public void setForwardDynamicId(String forwardDynamicId) {
		this.forwardDynamicId = forwardDynamicId;
	}
	public int getDynamicType() {
		return dynamicType;
	}
	public void setDynamicType(int dynamicType) {
		this.dynamicType = dynamicType;
	}
	public int getShowType() {
		return showType;
	}
	public void setShowType(int showType) {
		this.showType = showType;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
