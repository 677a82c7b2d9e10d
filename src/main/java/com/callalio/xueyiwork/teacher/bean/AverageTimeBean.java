/*
 * Holds three separate StudentBean lists with plain getters and setters. Each list starts null and
 * is stored by reference. Nothing here checks which students go into which list or that a student
 * appears in only one.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

public class AverageTimeBean {
	private List<StudentBean> lessThirtyStudents;
	private List<StudentBean> lessSixtyStudents;
	private List<StudentBean> moreSixtyStudents;

	

	public List<StudentBean> getLessThirtyStudents() {
		return lessThirtyStudents;
	}

	public void setLessThirtyStudents(List<StudentBean> lessThirtyStudents) {
		this.lessThirtyStudents = lessThirtyStudents;
	}

	public List<StudentBean> getLessSixtyStudents() {
		return lessSixtyStudents;
	}

	public void setLessSixtyStudents(List<StudentBean> lessSixtyStudents) {
		this.lessSixtyStudents = lessSixtyStudents;
	}

	public List<StudentBean> getMoreSixtyStudents() {
		return moreSixtyStudents;
	}

	public void setMoreSixtyStudents(List<StudentBean> moreSixtyStudents) {
		this.moreSixtyStudents = moreSixtyStudents;
	}

}
