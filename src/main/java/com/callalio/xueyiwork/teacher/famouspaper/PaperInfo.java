/*
 * Mutable holder for one paper's descriptive values: id, name, two counts, subject, stage, grade,
 * publisher, page count and version. Every field has a setter, but getSubject is the sole getter,
 * so subject is the only value other classes can read back.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

public class PaperInfo {

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	private int id;
	private String name;
	private int count;
	private int total;
	private String subject;
	private String stage;
	private String grade;
	private String publisher;
	private int pageCount;
	private int version;

	public String getSubject() {
		return subject;
	}
}
