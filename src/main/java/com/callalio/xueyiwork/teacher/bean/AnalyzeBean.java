/*
 * Pairs an analysis status name with an integer count; the empty constructor leaves the name null
 * and the count 0.
 */
package com.callalio.xueyiwork.teacher.bean;

public class AnalyzeBean {
	private String analyzeName;	//分析状态名称
	private int analyzeNum;
	
	public AnalyzeBean(String analyzeName, int analyzeNum) {
		this.analyzeName=analyzeName;
		this.analyzeNum=analyzeNum;
	}	
	public AnalyzeBean(){
	}
	
	public String getAnalyzeName() {
		return analyzeName;
	}

	public void setAnalyzeName(String analyzeName) {
		this.analyzeName = analyzeName;
	}

	public int getAnalyzeNum() {
		return analyzeNum;
	}

	public void setAnalyzeNum(int analyzeNum) {
		this.analyzeNum = analyzeNum;
	} 
}
