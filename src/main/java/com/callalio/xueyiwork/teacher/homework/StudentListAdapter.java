/*
 * Adapter for ClassStudentFragment's grid. It makes one row per student showing only the name,
 * inflates rows from the fragment's context and reuses them through a holder stored as each view's
 * tag.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;

import java.util.List;

public class StudentListAdapter extends BaseAdapter {

	final ClassStudentFragment fragment;
	private List<ClassStudentBean.Student> students;


	public StudentListAdapter(ClassStudentFragment csf, List list) {
		super();
		fragment = csf;
		this.students = list;
	}

	@Override
	public int getCount() {
		// The fragment shows its empty view for a missing list.
		return students == null ? 0 : students.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClassStudentViewHolder holder;
		// A recycled view already carries its holder in the tag, so findViewById runs only once
		// per inflated row.
		if (convertView == null) {
			convertView = View.inflate(fragment.context, R.layout.item_select_student, null);
			holder = new ClassStudentViewHolder(fragment);
			holder.nameView = (TextView) convertView.findViewById(R.id.textScanAnswerName);
			convertView.setTag(holder);
		} else {
			holder = (ClassStudentViewHolder) convertView.getTag();
		}
		// position stays below getCount, so here the list is non-null and the index is within
		// students.size().
		ClassStudentBean.Student student = students.get(position);
		holder.nameView.setText(student.getStudentName());

		return convertView;
	}
}
