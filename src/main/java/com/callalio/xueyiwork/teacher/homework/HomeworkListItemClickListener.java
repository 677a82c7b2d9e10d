/*
 * Opens the class chooser for a tapped homework row in PrintedHomeworkListFragment, passing the
 * homework id through preferences instead of intent extras.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.activity.ChooseClassActivity;
import com.callalio.xueyiwork.teacher.bean.HomeworkBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class HomeworkListItemClickListener implements AdapterView.OnItemClickListener {
	final PrintedHomeworkListFragment fragment;

	HomeworkListItemClickListener(PrintedHomeworkListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the list's adapter and must be a HomeworkBean, or the cast fails;
		// its id is turned into a string by concatenation before it is stored.
		HomeworkBean homework = (HomeworkBean) parent.getItemAtPosition(position);
		
		//将作业ID放入preferences
		PrefsHelper.putString2("xueyiteacher_homeworkId", "" + homework.getHomeworkId());

		//启动选择班级界面
		Intent intent = new Intent();
		intent.setClass(fragment.context, ChooseClassActivity.class);		

		fragment.context.startActivity(intent);

	}

}
