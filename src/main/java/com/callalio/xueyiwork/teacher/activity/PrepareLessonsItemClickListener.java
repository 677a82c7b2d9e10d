/*
 * Handles a tap on a class in the lesson-preparation list. It asks the local data store for child
 * entries of the tapped class. With no children, the tapped entry is saved to the server through
 * PrepareGradeSaveThread. With children, it opens SoftPrepareLessonsVersion so the user can pick
 * one of them.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassNameInfo;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.List;

class PrepareLessonsItemClickListener implements AdapterView.OnItemClickListener {
	  final SoftPrepareLessonsList list;
	  
	  PrepareLessonsItemClickListener(SoftPrepareLessonsList list)
	  {
		  this.list=list;
	  }

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The class ID is stored as a string and parsed here. A non-numeric ID throws
		// NumberFormatException before anything else happens. The query is filtered by the list's
		// channelId.
		List<ClassNameInfo> classNameInfoList1 = this.list.dataDao.queryClasses(Integer.parseInt(
				((ClassNameInfo) this.list.classList.get(arg2)).getClassID()), this.list.channelId);
		LogUtil.d("classNameInfoList1.get(arg2).getClassID()----", 
				((ClassNameInfo) this.list.classList.get(arg2)).getClassID());
		// An empty result means there is nothing below this class to choose from, so the grade
		// itself is saved.
		if (classNameInfoList1.size() == 0) {
			if (!NetworkUtil.isNetworkAvailable(this.list.context)) {
				ToastUtil.show(this.list.context,this.list.context.getString(R.string.network_connect_invalidx) , Toast.LENGTH_SHORT);
			} else {
				// These go through preferences because PrepareGradeSaveThread reads them back
				// from there.
				PrefsHelper.putString2("gradeName", ((ClassNameInfo) this.list.classList
						.get(arg2)).getClassName());
				PrefsHelper.putString2("subjectClassName", this.list.subjectClassName);
				// The edition is overwritten so that a value stored by an earlier version pick is
				// not sent along with this grade.
				PrefsHelper.putString2("teach_edition", "");
				if (!NetworkUtil.isNetworkAvailable(this.list.context)) {
					this.list.progressBar.setVisibility(View.GONE);
					ToastUtil.show(this.list.context,this.list.context.getString(R.string.network_connect_invalidx) , Toast.LENGTH_SHORT);
				} else {
					(new PrepareGradeSaveThread(this)).start();
				}
			}
		} else {
			// The extras give the next screen the grade name, the subject, the parsed class ID as
			// parentID, the channel and the department, which it uses to look up the children
			// found above.
			Intent localIntent = new Intent(this.list, SoftPrepareLessonsVersion.class);
			localIntent.putExtra("gradeName", ((ClassNameInfo) this.list.classList
					.get(arg2)).getClassName());
			localIntent.putExtra("subjectClassName", this.list.subjectClassName);
			localIntent.putExtra("parentID", Integer.parseInt(
					((ClassNameInfo) this.list.classList.get(arg2)).getClassID()));
			localIntent.putExtra("channelID", this.list.channelId);
			localIntent.putExtra("DepartmentID", this.list.departmentId);
			this.list.startActivity(localIntent);
		}
	}

}
