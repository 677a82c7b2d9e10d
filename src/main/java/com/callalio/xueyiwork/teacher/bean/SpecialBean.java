/*
 * Stores the channel, department, name, subject and id of one special as strings, with a getter
 * and a setter for each.
 */
package com.callalio.xueyiwork.teacher.bean;

public class SpecialBean {
	/**
	 * The fields have no access modifier, so code in the same package can read and write them
	 * directly, bypassing the setters.
	 */
	String channelId;
	String DepartmentID;
	
	String SpecialName;
	String subject;
	String specialID;
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getDepartmentID() {
		return DepartmentID;
	}
	public void setDepartmentID(String departmentID) {
		DepartmentID = departmentID;
	}
	public String getSpecialName() {
		return SpecialName;
	}
	public void setSpecialName(String specialName) {
		SpecialName = specialName;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getSpecialID() {
		return specialID;
	}
	public void setSpecialID(String specialID) {
		this.specialID = specialID;
	}
	
	

}
