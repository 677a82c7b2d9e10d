/*
 * Main-thread handler for the class settings screen; it receives results from the loader and
 * update threads. Messages 0 and 1 end class loading: on success it builds the adapter, and on
 * failure it shows the title view. Messages 2 to 5 report scan permission and view-answers-time
 * updates. Messages 2 and 4 use the adapter created by message 0, so they must come after it.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.callalio.xueyiwork.teacher.bean.UserClassBean;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class SetActivityHandler extends Handler {
	private final MySetActivity activity;

	SetActivityHandler(MySetActivity activity) {
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 获取班级列表成功
		case 0:
			activity.loadingProgress.setVisibility(View.GONE);
			// A new adapter is built over the freshly loaded list each time loading succeeds.
			activity.classAdapter = new UserClassAdapter(activity,
					activity.userClasses);
			activity.listView.setAdapter(activity.classAdapter);
			break;
		// 获取班级列表失败
		case 1:
			activity.loadingProgress.setVisibility(View.GONE);
			activity.titleView.setVisibility(View.VISIBLE);
			break;
		// 设置扫描权限成功
		case 2:
			activity.classAdapter.notifyDataSetChanged();
			break;
		// 设置扫描权限失败
		case 3:
			// obj is the view sent by UpdateScanThread, which must be a ToggleButton. Inverting
			// its checked state restores what was shown before the click.
			ToggleButton target = (ToggleButton) msg.obj;
			target.setChecked(!target.isChecked());
			ToastUtil.show(activity.context, "设置扫描权限失败", Toast.LENGTH_SHORT);
			break;
		// 设置学生可查看答案时间成功
		case 4:
			UserClassBean myBean = (UserClassBean) msg.obj;
			// arg1 carries the numeric code, for example 2, which is stored back on the bean as
			// the string "2" before the list refreshes.
			myBean.setViewAnswersTime(String.valueOf(msg.arg1));
			activity.classAdapter.notifyDataSetChanged();
			break;
		// 设置学生可查看答案时间失败
		case 5:
			ToastUtil.show(activity.context, "设置学生查看答案时间失败",
					Toast.LENGTH_SHORT);
			break;
		}

	}
}
