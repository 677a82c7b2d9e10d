/*
 * Shows one class's students: an optional header with the class name, a grid of student names
 * filled by StudentListAdapter, and an empty-state text that replaces the grid's content when the
 * list is null or empty.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;
import com.callalio.xueyiwork.teacher.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ClassStudentFragment extends Fragment {
	private String className;
	private List<ClassStudentBean.Student> students = new ArrayList<>();
	Context context;
	private LinearLayout contentLayout;
	private TextView emptyView;

	public ClassStudentFragment() {
	}

	/**
	 * Only this constructor sets context, which StudentListAdapter uses to inflate each row. The
	 * no-argument one leaves className null and the list empty, so no rows are built.
	 */
	public ClassStudentFragment(Context ctx, String className, List<ClassStudentBean.Student> students) {
		this.className = className;
		context = ctx;
		this.students = students;
	}

	public static ClassStudentFragment newInstance(Context ctx, String className, List<ClassStudentBean.Student> students) {
		return new ClassStudentFragment(ctx, className, students);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_student_list, container, false);
		TextView classNameView = (TextView) view.findViewById(R.id.student_fragment_textview_classname);
		// A null className hides the header instead of showing the class_name prefix with nothing
		// after it.
		if(className != null) {
			classNameView.setText(getString(R.string.class_name) + className);
		} else {
			classNameView.setVisibility(View.GONE);
		}
		MyGridView studentsGridView = (MyGridView) view.findViewById(R.id.student_fragment_gridview_students);
		// The adapter receives the same list reference, null included; its getCount returns 0 for
		// null.
		studentsGridView.setAdapter(new StudentListAdapter(this, this.students));

		contentLayout = (LinearLayout) view.findViewById(R.id.student_fragment_layout_studentContent);
		emptyView = (TextView) view.findViewById(R.id.student_fragment_textview_empty);
		// Visibility is changed only for a null or empty list. Otherwise both views keep whatever
		// the layout gives them.
		if (students == null || students.size() == 0) {
			contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		return view;

	}

}
