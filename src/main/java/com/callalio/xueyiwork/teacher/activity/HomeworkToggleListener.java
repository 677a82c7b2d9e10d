/*
 * Click handler for one class row's homework toggle: it computes the opposite of the bean's
 * homework flag and hands it to the adapter's update, along with the class id and the clicked
 * view.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.SetAsHomeworkBean;

// 作业开关按钮监听器
class HomeworkToggleListener implements View.OnClickListener {

	SetAsHomeworkAdapter adapter;
	SetAsHomeworkBean bean;
	
	HomeworkToggleListener(SetAsHomeworkAdapter adapter, SetAsHomeworkBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		String classId = bean.getClassId() + "";
		// Only "0" maps to "1"; any other value, including "1", requests "0".
		String checkedType = bean.getIsHomework().equals("0") ? "1" : "0";
		
		adapter.updateHomework(classId, checkedType, v, bean);
	}	
}
