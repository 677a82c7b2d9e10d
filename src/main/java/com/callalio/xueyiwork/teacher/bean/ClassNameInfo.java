/*
 * Plain holder for one class row; only className and classID have getters, while the channel,
 * child, order, parent and department values are written by setters and never read here.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * 分类数据库中的一个班级（学科分类或教材版本）
 */
public class ClassNameInfo {
	private String className;
	private String channelID;
	private String child;
	/**
	 * All ids are kept as strings, so any numeric meaning is left to the caller.
	 */
	private String classID;
	private String orderID;
	private String parentID;
	private String departmentID;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public void setChild(String child) {
		this.child = child;
	}

	public String getClassID() {
		return classID;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}
}
