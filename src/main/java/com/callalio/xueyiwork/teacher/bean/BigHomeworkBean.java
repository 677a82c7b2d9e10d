/*
 * Serializable holder for a QuesRandomBean list and two int values, answerCardRowCount and
 * gsjxStuNumberLength. The list starts null and is stored by reference. Serializing succeeds only
 * if the list's elements are serializable too.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;
import java.util.List;

public class BigHomeworkBean implements Serializable {
	private int answerCardRowCount;
	private List<QuesRandomBean> bigHomeworkList;
	private int gsjxStuNumberLength;

	
	public int getAnswerCardRowCount() {
		return answerCardRowCount;
	}


	public void setAnswerCardRowCount(int answerCardRowCount) {
		this.answerCardRowCount = answerCardRowCount;
	}
	
	
	public List<QuesRandomBean> getBigHomeworkList() {
		return bigHomeworkList;
	}

	public void setBigHomeworkList(List<QuesRandomBean> bigHomeworkList) {
		this.bigHomeworkList = bigHomeworkList;
	}

	
	
	public int getGsjxStuNumberLength() {
		return gsjxStuNumberLength;
	}


	public void setGsjxStuNumberLength(int gsjxStuNumberLength) {
		this.gsjxStuNumberLength = gsjxStuNumberLength;
	}
	
}
