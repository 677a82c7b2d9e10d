/*
 * Stores one node's name along with the ids of its channel, chapter and class and an order value.
 * The setters assign the capitalised fields directly and check nothing.
 */
package com.callalio.xueyiwork.teacher.bean;

public class NodeBean {
	private int NodeID;
	private String NodeName;
	private int ChannelID;
	private int ChapterID;
	private int ClassID;
	/**
	 * OrderID is only stored. Nothing in this class sorts by it or compares on it, so ordering is
	 * left to the code that reads the nodes.
	 */
	private int OrderID;

	public int getNodeID() {
		return NodeID;
	}

	public void setNodeID(int nodeID) {
		NodeID = nodeID;
	}

	public String getNodeName() {
		return NodeName;
	}

	public void setNodeName(String nodeName) {
		NodeName = nodeName;
	}

	public int getChannelID() {
		return ChannelID;
	}

	public void setChannelID(int channelID) {
		ChannelID = channelID;
	}

	public int getChapterID() {
		return ChapterID;
	}

	public void setChapterID(int chapterID) {
		ChapterID = chapterID;
	}

	public int getClassID() {
		return ClassID;
	}

	public void setClassID(int classID) {
		ClassID = classID;
	}

	public int getOrderID() {
		return OrderID;
	}

	public void setOrderID(int orderID) {
		OrderID = orderID;
	}

}
