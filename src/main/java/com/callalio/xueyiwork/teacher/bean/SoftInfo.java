/*
 * Mutable record of one entry in a resource list: six string fields plus the int downed, each
 * written through its own setter, and every field but downed also read back through a getter.
 * Nothing is validated or copied, so each field holds exactly what was last set, null included.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * 资料列表中的一条资料
 */
public class SoftInfo {
	private String id;
	private String title;
	private String className;
	private String form;
	private String type;
	private String brief;
	private int downed;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setDowned(int downed) {
		this.downed = downed;
	}
}
