/*
 * Lists the teacher's classes from CorrectHomeworkActivity.studentList, showing grade and class
 * name per row. Each row gets a ClassSelectListener bound to that row's bean.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;

class StudentListAdapter extends BaseAdapter {

    final CorrectHomeworkActivity activity;
    private Context context;

    public StudentListAdapter(CorrectHomeworkActivity correctHomeworkActivity, Context context) {
        this.activity = correctHomeworkActivity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.activity.studentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item and id 0, so callers must read rows from studentList by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HomeworkViewHolder holder;
        if (view == null) {
            view = View.inflate(this.context, 2130903211, null);
            // The holder keeps a reference to the activity and caches the row layout and label for
            // recycling.
            holder = new HomeworkViewHolder(this.activity);
            holder.layout = (RelativeLayout) view.findViewById(R.id.class_item);
            holder.label = (TextView) view.findViewById(2131493251);
            view.setTag(holder);
        } else {
            holder = (HomeworkViewHolder) view.getTag();
        }
        ClassStudentBean bean = (ClassStudentBean) this.activity.studentList.get(position);
        // Set on every bind because a recycled row may have shown another class, and an old
        // listener would select the wrong bean.
        holder.layout.setOnClickListener(new ClassSelectListener(this.activity, bean));
        // Joins grade name and class name with no separator.
        holder.label.setText(bean.getGradeName() + bean.getClassName());
        return view;
    }
}
