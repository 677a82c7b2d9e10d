package com.callalio.xueyiwork.teacher.bean;

/**
 * A top-level class whose name contains '$'; it is not nested in GetTeachingListResultBean.
 */
public class GetTeachingListResultBean$DataEntity {
	private int ClassId;
	private String ClassName;
	private int AssId;
	private int BankId;
	/**
	 * The assignment date stays as raw text.
	 */
	private String AssDate;
	private String Title;
	/**
	 * Complete and Total are stored separately; nothing checks Complete <= Total.
	 */
	private int Complete;
	private int Total;

	public String getAssDate() {
		return AssDate;
	}

	public void setAssDate(String AssDate) {
		this.AssDate = AssDate;
	}

	public int getAssId() {
		return AssId;
	}

	public void setAssId(int assId) {
		AssId = assId;
	}

	public int getBankId() {
		return BankId;
	}

	public void setBankId(int bankId) {
		BankId = bankId;
	}

	public int getClassId() {
		return ClassId;
	}

	public void setClassId(int classId) {
		ClassId = classId;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public int getComplete() {
		return Complete;
	}

	public void setComplete(int complete) {
		Complete = complete;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}

}
