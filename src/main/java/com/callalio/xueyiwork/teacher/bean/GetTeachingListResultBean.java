/*
 * Result wrapper holding an int Code, a Message string and a list of DataEntity rows. Each row
 * describes one class's assignment: class id and name, assignment and bank ids, assignment date
 * string, title, and Complete and Total counts. Every field is a plain value with a getter and
 * setter, and the Data list starts null until set.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

/**
 * 作业进度 获取 班级列表
 * 
 */
public class GetTeachingListResultBean {

	private int Code;
	private String Message;

	/**
	 * Null until setData runs, so callers must handle a missing list as well as an empty one.
	 */
	private List<DataEntity> Data;

	public void setCode(int Code) {
		this.Code = Code;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setData(List<DataEntity> Data) {
		this.Data = Data;
	}

	public int getCode() {
		return Code;
	}

	public String getMessage() {
		return Message;
	}

	public List<DataEntity> getData() {
		return Data;
	}

	/**
	 * One class of the teaching list.
	 */
	public static class DataEntity {
		/**
		 * A nested static class, so rows can be created without a GetTeachingListResultBean
		 * instance.
		 */
		private int ClassId;
		private String ClassName;
		private int AssId;
		private int BankId;
		/**
		 * Kept as an unparsed string in whatever form was set.
		 */
		private String AssDate;
		private String Title;
		/**
		 * Complete and Total are independent ints; any ratio is left to callers. For example,
		 * Complete 12 and Total 40 give 30%, and a Total of 0 must be checked before dividing.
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

}
