package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

/**
 * 作业进度 获取 班级列表
 * 
 */
public class GetTeachingListResultBean {

	private int Code;
	private String Message;

	private List<GetTeachingListResultBean$DataEntity> Data;

	public void setCode(int Code) {
		this.Code = Code;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setData(List<GetTeachingListResultBean$DataEntity> Data) {
		this.Data = Data;
	}

	public int getCode() {
		return Code;
	}

	public String getMessage() {
		return Message;
	}

	public List<GetTeachingListResultBean$DataEntity> getData() {
		return Data;
	}

}
