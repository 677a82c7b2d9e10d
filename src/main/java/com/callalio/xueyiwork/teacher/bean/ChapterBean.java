/*
 * Row data for a chapter list that can expand and collapse. It holds ids, a name and order, a node
 * count, expand and has-child flags, nested lists of ChapterBean and NodeBean, and a stored list
 * position. The flags and lists are independent fields: setting a child list does not set
 * isHasChild, and NodeCount is not derived from nodeBeanList. Both lists start null.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

public class ChapterBean {

	private int ChapterID;
	private String ChapterName;
	private int ChannelID;
	private int ClassID;
	private int OrderID;

	private int NodeCount; // 节点数量
	private boolean isExpandAble;// 是该展开或者缩进
	private boolean isHasChild;// 是否有子节点
	private List<ChapterBean> chapterBeanList;// 章的bean
	private List<NodeBean> nodeBeanList;// 节的bean
	/**
	 * Set by callers rather than computed, so it goes stale if the surrounding list is reordered
	 * or filtered.
	 */
	private int position;// 当前的位置
	public boolean isHasChild() {
		return isHasChild;
	}

	public void setIsHasChild(boolean isHasChild) {
		this.isHasChild = isHasChild;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public List<ChapterBean> getChapterBeanList() {
		return chapterBeanList;
	}

	public void setChapterBeanList(List<ChapterBean> chapterBeanList) {
		this.chapterBeanList = chapterBeanList;
	}

	public List<NodeBean> getNodeBeanList() {
		return nodeBeanList;
	}

	public void setNodeBeanList(List<NodeBean> nodeBeanList) {
		this.nodeBeanList = nodeBeanList;
	}

	public int getChapterID() {
		return ChapterID;
	}

	/**
	 * The field is assigned without this because the parameter name differs in case from the field
	 * name.
	 */
	public void setChapterID(int chapterId) {
		ChapterID = chapterId;
	}

	public String getChapterName() {
		return ChapterName;
	}

	public void setChapterName(String chapterName) {
		ChapterName = chapterName;
	}

	public int getChannelID() {
		return ChannelID;
	}

	public void setChannelID(int channelId) {
		ChannelID = channelId;
	}

	public int getClassID() {
		return ClassID;
	}

	public void setClassID(int classId) {
		ClassID = classId;
	}

	public int getOrderID() {
		return OrderID;
	}

	public void setOrderID(int orderId) {
		OrderID = orderId;
	}

	public int getNodeCount() {
		return NodeCount;
	}

	public void setNodeCount(int nodeCount) {
		NodeCount = nodeCount;
	}

	public boolean isExpandAble() {
		return isExpandAble;
	}

	public void setIsExpandAble(boolean isExpandAble) {
		this.isExpandAble = isExpandAble;
	}

}
