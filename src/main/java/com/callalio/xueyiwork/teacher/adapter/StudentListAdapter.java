/*
 * Shows each StudentBean in the given list as one text row with the student's name, reusing rows
 * through a StudentViewHolder kept in the view tag. getItem returns null and getItemId returns 0
 * for every row, so callers must index the list they passed in.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.StudentBean;

import java.util.List;

public class StudentListAdapter extends BaseAdapter {

    private Context context;
    private List<StudentBean> students;

    public StudentListAdapter(Context context, List<StudentBean> students) {
        this.context = context;
        this.students = students;
    }

    @Override
    public int getCount() {
        // The list is read live by reference; after changing it, the caller must call
        // notifyDataSetChanged for the rows to update.
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentViewHolder holder;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.itemview_class_student, null);
            holder = new StudentViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.student_name);
            convertView.setTag(holder);
        } else {
            holder = (StudentViewHolder) convertView.getTag();
        }
        StudentBean student = students.get(position);
        holder.nameView.setText(student.getStudentName());
        return convertView;
    }

}
