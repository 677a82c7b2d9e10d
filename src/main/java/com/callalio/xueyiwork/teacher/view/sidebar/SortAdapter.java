package com.callalio.xueyiwork.teacher.view.sidebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean.Student;

import java.util.List;

/**
 * Students sorted by letter. The first student of each letter shows the letter above the name.
 */
public class SortAdapter extends BaseAdapter {
	private final Context context;
	private List<Student> list;

	public SortAdapter(Context context, List<Student> list) {
		this.context = context;
		this.list = list;
	}

	public void updateList(List<Student> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/** The first position whose sort letter starts with the given letter, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.choose_student_item, null);
		}
		Student student = list.get(position);
		TextView letter = (TextView) view.findViewById(R.id.catalog);
		String sort = student.getSortLetters();
		if (position == getPositionForSection(sort.charAt(0))) {
			letter.setVisibility(View.VISIBLE);
			letter.setText(sort);
		} else {
			letter.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.title)).setText(student.getStudentName());
		return view;
	}
}
