/*
 * Mutable record of one paper list entry, all strings: local path, title, answer, analysis, date,
 * source, url, type, year, remark and file name. Getters exist only for localPath, title, date,
 * source and year.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

/**
 * 试卷列表项实体类.
 * 
 * 
 */
public class PaperListItem {

	/**
	 * Every field starts as an empty string, so getters return non-null unless a setter stores
	 * null.
	 */
	private String localPath = "";
	
	private String title = "";
	private String answer = "";
	private String analysis = "";
	private String date = "";
	private String source = "";
	private String url = "";
	private String type = "";
	/** 年份。 */
	private String year = "";
	/**
	 * Nothing in this class changes remark or fileName, so both keep their empty default.
	 */
	private String remark = "";
	private String fileName = "";

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getDate() {
		return date;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getSource() {
		return source;
	}

	public String getYear() {
		return year;
	}
	
	
	public void setDate(String date) {
		this.date = date;
	}

	public void setSource(String source) {
		this.source = source;
	}
	
	
	
	public void setUrl(String url) {
		this.url = url;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setYear(String year) {
		this.year = year;
	}
	 
}
