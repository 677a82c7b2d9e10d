/*
 * Plain data holder for one class notice. It keeps string ids for the notice, its user, the
 * related user and the related class, the related names, type, content, a process string and the
 * creation date. It also keeps sent, processed and read flags. Every field starts null or false
 * and changes only through its setter, which stores the value as given without checks or
 * conversion.
 */
package com.callalio.xueyiwork.teacher.bean;

//班级通知
public class ClassNoticeBean {

	/**
	 * Kept as the raw string that was set; no date format is parsed or enforced here.
	 */
	private String createDate;
	private String id;
	private String userId;
	private String relateUserId;
	private String noticeType;
	private String noticeContent;
	/**
	 * Each boolean pairs an isX() getter with a setIsX() setter, as in isSend() and setIsSend().
	 */
	private boolean isSend;
	private boolean isProcessed;
	private boolean isReaded;
	/**
	 * A free string separate from the isProcessed flag; nothing here keeps the two consistent.
	 */
	private String process;
	private String relateClassId;
	private String relateClassName;
	private String relateUserName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRelateUserId() {
		return relateUserId;
	}

	public void setRelateUserId(String relateUserId) {
		this.relateUserId = relateUserId;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public boolean isSend() {
		return isSend;
	}

	public void setIsSend(boolean isSend) {
		this.isSend = isSend;
	}

	public boolean isProcessed() {
		return isProcessed;
	}

	public void setIsProcessed(boolean isProcessed) {
		this.isProcessed = isProcessed;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getRelateClassId() {
		return relateClassId;
	}

	public void setRelateClassId(String relateClassId) {
		this.relateClassId = relateClassId;
	}

	public String getRelateClassName() {
		return relateClassName;
	}

	public void setRelateClassName(String relateClassName) {
		this.relateClassName = relateClassName;
	}

	public String getRelateUserName() {
		return relateUserName;
	}

	public void setRelateUserName(String relateUserName) {
		this.relateUserName = relateUserName;
	}

	

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public boolean isReaded() {
		return isReaded;
	}

	public void setIsReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	
}
