/*
 * Applies the results of the homework assistant's worker threads on the UI thread, switching on
 * msg.what. 0 builds the adapter from the loaded classes, 1 shows the empty status instead of the
 * list, and 2 shows a fetch error. 3 flips the flag of the bean the server accepted, and 4 undoes
 * a toggle whose update failed.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.SetAsHomeworkBean;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

// 作业小助手，更新用户界面Handler
class SetAsHomeworkHandler extends Handler {

	SetAsHomeworkActivity activity;
	
	SetAsHomeworkHandler(SetAsHomeworkActivity activity) {
		this.activity = activity;
	}
	
    public void handleMessage(Message msg) {
    	ToggleButton checkToggle = null;
    	SetAsHomeworkBean bean = null;
    	
    	switch (msg.what) {
    	case 0:
    		activity.loadingBar.setVisibility(View.GONE);
    		// homeworkAdapter is created here, so it must exist before any message 3 arrives.
    		activity.homeworkAdapter = new SetAsHomeworkAdapter(activity, activity.homeworks);
        	activity.homeworkList.setAdapter(activity.homeworkAdapter);
        	
        	break;
    	case 1:
    		activity.loadingBar.setVisibility(View.GONE);
    		activity.homeworkList.setVisibility(View.GONE);
    		activity.statusText.setVisibility(View.VISIBLE);
    		
    		break;
		case 2:
			ToastUtil.show(activity.context, activity.getString(R.string.fetching_data_error), Toast.LENGTH_SHORT);
			break;
		case 3:
			bean = (SetAsHomeworkBean) msg.obj;
			
			// 更新作业状态
			String changedType = String.valueOf(bean.getIsHomework());
			// Flips "0" to "1" and "1" to "0"; any other value is stored unchanged, and a null
			// flag becomes the string "null" through String.valueOf.
			if (changedType.equals("0")) {
				changedType = "1";
			} else if (changedType.equals("1")) {
				changedType = "0";
			}

			bean.setIsHomework(changedType);

			activity.homeworkAdapter.notifyDataSetChanged();
			
			break;
		case 4:
			// 显示失败的toggleButton
			checkToggle = (ToggleButton) msg.obj;
			// 更新失败
			checkToggle.setChecked(!checkToggle.isChecked());
			ToastUtil.show(activity.context, activity.getString(R.string.update_failed), Toast.LENGTH_SHORT);
			break;
    	}
    }
    
}
