/*
 * Serializable record of one category: its id and name, node and parent category ids, a total
 * question count, counts split into easy, middle and complex, and a child count. The full
 * constructor sets all nine fields; the empty one leaves every int 0 and the name null. No setter
 * validates anything, and nothing keeps quesCount equal to easy + middle + complex. For example,
 * counts 3, 5 and 2 can sit beside a quesCount of 7.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;

public class CategoryListBean implements Serializable {
	private int categoryId;
	private String categoryName;
	private int nodeId;
	private int parentCategoryId;
	private int quesCount;
	private int easyQuesCount;
	private int middleQuesCount;
	private int complexQuesCount;
	/**
	 * Stored as a plain number; this class holds no child list to check it against.
	 */
	private int childCount;

	/**
	 * Eight of the nine arguments are ints in a fixed order, so swapping two counts at a call site
	 * still compiles; match this parameter order exactly.
	 */
	public CategoryListBean(int categoryId, String categoryName, int nodeId,
			int parentCategoryId, int quesCount, int easyQuesCount,
			int middleQuesCount, int complexQuesCount, int childCount) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.nodeId = nodeId;
		this.parentCategoryId = parentCategoryId;
		this.quesCount = quesCount;
		this.easyQuesCount = easyQuesCount;
		this.middleQuesCount = middleQuesCount;
		this.complexQuesCount = complexQuesCount;
		this.childCount = childCount;
	}

	public CategoryListBean() {
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public int getParentCategoryId() {
		return parentCategoryId;
	}

	public void setParentCategoryId(int parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	public int getQuesCount() {
		return quesCount;
	}

	public void setQuesCount(int quesCount) {
		this.quesCount = quesCount;
	}

	public int getEasyQuesCount() {
		return easyQuesCount;
	}

	public void setEasyQuesCount(int easyQuesCount) {
		this.easyQuesCount = easyQuesCount;
	}

	public int getMiddleQuesCount() {
		return middleQuesCount;
	}

	public void setMiddleQuesCount(int middleQuesCount) {
		this.middleQuesCount = middleQuesCount;
	}

	public int getComplexQuesCount() {
		return complexQuesCount;
	}

	public void setComplexQuesCount(int complexQuesCount) {
		this.complexQuesCount = complexQuesCount;
	}

	public int getChildCount() {
		return childCount;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}
	
	
}
