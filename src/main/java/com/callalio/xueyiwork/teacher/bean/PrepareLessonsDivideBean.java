/*
 * Groups lesson preparations under one subject id. The list reference is stored and returned as
 * given, so callers share the same list, and it is null until set.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

/**
 * 按科目分组的备课
 */
public class PrepareLessonsDivideBean {
	private int subjectId;// 学科id
	private List<PrepareLessonsBean> prepareLessonsBeanList;

	public int getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public List<PrepareLessonsBean> getPrepareLessonsBeanList() {
		return prepareLessonsBeanList;
	}

	public void setPrepareLessonsBeanList(List<PrepareLessonsBean> prepareLessonsBeanList) {
		this.prepareLessonsBeanList = prepareLessonsBeanList;
	}
}
