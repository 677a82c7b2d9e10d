/*
 * Holds a grade's id and display name, both as text and both null until set.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * 学部下的一个年级
 */
public class Grade {
	private String gradeid;
	private String gradename;

	public String getGradeid() {
		return gradeid;
	}

	public void setGradeid(String gradeid) {
		this.gradeid = gradeid;
	}

	public String getGradename() {
		return gradename;
	}

	public void setGradename(String gradename) {
		this.gradename = gradename;
	}
}
