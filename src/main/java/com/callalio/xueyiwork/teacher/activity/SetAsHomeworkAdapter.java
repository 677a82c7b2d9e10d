/*
 * List adapter for the homework assistant. Each row shows a class name, a toggle for whether the
 * class is set as homework, and an answer-time label that appears only when the toggle is on. A
 * toggle click goes through HomeworkToggleListener to updateHomework, which checks the network and
 * starts a HomeworkUpdateThread. That thread's messages let the activity handler flip the bean or
 * roll the toggle back, and the rows are then redrawn from the beans.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.SetAsHomeworkBean;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.List;

// 作业小助手，作业列表数据适配器
class SetAsHomeworkAdapter extends BaseAdapter {

	/**
	 * The list passed in is kept as is, so changes to its beans appear after notifyDataSetChanged.
	 */
	private List<SetAsHomeworkBean> items;
	SetAsHomeworkActivity activity;
	
	/**
	 * The raw List is assigned to the typed field without a check, so its elements must be
	 * SetAsHomeworkBean, or getView fails with a cast error.
	 */
	public SetAsHomeworkAdapter(SetAsHomeworkActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		
		SetAsHomeworkViewHolder holder = null;
		
		// A row is inflated only when no recycled view is given; the holder kept in the view's tag
		// saves repeated findViewById calls when a row is reused.
		if (convertView == null) {
			convertView = View.inflate(this.activity.context, R.layout.set_as_homework_item, null);
			
			holder = new SetAsHomeworkViewHolder(activity);
			
			holder.nameView = (TextView) convertView.findViewById(R.id.homework_class_name);
			holder.toggle = (ToggleButton) convertView.findViewById(R.id.set_as_homework_toggle);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.set_as_homework_detail_layout);
			holder.answerTimeView = (TextView) convertView.findViewById(R.id.set_as_homework_answer_time);
			
			convertView.setTag(holder);
		} else {
			holder = (SetAsHomeworkViewHolder) convertView.getTag();
		}
		
		SetAsHomeworkBean bean = this.items.get(position);
		holder.nameView.setText(bean.getClassName());
		
		String isHomework = bean.getIsHomework();
		// Any value other than "1", including null, shows the row as off and hides the details.
		if (isHomework != null && isHomework.equals("1")) {
			// 该班级是作业
			holder.toggle.setChecked(true);
			holder.detailLayout.setVisibility(View.VISIBLE);
		} else {
			// 不是作业
			holder.toggle.setChecked(false);
			holder.detailLayout.setVisibility(View.GONE);
		}
		
		// Maps the codes "0" to "4" to their label texts; the value must not be null, because
		// switching on a null String throws.
		switch (bean.getViewAnswersTime()) {
		case "0":
			holder.answerTimeView.setText(activity.getString(R.string.immediate_browse));
			break;
		case "1":
			holder.answerTimeView.setText(activity.getString(R.string.after_submit));
			break;
		case "2":
			holder.answerTimeView.setText(activity.getString(R.string.all_submit));
			break;
		case "3":
			holder.answerTimeView.setText(activity.getString(R.string.all_class_submit));
			break;
		case "4":
			holder.answerTimeView.setText(activity.getString(R.string.homework_deadline));
			break;
		}
		
		// A new listener is set on each bind, so a reused toggle acts on the bean at its current
		// position.
		holder.toggle.setOnClickListener(new HomeworkToggleListener(this, bean));
		return convertView;
	}
	
    /**
     * 设置班级是否为作业
     * @param classId : 班级id
     * @param checkedType : 0表示不是作业，1表示是作业
     */
    final void updateHomework(final String classId, 
    		final String checkedType, final View checkboxToggle, final SetAsHomeworkBean bean) {
    	
    	// 检查网络连接状态
    	if (!NetworkUtil.isNetworkAvailable(activity.context)) {
    		// Without a connection, only a toast is shown and no thread is started.
    		ToastUtil.show(activity.context, activity.context.getString(R.string.network_connect_failed), Toast.LENGTH_SHORT);
    		return;
    	}
    	
    	// The request runs off the UI thread; its outcome arrives later as message 3 or 4 on the
    	// activity's load handler.
    	new HomeworkUpdateThread(this, classId, checkedType, bean, checkboxToggle).start();
    }
}
